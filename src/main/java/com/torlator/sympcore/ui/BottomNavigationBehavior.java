/*
 * Coordinator layout behavior that slides a bottom navigation view out of sight while content
 * scrolls one way and back into place when it scrolls the other. It accepts only vertical nested
 * scrolls. On each pre-scroll step it animates the view's vertical translation based on the sign
 * of the scroll distance.
 */
package com.torlator.sympcore.ui;

public final class BottomNavigationBehavior extends androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<com.google.android.material.bottomnavigation.BottomNavigationView> {

    public BottomNavigationBehavior() {
    }

    /**
     * The context and attribute constructor lets the behavior be attached from a layout attribute.
     */
    public BottomNavigationBehavior(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    @java.lang.Override()
    public boolean onStartNestedScroll(@org.jetbrains.annotations.NotNull()
    androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, @org.jetbrains.annotations.NotNull()
    com.google.android.material.bottomnavigation.BottomNavigationView child, @org.jetbrains.annotations.NotNull()
    android.view.View directTargetChild, @org.jetbrains.annotations.NotNull()
    android.view.View target, int axes) {
        // Only vertical nested scrolls are handled
        return axes == 2;
    }

    @java.lang.Override()
    public void onNestedPreScroll(@org.jetbrains.annotations.NotNull()
    androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, @org.jetbrains.annotations.NotNull()
    com.google.android.material.bottomnavigation.BottomNavigationView child, @org.jetbrains.annotations.NotNull()
    android.view.View target, int dx, int dyConsumed, @org.jetbrains.annotations.NotNull()
    int[] consumed) {
        // dyConsumed here is the pre-scroll distance the target is about to move. A negative value
        // animates back to translation 0. A positive value pushes the view down by its own height,
        // so a view 56 px tall moves to translationY 56, fully below its resting place. Zero
        // changes nothing.
        if (dyConsumed < 0) {
            child.animate().translationY(0.0F);
            return;
        }
        if (dyConsumed > 0) {
            child.animate().translationY(child.getHeight());
        }
    }
}
