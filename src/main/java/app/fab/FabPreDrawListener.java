/*
 * Pre-draw listener built for a b_2; the boolean returned by onPreDraw tells the view tree whether
 * to go on with the current draw.
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.b_2;

public final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public FabPreDrawListener(b_2 fab) {}

    @Override
    public final boolean onPreDraw() {
        throw null;
    }
}
