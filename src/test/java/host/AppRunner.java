package host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import stubs.server.StubServer;

/**
 * The host's side of a run (Robolectric plays the phone): starts the stand-in server, launches an
 * activity, lets the main looper and the network settle, and opens each activity that the app
 * starts, as the system would. An intent for a component that the build does not hold yet is
 * kept in {@link #unresolved}.
 */
public final class AppRunner {
    public final List<Intent> unresolved = new ArrayList<>();
    public final List<Intent> started = new ArrayList<>();
    /** Activities (class names) whose intents are kept in {@link #started} but not opened. */
    public final java.util.Set<String> keepClosed = new java.util.HashSet<>();
    public Activity current;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    static {
        // The phone's HTTP stack sends PATCH; set before any request, as the JIT may fold the JDK's list.
        PhoneHttpMethods.install();
    }

    public AppRunner() {
        StubServer.start().reset();
        newProcess();
    }

    /** What a new process of the app starts from (Robolectric keeps the app's static fields). */
    public void newProcess() {
        com.torlator.csmandroid.CSMApplication.currentSchool = null;
        com.torlator.csmandroid.CSMApplication.currentHost = "";
        com.torlator.csmandroid.CSMApplication.pendingJobListener = null;
        com.torlator.csmandroid.CSMApplication.currentJob = null;
        com.torlator.csmandroid.CSMApplication.firstRunCount = 0;
        com.torlator.csmandroid.CSMApplication.sessionActive = false;
        com.torlator.csmandroid.CSMApplication.launchCount = 0;
        com.torlator.csmandroid.CSMApplication.shouldPromptNotifications = true;
        com.torlator.csmandroid.CSMApplication.activityCount = 0;
        com.torlator.csmandroid.CSMApplication.sessionCount = 0;
        com.torlator.csmandroid.CSMApplication.isNewSession = true;
        com.torlator.csmandroid.CSMApplication.locationEnabled = false;
        // As CSMApplication.onCreate does in the new process: the bearer token from the stored one.
        app.json.AppSettings.prefix = prefs.PreferenceStore.getInstance(RuntimeEnvironment.getApplication(),
                "com.torlator.sympcore").getString("auth_token", "");
    }

    /** The launcher: the activity that the manifest gives MAIN and LAUNCHER. */
    public static Intent launcherIntent(Uri data, String... extras) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        main.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        Intent intent = data == null ? main : new Intent(Intent.ACTION_VIEW, data);
        intent.setClassName(found.get(0).activityInfo.packageName, activityClass(found.get(0).activityInfo));
        for (String extra : extras) {
            int eq = extra.indexOf('=');
            intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
        }
        return intent;
    }

    /** The class behind an activity or an activity-alias. */
    private static String activityClass(android.content.pm.ActivityInfo info) {
        return info.targetActivity != null ? info.targetActivity : info.name;
    }

    /**
     * A returning user of the school on this host, on a phone without biometrics, opens the app and
     * signs in on the login screen; returns the screen that the app settles on.
     */
    public Activity signIn(String host, String username, String password) {
        org.robolectric.shadows.ShadowBiometricManager sensor = org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class));
        sensor.setCanAuthenticate(false);
        prefs.PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), "com.torlator.csmandroid").preferences.edit()
                .putString("prefs_is_new_user", prefs.PreferenceStore.encode("false")).commit();
        ((com.torlator.csmandroid.CSMApplication) RuntimeEnvironment.getApplication()).applySchoolInfo(new app.account.Account(host));
        com.torlator.csmandroid.ui.login.LoginActivity login =
                (com.torlator.csmandroid.ui.login.LoginActivity) launch(launcherIntent(null));
        login.getBinding().usernameField.setText(username);
        login.getBinding().passwordField.setText(password);
        login.getBinding().btnElteLor.performClick();
        return settle();
    }

    /** Starts the intent's activity, then follows the app until it settles. */
    public Activity launch(Intent intent) {
        open(intent);
        return settle();
    }

    /**
     * As {@link #settle}, but each activity that the app starts draws its first frames (its options
     * menu is made then) before the stand-in server answers what the activity asked for, as on a
     * phone, where an answer takes longer than a frame. (In {@link #settle} an answer that arrives
     * while the activity is being set up runs before the frame that makes the menu.)
     */
    public Activity settleDrawn() {
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            synchronized (StubServer.start()) {
                open(next);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        return settle();
    }

    /** Runs the main looper (its clock included) and waits for the network, opening started activities. */
    public Activity settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 30_000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                open(next);
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (System.currentTimeMillis() - quietSince > 1500) break;
            try { Thread.sleep(50); } catch (InterruptedException e) { break; }
        }
        return current;
    }

    /**
     * Runs the main looper and waits for the network until the app starts an activity (its intent
     * comes back, the activity is not opened), or until the given screen (if any) finishes: null.
     */
    public Intent nextStarted(Activity screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end && (screen == null || !screen.isFinishing())) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    /** The user comes back to this screen (as after Back from the one above it): it pauses and resumes. */
    public Activity resume(Activity screen) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == screen) c.pause().resume();
        }
        current = screen;
        return settle();
    }

    /**
     * The system's part when a screen started for a result has finished: its result goes to the
     * screen that started it, which becomes the current screen again.
     */
    public Activity returnResult(Activity finished, Activity caller) {
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(finished);
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        current = caller;
        return settle();
    }

    /**
     * The system's part when the screens over a still open screen have finished: it was stopped
     * while covered and now restarts (onRestart, onStart, onResume), as the current screen.
     */
    public Activity backTo(Activity screen) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == screen) c.pause().stop().restart().resume();
        }
        current = screen;
        return settle();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        started.add(intent);
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null) component = new ComponentName(info.activityInfo.packageName, activityClass(info.activityInfo));
        }
        Class<? extends Activity> type = null;
        if (component != null) {
            try {
                type = (Class<? extends Activity>) Class.forName(component.getClassName());
            } catch (ClassNotFoundException e) {
                type = null;
            }
        }
        if (component != null && keepClosed.contains(component.getClassName())) return;
        if (type == null) {
            unresolved.add(intent);
            return;
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        current = c.get();
    }

    /**
     * Starts the services that the app asked the system to start (an IntentService then works on
     * its own thread), and follows the app until it settles.
     */
    public Activity runServices() {
        Intent next;
        int startId = 1;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends android.app.Service> type =
                        (Class<? extends android.app.Service>) Class.forName(next.getComponent().getClassName());
                Robolectric.buildService(type, next).create().startCommand(0, startId++);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("service not in the build: " + next, e);
            }
        }
        return settle();
    }

    /**
     * The user presses Back on the current screen (unless it already finished itself). When the
     * screen finishes, the one below it gets its result (if it started it for one) and comes back
     * to the front, as the system does.
     */
    public Activity back() {
        Activity screen = current;
        if (!screen.isFinishing()) screen.onBackPressed();
        if (!screen.isFinishing()) return settle();
        Intent opened = screen.getIntent();
        for (Intent i : started) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getClass().getName())) opened = i;
        }
        ActivityController<? extends Activity> below = null;
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() != screen && !c.get().isFinishing()) below = c;
        }
        if (below == null) return settle();
        below.pause();
        try {
            Shadows.shadowOf(below.get()).receiveResult(opened,
                    Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // The screen below did not ask for a result.
        }
        below.resume();
        current = below.get();
        return settle();
    }

    /**
     * The user taps the text on the current screen: the first visible text view showing exactly
     * this text, or the nearest view around it that handles taps; then the app settles.
     */
    public Activity tap(String text) {
        View view = find(current.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + current + ": " + texts());
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        return settle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Lets the app bind this service of its own, as the system does for a service in the app's
     * process: the service is created and the binder that its onBind returns goes to the caller.
     */
    public void bindLocalService(Class<? extends android.app.Service> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        android.app.Service service = Robolectric.buildService(type, intent).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), type), service.onBind(intent));
    }

    /** The texts of the visible text views of the current screen, in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (current != null) collect(current.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the current screen into a PNG file (needs Robolectric's native graphics). */
    public void screenshot(File file) throws Exception {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
