package core;

/** A component of the measurement app: app is the app it belongs to (a measurement.MeasurementApp). */
public class CrashQueue {
    public final Object app;

    public CrashQueue(Object app) {
        this.app = app;
    }
}
