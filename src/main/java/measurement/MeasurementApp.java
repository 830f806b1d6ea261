package measurement;

import android.content.Context;

/** The measurement app: its context and its components (result sender, logger, service manager). */
public final class MeasurementApp {
    public final Context context;
    public final BundleSender bundleSender;
    public final Logger2 logger;
    private final MeasurementManager measurementManager;

    public MeasurementApp(Context context) {
        this.context = context;
        this.bundleSender = new BundleSender(this);
        this.logger = new Logger2(this);
        this.logger.initialized = true;
        this.measurementManager = new MeasurementManager(this);
    }

    public MeasurementManager getMeasurementManager() {
        checkComponent(this.measurementManager);
        return this.measurementManager;
    }

    /** Fails when a component is missing. */
    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Fails when a component is missing or not yet initialized. */
    public static void checkInitializedComponent(Logger2 component) {
        checkComponent(component);
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }
}
