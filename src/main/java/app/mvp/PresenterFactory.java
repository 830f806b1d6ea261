/*
 * Supplies a new presenter whenever a host finds its view model empty.
 */
package app.mvp;

public interface PresenterFactory<T extends BasePresenter<?>> {
    T create();
}
