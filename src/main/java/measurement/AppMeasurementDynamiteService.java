package measurement;

/** The entry point of the measurement app when it is loaded into the host: b is the measurement app. */
public final class AppMeasurementDynamiteService {
    public volatile MeasurementApp b;

    public void initialize(android.content.Context context) {
        if (this.b == null) {
            this.b = new MeasurementApp(context.getApplicationContext());
        }
    }
}
