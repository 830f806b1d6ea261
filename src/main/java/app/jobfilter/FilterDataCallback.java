/*
 * Notified when the filter view model's data has loaded or failed.
 */
package app.jobfilter;

public interface FilterDataCallback {
    void onDataChanged();
}
