/*
 * Looks up hidden ActivityThread and Activity members by reflection once, at class load, and uses
 * them to stop an activity that is being recreated ahead of other main-thread work. a_2 is
 * registered as lifecycle callbacks for the activity about to recreate. c_2 hands it the token,
 * and onActivityDestroyed marks the watched instance as gone. A later pause of an activity whose
 * token and hash code match then queues the stop through queueOnStop. Each lookup returns null
 * rather than throwing when the member is missing.
 */
package G;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * ActivityRecreator (androidx.core) under its short name: the reflection pieces that relaunch an
 * activity on Android 8.0 and 8.1. a is the ActivityThread class, b Activity.mMainThread, c
 * Activity.mToken, d performStopActivity with three parameters, e with two, f
 * requestRelaunchActivity (only on 8.0 and 8.1), g the main-thread handler.
 */
public final class f_2 {
    private static final String TAG = "ActivityRecreator";

    public static final Class<?> a;
    public static final Field b;
    public static final Field c;
    public static final Method d;
    public static final Method e;
    public static final Method f;
    public static final Handler g = new Handler(Looper.getMainLooper());

    static {
        // Each lookup runs once when the class loads; if a is null, d, e and f stay null too,
        // because threadMethod returns null when given a null class.
        a = activityThreadClass();
        b = activityField("mMainThread");
        c = activityField("mToken");
        d = threadMethod(a, "performStopActivity", IBinder.class, boolean.class, String.class);
        e = threadMethod(a, "performStopActivity", IBinder.class, boolean.class);
        // API levels 26 and 27 are Android 8.0 and 8.1; on every other level f is left null and no
        // lookup is made.
        boolean needsRelaunch = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
        f = needsRelaunch
                ? threadMethod(a, "requestRelaunchActivity", IBinder.class, List.class, List.class, int.class,
                        boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class)
                : null;
    }

    private f_2() {
    }

    private static Class<?> activityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * setAccessible lets the private field be read; any failure, including a missing field, yields
     * null so that class loading still succeeds.
     */
    private static Field activityField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method threadMethod(Class<?> threadClass, String name, Class<?>... parameterTypes) {
        if (threadClass == null) {
            return null;
        }
        try {
            Method method = threadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Posts a stop of the activity ahead of everything else on the main thread when it is still the
     * one being recreated (same token and hash code); true when posted.
     */
    static boolean queueOnStop(final Object recreatingToken, int recreatingHashCode, Activity activity) {
        try {
            // If c or b is null, reading it here throws; the outer catch logs that and returns
            // false.
            final Object token = c.get(activity);
            // This is a reference comparison: the token must be the very object handed over
            // through c_2, and the hash code must also match the one recorded for the activity.
            if (token != recreatingToken || activity.hashCode() != recreatingHashCode) {
                return false;
            }
            final Object activityThread = b.get(activity);
            // Posting at the front makes the stop run before any message already waiting on the
            // main thread's queue.
            g.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The three-parameter performStopActivity is preferred; the two-parameter
                        // form is used when d was not found.
                        if (d != null) {
                            d.invoke(activityThread, token, false, "AppCompat recreation");
                        } else {
                            e.invoke(activityThread, token, false);
                        }
                    } catch (RuntimeException ex) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown on the main thread. Subclasses such as NullPointerException
                        // are swallowed without a log, and other throwables are logged.
                        if (ex.getClass() == RuntimeException.class && ex.getMessage() != null
                                && ex.getMessage().startsWith("Unable to stop")) {
                            throw ex;
                        }
                    } catch (Throwable t) {
                        Log.e(TAG, "Exception while invoking performStopActivity", t);
                    }
                }
            });
            return true;
        } catch (Throwable t) {
            Log.e(TAG, "Exception while fetching field values", t);
            return false;
        }
    }

    /** LifecycleCheckCallbacks: watches the activity being recreated so its stop can be queued. */
    public static final class a_2 implements Application.ActivityLifecycleCallbacks {
        /** The token of the activity being recreated, set from the main thread (c_2). */
        Object currentlyRecreatingToken;
        private Activity activity;
        private final int recreatingHashCode;
        private boolean started;
        private boolean destroyed;
        private boolean stopQueued;

        public a_2(Activity aboutToRecreate) {
            this.activity = aboutToRecreate;
            this.recreatingHashCode = aboutToRecreate.hashCode();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // started records that the watched instance reached onStart; once it is set,
            // onActivityPaused never queues a stop.
            if (this.activity == activity) {
                this.started = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // The stop is queued at most once: only after the watched instance was destroyed
            // without having started. queueOnStop then decides by token and hash code whether the
            // paused activity is the recreated one.
            if (destroyed && !stopQueued && !started
                    && queueOnStop(currentlyRecreatingToken, recreatingHashCode, activity)) {
                stopQueued = true;
                // Clearing the token means no later pause can match it again.
                currentlyRecreatingToken = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the instance passed to the constructor counts; clearing the field means later
            // callbacks no longer match it by reference.
            if (this.activity == activity) {
                this.activity = null;
                this.destroyed = true;
            }
        }
    }
}
