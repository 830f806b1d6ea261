package app.eltelor.ui

import app.api.ApiClient

/**
 * What ElteLorPresenter drives on the school select screen.
 */
interface ElteLorView {
    fun showSchools(schools: List<*>)

    fun showError(error: ApiClient.ErrorType)

    fun onLoadComplete()

    fun highlightQuery(query: String)

    fun setRefreshing(refreshing: Boolean)
}
