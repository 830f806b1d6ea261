/*
 * Base for presenters that hold a view reference, set by attach and cleared by detach.
 */
package app.mvp;

import androidx.lifecycle.n_2;

public abstract class BasePresenter<V> implements n_2 {
    public V view;

    public void attach(V view) {
        this.view = view;
    }

    public void destroy() {
    }

    public void detach() {
        this.view = null;
    }
}
