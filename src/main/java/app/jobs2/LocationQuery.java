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

    /** The suggestion's text is its value, and its state the region. */
    public String getText() {
        return this.value;
    }

    public String getState() {
        return this.region;
    }
}
