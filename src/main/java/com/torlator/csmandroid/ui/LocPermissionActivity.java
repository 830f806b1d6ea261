/*
 * Shows a location-permission screen with one action button, then hands off to ElteLorActivity. If
 * fine location is already granted, the hand-off happens in onCreate. Otherwise the result for
 * request code 1 decides whether the next screen should use location right away. openElteLor
 * stores that the user is no longer new, starts the next screen with the use_location_now flag and
 * finishes this one.
 */
package com.torlator.csmandroid.ui;

import androidx.viewbinding.ViewBindings;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import app.ui.actions.ClickActionListener;

import app.binding.ButtonRowBinding;

import app.mvp.ViewBindingActivity;

import I6.l_2;

import J6.h_2;


import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlator.csmandroid.ui.school_select.ElteLorActivity;
import com.torlator.sympcore.ui.widgets.ColoredButton;

import prefs.PreferenceStore;

public final class LocPermissionActivity
    extends ViewBindingActivity<ButtonRowBinding> {
    public static final int DEFAULT_VALUE = 0;

    public static final class Inflater extends h_2 implements l_2 {
        public static final Inflater INSTANCE = new Inflater(1, ButtonRowBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityLocPermiBinding;", 0);

        public Inflater(int arity, Class owner, String name, String signature, int flags) {
            super(arity, owner, name, signature, flags);
        }

        @Override
        public final Object j(Object o) {
            LayoutInflater inflater = (LayoutInflater) o;
            View view = inflater.inflate(2131492920, null, false);
            // Id of the child view reported when it is missing
            int missingId = 2131297958;
            ColoredButton button = (ColoredButton) ViewBindings.findChildViewById(view, 2131297958);
            if (button != null) {
                missingId = 2131297959;
                if ((ImageView) ViewBindings.findChildViewById(view, 2131297959) != null) {
                    missingId = 2131297960;
                    if ((TextView) ViewBindings.findChildViewById(view, 2131297960) != null) {
                        missingId = 2131297961;
                        if ((TextView) ViewBindings.findChildViewById(view, 2131297961) != null) {
                            return new ButtonRowBinding((LinearLayout) view, button);
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public LocPermissionActivity() {
        super(Inflater.INSTANCE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            this.getWindow().getDecorView().setSystemUiVisibility(9216);
            this.getWindow().setStatusBarColor(0);
        }

        // A permission already granted skips this screen.
        // onCreate still goes on to set the listener.
        if(ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            this.openElteLor(true);
        }

        this.getBinding().actionButton.setOnClickListener(new ClickActionListener(this,8));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored.
        if(requestCode == 1) {
            // 0 is PERMISSION_GRANTED. An empty result array, which a cancelled request can
            // produce, counts as denied. openElteLor runs either way and only the flag differs.
            if(grantResults.length != 0 && grantResults[0] == 0) {
                this.openElteLor(true);
                return;
            }

            this.openElteLor(false);
        }
    }

    public final void openElteLor(boolean useLocationNow) {
        // The preferences come from the named PreferenceStore, and the value is stored through
        // PreferenceStore.encode, not as a raw string.
        SharedPreferences.Editor editor = PreferenceStore.Companion.forName(this, "com.torlator.csmandroid").preferences.edit();
        editor.putString("prefs_is_new_user", PreferenceStore.encode(Boolean.toString(false)));
        // commit writes synchronously, so the flag is saved before the next screen starts.
        editor.commit();
        Intent intent = new Intent(this, ElteLorActivity.class);
        // The flag is true whenever the permission is granted, whether earlier or through the
        // request result.
        intent.putExtra("use_location_now", useLocationNow);
        this.startActivity(intent);
        this.overridePendingTransition(2130772001, 2130772002);
        // Finishing removes this screen from the back stack, so going back from ElteLorActivity
        // does not return here.
        this.finish();
    }
}
