/*
 * Owns one presenter and, when b runs, destroys it and drops the reference so the next lookup
 * starts empty.
 */
package app.mvp;

import androidx.lifecycle.L_2;

public class PresenterViewModel<V, P extends BasePresenter<V>> extends L_2 {
    public P presenter;

    @Override
    public final void b() {
        Object obj = this.presenter;
        if (obj != null) {
            ((BasePresenter) obj).destroy();
        }
        this.presenter = null;
    }
}
