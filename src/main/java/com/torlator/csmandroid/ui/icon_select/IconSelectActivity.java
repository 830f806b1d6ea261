/*
 * Lets the user switch the app's launcher icon to the icon of the school that matches the current
 * host. onCreate records that the screen was shown, finds that school entry, checks the default
 * home app and wires the rows and buttons. applySelectedIcon then enables the school's launcher
 * alias component, disables the earlier one, asks the launcher to pin a shortcut through
 * createShortcut and saves the choice. State moves through the selectedIcon field and the
 * preference keys has_school_icon and school_launch_activity, which the next applySelectedIcon
 * call reads to decide which alias to turn off.
 */
package com.torlator.csmandroid.ui.icon_select;

import app.ellezo.ui.ActionClickListener;
import app.ellezo.ui.ClickDispatcher;
import app.ellezo.ui.ClickHandler;

import app.employer.ui.ClickRouter;


import app.common.ViewInflater;

import app.binding.IconSelectBinding;
import app.mvp.PresenterActivity;
import app.mvp.PresenterFactory;
import app.schools.SchoolList;

import androidx.appcompat.app.ActionBar;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.torlator.csmandroid.CSMApplication;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.AnalyticsHolder;

import prefs.PreferenceStore;

public final class IconSelectActivity extends PresenterActivity<IconSelectPresenter, Object, IconSelectBinding> {

    public static final int DEFAULT_VALUE;
    /**
     * Set to true in onCreate only when the resolved default home activity belongs to the Google
     * search app package; it stays false otherwise, including when nothing resolves.
     */
    public boolean isGoogleLauncher;
    /**
     * School entry whose API url matches the current host, or null when none matches;
     * applySelectedIcon and its shortcut step require it to be non-null.
     */
    public SchoolList.SchoolEntry selectedIcon;

    public IconSelectActivity() {
        // Passes the shared binding function that builds IconSelectBinding from a LayoutInflater
        // and throws if a required view is missing.
        super(IconSelectInflater.INFLATER);
    }

    @Override
    public final PresenterFactory<IconSelectPresenter> createPresenterFactory() {
        // A new factory per call; each create() returns a fresh IconSelectPresenter with no state.
        return new IconSelectPresenter.PresenterFactory();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(getBinding().toolbar);
        ActionBar ab = getSupportActionBar();
        Intrinsics.checkNotNull(ab);
        ab.setTitle(null);

        // setup the action bar icon
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231099, null);
        Intrinsics.checkNotNull(upArrow);
        // mutate() gives this drawable its own state, so the color filter below does not also tint
        // other drawables loaded from the same resource.
        upArrow = upArrow.mutate();

        int tint = ContextCompat.getColor(this, 2131099650);

        // MULTIPLY multiplies each pixel by the tint color, so light areas take the tint and
        // transparent areas stay transparent.
        upArrow.setColorFilter(tint, PorterDuff.Mode.MULTIPLY);
        ab = getSupportActionBar();
        Intrinsics.checkNotNull(ab);

        ab.setHomeAsUpIndicator(upArrow);
        ab = getSupportActionBar();
        Intrinsics.checkNotNull(ab);
        ab.setDisplayHomeAsUpEnabled(true);

        // save that we've actually shown the select icon screen
        PreferenceStore prefsHelper = PreferenceStore.Companion.get(this, "com.torlator.csmandroid");
        SharedPreferences sharedPrefs = prefsHelper.prefs;
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // The flag is stored as the encoded string form of false rather than with putBoolean, and
        // commit() writes it synchronously before the method goes on.
        editor.putString("show_select_icon_first_time", PreferenceStore.encode(Boolean.toString(false)));
        editor.commit();

        // keep track of what school host we're being used with
        SharedPreferences hostPrefs = prefsHelper.prefs;
        editor = hostPrefs.edit();
        editor.putString("show_select_icon_host", PreferenceStore.encode(CSMApplication.currentHost));
        editor.commit();

        // set up the school row
        SchoolList schoolListWrapper = SchoolList.SchoolListFactory.create();

        Iterator<SchoolList.SchoolEntry> iterator = schoolListWrapper.schools.iterator();
        SchoolList.SchoolEntry match;
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }

            match = iterator.next();
        } while (!match.url.equals("https://" + CSMApplication.currentHost + "/api/v2/"));
        selectedIcon = match;
        SchoolList.SchoolEntry schoolEntry = selectedIcon;
        // When no school matches, the row's visibility is left as the layout set it and no icon is
        // loaded.
        if (schoolEntry != null) {
            getBinding().schoolRow.setVisibility(View.VISIBLE);
            getBinding().schoolIcon.setImageDrawable(
                    ContextCompat.getDrawable(IconSelectActivity.this, schoolEntry.labelRes));
        }

        // check whether the Google app is the current home launcher
        PackageManager pm = getPackageManager();
        // Resolves the activity that would handle a HOME intent by default; MATCH_DEFAULT_ONLY
        // limits the result to activities in the default category.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String currentHomePackage = null;
        if (resolveInfo != null) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo != null) {
                currentHomePackage = activityInfo.packageName;
            }
        }

        // areEqual is null-safe, so a missing resolve result or activity info simply leaves
        // isGoogleLauncher false.
        if (Intrinsics.areEqual(currentHomePackage, "com.google.android.googlequicksearchbox")) {
            isGoogleLauncher = true;
        }

        // set up listeners
        getBinding().defaultRow.setOnClickListener(new ClickDispatcher(IconSelectActivity.this, 5));
        getBinding().schoolRow.setOnClickListener(new ClickHandler(IconSelectActivity.this, 5));
        getBinding().googleButton.setOnClickListener(new ActionClickListener(IconSelectActivity.this, 4));
        getBinding().resetButton.setOnClickListener(new ClickRouter(IconSelectActivity.this, 1));
    }

    /**
     * Switches the launcher entry to the selected school and records it. With nothing saved yet,
     * the school alias is enabled and EntryAliasDefault is disabled. On a later call with another
     * school, the new alias is enabled and the alias stored in school_launch_activity is disabled.
     * Picking the same school again keeps it enabled and disables EntryAliasDefault.
     */
    public final void applySelectedIcon() {
        // Reports the CustomizeLogo analytics event before any component changes.
        ViewInflater.logEvent("value", 1L, AnalyticsHolder.getAnalytics(), "CustomizeLogo");

        PackageManager pm = this.getPackageManager();
        String selectedActivityName = null;
        SchoolList.SchoolEntry currentEntry = this.selectedIcon;
        String newActivityName;
        String oldActivityName;
        String prefValue;
        if (currentEntry != null) {
            newActivityName = currentEntry.activityName;
        } else {
            newActivityName = null;
        }

        // A null selectedIcon fails here, before any component state is touched.
        Intrinsics.checkNotNull(newActivityName);
        ComponentName componentName = new ComponentName((Context) this, newActivityName);
        // The new alias is enabled before any other is disabled, so the old and new launcher
        // entries are never both off at once; DONT_KILL_APP keeps this process alive while the
        // component state changes.
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        PreferenceStore prefsHelper = PreferenceStore.Companion.get(this, "com.torlator.csmandroid");
        // has_school_icon stays false until the first run of this method writes it; it decides
        // which alias gets disabled.
        boolean wasSet = prefsHelper.getBoolean("has_school_icon", false);
        if (wasSet) {
            oldActivityName = prefsHelper.getString("school_launch_activity", "com.torlator.csmandroid.EntryAliasDefault");
            SchoolList.SchoolEntry selectedIconEntry = this.selectedIcon;
            if (selectedIconEntry != null) {
                selectedActivityName = selectedIconEntry.activityName;
            }
            // A stored alias that differs from the chosen one is disabled.
            if (!oldActivityName.equals(selectedActivityName)) {
                // disable the previously chosen launcher alias
                PackageManager pm1 = this.getPackageManager();
                String packageName = this.getPackageName();
                // Reads the same key again, so activityClass equals oldActivityName.
                String activityClass = prefsHelper.getString("school_launch_activity", "com.torlator.csmandroid.EntryAliasDefault");
                ComponentName oldComponentName = new ComponentName(packageName, activityClass);
                pm1.setComponentEnabledSetting(oldComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } else {
                // Same school chosen again: the stored alias stays enabled and only the default
                // alias is disabled.
                PackageManager pm1 = this.getPackageManager();
                String packageName = this.getPackageName();
                componentName = new ComponentName(packageName, "com.torlator.csmandroid.EntryAliasDefault");
                pm1.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        } else {
            // First choice ever: the default alias is the one to disable.
            PackageManager pm2 = this.getPackageManager();
            String packageName = this.getPackageName();
            ComponentName defaultComponentName = new ComponentName(packageName, "com.torlator.csmandroid.EntryAliasDefault");
            pm2.setComponentEnabledSetting(defaultComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }

        ImageView imageView = this.getBinding().selectedIconView;
        SchoolList.SchoolEntry shownEntry = this.selectedIcon;
        Intrinsics.checkNotNull(shownEntry);
        // Shows the chosen icon in the confirmation area.
        imageView.setImageDrawable(ContextCompat.getDrawable(this, shownEntry.labelRes));
        SchoolList.SchoolEntry selectedIconEntry = this.selectedIcon;
        Intrinsics.checkNotNull(selectedIconEntry);
        SchoolList.SchoolEntry shortcutEntry = this.selectedIcon;
        Intrinsics.checkNotNull(shortcutEntry);
        String shortcutActivity = selectedIconEntry.activityName;
        // The entry's labelRes is used as the shortcut icon, and its activityName as both the
        // shortcut id and the target component.
        this.createShortcut(shortcutEntry.labelRes, shortcutActivity);

        SharedPreferences sharedPrefs = prefsHelper.prefs;
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // These writes come after the component switch and createShortcut, so if createShortcut
        // throws, the components are already switched but neither key is updated.
        editor.putString("has_school_icon", PreferenceStore.encode(Boolean.toString(true)));
        editor.commit();

        SharedPreferences.Editor activityEditor = sharedPrefs.edit();
        SchoolList.SchoolEntry savedEntry = this.selectedIcon;
        Intrinsics.checkNotNull(savedEntry);
        prefValue = savedEntry.activityName;
        activityEditor.putString("school_launch_activity", PreferenceStore.encode(prefValue));
        activityEditor.commit();

        // After applying, both rows stop taking clicks and the confirm view is shown.
        this.getBinding().schoolRow.setClickable(false);
        this.getBinding().defaultRow.setClickable(false);
        this.getBinding().confirmView.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the launcher to pin a shortcut with icon iconId, whose id and target activity are both
     * shortcutName; when pinning is not supported it shows an alert instead. On API 26 and up it
     * goes through ShortcutManager; below that it sends the INSTALL_SHORTCUT broadcast and fills
     * the intent, name and icon extras itself.
     */
    public final void createShortcut(int iconId, String shortcutName) {
        // Only assigned on the broadcast path, when a resource icon is re-resolved.
        Resources resources = null;
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            Intent shortcutIntent = new Intent();
            ComponentName componentName = new ComponentName(this.getPackageName(), shortcutName);
            shortcutIntent.setComponent(componentName);
            ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(this, shortcutName);
            builder.setIcon(IconCompat.createWithResource(this.getResources(), this.getPackageName(), iconId));
            builder.setShortLabel(this.getString(2131886155));
            // The MAIN action is set on the same intent whose component is the alias, so the
            // shortcut launches that alias.
            builder.setIntents(new Intent[]{shortcutIntent.setAction("android.intent.action.MAIN")});
            ShortcutInfoCompat sib = builder.build();
            // An empty label or a missing intents array throws IllegalArgumentException before
            // anything is sent.
            if (TextUtils.isEmpty(sib.getShortLabel())) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            } else {
                Intent[] intents = sib.getIntents();
                if (intents != null && intents.length != 0) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        // No callback intent is passed, so the app gets no notice of whether the
                        // user accepted the pin.
                        this.getSystemService(ShortcutManager.class).requestPinShortcut(sib.toShortcutInfo(), null);
                    } else {
                        // older launchers receive the shortcut through a broadcast
                        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
                            Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                            Intent[] shortcutIntents = sib.getIntents();
                            // Only the last intent of the array goes into the broadcast; here the
                            // array holds just one.
                            installIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntents[shortcutIntents.length - 1])
                                    .putExtra("android.intent.extra.shortcut.NAME", sib.getShortLabel().toString());
                            IconCompat icon = sib.getIcon();
                            if (icon != null) {
                                Context iconContext = this;
                                // refresh the resource id from the icon's full resource name
                                if (icon.mType == 2) {
                                    Object resObject = icon.toBundle().get("obj");
                                    if (resObject != null) {
                                        String fullResName = (String) resObject;
                                        if (fullResName.contains(":")) {
                                            String typeAndName = fullResName.split(":", -1)[1];
                                            String resType = typeAndName.split("/", -1)[0];
                                            String resName = typeAndName.split("/", -1)[1];
                                            String resPackage = fullResName.split(":", -1)[0];
                                            if (!"0_resource_name_obfuscated".equals(resName)) {
                                                String iconPackage = icon.getResPackage();
                                                // Resources for the system package come from
                                                // Resources.getSystem(); any other package's
                                                // resources are loaded through PackageManager, and a
                                                // package that is not found is only logged.
                                                if ("android".equals(iconPackage)) {
                                                    resources = Resources.getSystem();
                                                } else {
                                                    PackageManager packageManager = iconContext.getPackageManager();
                                                    try {
                                                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(iconPackage,
                                                                8192);
                                                        if (applicationInfo != null) {
                                                            resources = packageManager.getResourcesForApplication(applicationInfo);
                                                        }
                                                    } catch (PackageManager.NameNotFoundException e) {
                                                        Log.e("IconCompat", "Unable to find pkg=" + iconPackage + " for icon", e);
                                                    }
                                                }
                                                int identifier = resources.getIdentifier(resName, resType, resPackage);
                                                if (icon.mInt1 != identifier) {
                                                    icon.mInt1 = identifier;
                                                }
                                            }
                                        }
                                    }
                                }

                                Bitmap bitmap;
                                switch (icon.mType) {
                                    // Types 1 and 5 go in as a bitmap extra, type 2 as a
                                    // ShortcutIconResource from the icon package's context, and
                                    // any other type throws.
                                    case 1:
                                        bitmap = icon.getBitmap();
                                        installIntent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
                                        break;
                                    case 2:
                                        try {
                                            // createPackageContext throws NameNotFoundException
                                            // for an unknown package, which is rethrown as
                                            // IllegalArgumentException naming the stored resource.
                                            Context packageContext = iconContext.createPackageContext(icon.getResPackage(), 0);
                                            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(packageContext, icon.mInt1);
                                            installIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
                                            break;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            throw new IllegalArgumentException("Can't find package " + icon.toBundle().get("obj"), e);
                                        }
                                    case 5:
                                        bitmap = icon.getBitmap();
                                        installIntent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
                                        break;
                                    default:
                                        throw new IllegalArgumentException("Icon type not supported for intent shortcuts");
                                }
                            }

                            // Sent even when the icon is null, in which case the broadcast carries
                            // no icon extra.
                            this.sendBroadcast(installIntent);
                        }

                    }
                } else {
                    throw new IllegalArgumentException("Shortcut must have an intent");
                }
            }
        } else {
            // Without pin support the user only sees an alert; the positive button has no
            // listener, so tapping it just dismisses the dialog, and touching outside does not.
            String title = this.getString(2131886124);
            String message = this.getString(2131886689);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setTitle(title);
            builder.setPositiveButton(this.getString(2131886962), null);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, and super is still called for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen name is reported on every resume, so each return to this screen is counted
        // again.
        AnalyticsHolder.getAnalytics().setCurrentScreen(this, "Customize Logo", null);
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
