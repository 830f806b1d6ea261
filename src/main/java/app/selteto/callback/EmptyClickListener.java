package app.selteto.callback;

import android.view.View;

/** A view click listener that ignores the click. */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
