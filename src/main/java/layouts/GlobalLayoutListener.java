package layouts;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.torlator.csmandroid.ui.login.LoginActivity;

import app.binding.ActivityLoginBinding;

/**
 * Layout watcher of the login form (kind 1): when the visible height shrinks because the soft
 * keyboard opened, the form is scrolled to its end so the fields and the login button stay in
 * view.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final LoginActivity activity;
    private int lastVisibleHeight;

    public GlobalLayoutListener(int kind, LoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        View scrollView = ((ActivityLoginBinding) this.activity.getBinding()).scrollView;
        Rect visible = new Rect();
        scrollView.getWindowVisibleDisplayFrame(visible);
        int visibleHeight = visible.height();
        int previous = this.lastVisibleHeight;
        this.lastVisibleHeight = visibleHeight;
        if (previous == 0 || visibleHeight >= previous) {
            return;
        }
        if (scrollView instanceof ViewGroup && ((ViewGroup) scrollView).getChildCount() > 0) {
            View content = ((ViewGroup) scrollView).getChildAt(0);
            scrollView.scrollTo(0, Math.max(0, content.getBottom() - scrollView.getHeight()));
        }
    }
}
