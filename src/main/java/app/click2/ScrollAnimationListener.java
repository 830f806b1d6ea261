/*
 * Hides or reveals the owner's toolbar from the current scroll offset on each scroll change. Every
 * step rereads owner.binding and casts it to ScheduleScreenBinding, so the binding must be of that
 * type whenever scrolling happens.
 */
package app.click2;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import app.binding.ScheduleScreenBinding;

public final class ScrollAnimationListener implements ViewTreeObserver.OnScrollChangedListener{

    public final DiscoverFragment owner;
    public ScrollAnimationListener(DiscoverFragment discoverFragment) {
        this.owner = discoverFragment;
    }

    // Slides the toolbar away while the scroll position is still within the header area, otherwise shows it again.
    @Override
    public final void onScrollChanged() {
        androidx.viewbinding.ViewBinding binding = owner.binding;
        if (((ScheduleScreenBinding) binding).scrollView != null){
            binding = owner.binding;
            int scrollY = ((ScheduleScreenBinding) binding).scrollView.getScrollY();
            binding = owner.binding;
            int measuredHeight = ((ScheduleScreenBinding) binding).frameLayout.getMeasuredHeight();
            binding = owner.binding;
            // The threshold is the measured height of frameLayout plus that of overlayLayout: with
            // 600 and 200 pixels, scrollY 500 slides the toolbar up, while 800 or more brings it
            // back.
            if (scrollY < measuredHeight + ((ScheduleScreenBinding) binding).overlayLayout.getMeasuredHeight()) {
                binding = owner.binding;
                ViewPropertyAnimator animate = ((ScheduleScreenBinding) binding).toolbar.animate();
                binding = owner.binding;
                animate.translationY(-(float) ((ScheduleScreenBinding) binding).toolbar.getHeight()).setInterpolator(new AccelerateInterpolator(2.0f));
                return;
            }
        }
        // Also reached when scrollView is null; visibility is set before the animation back to
        // translation 0.
        binding = owner.binding;
        ((ScheduleScreenBinding) binding).toolbar.setVisibility(View.VISIBLE);
        binding = owner.binding;
        ViewPropertyAnimator animate2 = ((ScheduleScreenBinding) binding).toolbar.animate();
        animate2.translationY(0).setInterpolator(new DecelerateInterpolator(2.0f));
    }
}
