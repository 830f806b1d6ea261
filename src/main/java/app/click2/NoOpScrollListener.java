package app.click2;

import android.view.ViewTreeObserver;

/**
 * Scroll listener that ignores every scroll change.
 */
public final class NoOpScrollListener implements ViewTreeObserver.OnScrollChangedListener{
    @Override
    public final void onScrollChanged() {}
}
