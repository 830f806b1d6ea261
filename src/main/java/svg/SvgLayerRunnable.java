package svg;

import android.view.View;

/**
 * Switches a view to a software layer, which drawing a recorded picture needs.
 */
public final class SvgLayerRunnable implements Runnable {
    public final View view;

    public SvgLayerRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
