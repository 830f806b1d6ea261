/*
 * Holds the views of a CoordinatorLayout-rooted screen with a BottomNavigationView, all fixed at
 * construction.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainScreenBinding implements ViewBinding {

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final CoordinatorLayout contentLayout;

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * rootView and contentLayout share a type, so passing them in the wrong order compiles;
     * getRoot always returns the first argument.
     */
    public MainScreenBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BottomNavigationView bottomNav, @NonNull CoordinatorLayout contentLayout) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
