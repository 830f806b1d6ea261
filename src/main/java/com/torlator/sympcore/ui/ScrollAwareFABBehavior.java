/*
 * Hides a floating action button inside a coordinator layout while content scrolls forward and
 * shows it again when content scrolls back. Only vertical nested scrolls are accepted. Each
 * onNestedScroll then checks the consumed vertical distance and the button's current visibility.
 */
package com.torlator.sympcore.ui;

public final class ScrollAwareFABBehavior extends com.google.android.material.floatingactionbutton.FloatingActionButton.Behavior {

    /**
     * Context and attributes are accepted for inflation from layout XML but are not passed on to
     * the parent.
     */
    public ScrollAwareFABBehavior(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    android.util.AttributeSet attrs) {
        super();
    }

    @java.lang.Override()
    public boolean onStartNestedScroll(@org.jetbrains.annotations.NotNull()
    androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, @org.jetbrains.annotations.NotNull()
    com.google.android.material.floatingactionbutton.FloatingActionButton child, @org.jetbrains.annotations.NotNull()
    android.view.View directTargetChild, @org.jetbrains.annotations.NotNull()
    android.view.View target, int axes) {
        // Only vertical nested scrolls are handled
        return axes == 2;
    }

    @java.lang.Override()
    public void onNestedScroll(@org.jetbrains.annotations.NotNull()
    androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, @org.jetbrains.annotations.NotNull()
    com.google.android.material.floatingactionbutton.FloatingActionButton child, @org.jetbrains.annotations.NotNull()
    android.view.View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // A hide is requested only while the button is VISIBLE. Once onHidden has set it
        // INVISIBLE, further forward scroll steps skip this branch.
        if (dyConsumed > 0 && child.getVisibility() == android.view.View.VISIBLE) {
            child.hide(new com.google.android.material.floatingactionbutton.FloatingActionButton.OnVisibilityChangedListener() {
                @java.lang.Override()
                public void onHidden(com.google.android.material.floatingactionbutton.FloatingActionButton fab) {
                    super.onHidden(fab);
                    // Keep the button invisible rather than gone so nested scroll callbacks still arrive
                    fab.setVisibility(android.view.View.INVISIBLE);
                }
            });
            return;
        }
        // A show runs only when the button is not VISIBLE, such as after onHidden set it
        // INVISIBLE. A zero dyConsumed changes nothing.
        if (dyConsumed < 0 && child.getVisibility() != android.view.View.VISIBLE) {
            // Passing null means no listener is told when the show finishes.
            child.show(null);
        }
    }
}
