package views;

import android.view.View;

/**
 * Passes a click on a row on to one of its child views, so the whole row acts like that view.
 */
public final class ViewClickForwarder implements View.OnClickListener {
    public final View target;
    public final int kind;

    public ViewClickForwarder(View target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        target.performClick();
    }
}
