package app.jobs2;

/**
 * Immutable holder of a location search's value, region, data and layer.
 */
public final class LocationQuery {
    public final String value;
    public final String region;
    public final String data;
    public final String layer;

    public LocationQuery(String value, String region, String data, String layer) {
        this.value = value;
        this.region = region;
        this.data = data;
        this.layer = layer;
    }
}
