/*
 * Methods a job list model calls back on its attached view.
 */
package app.ellezo.ui;

import app.api.ApiClient;

public interface JobActionCallbacks {

    void onRefreshed();

    void onError(ApiClient.ErrorType sympErrorType);

    void onFailed();
}
