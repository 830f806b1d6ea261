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

    public AppRunner() {
        StubServer.start().reset();
        newProcess();
    }

    /** What a new process of the app starts from (Robolectric keeps the app's static fields). */
    public void newProcess() {
        com.torlator.csmandroid.CSMApplication.currentSchool = null;
        com.torlator.csmandroid.CSMApplication.currentHost = "";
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
