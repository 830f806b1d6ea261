/*
 * Declares the view side of event search. EventSearchPresenter and SearchCallback report loaded
 * pages, load errors and event-open results through it.
 */
package app.events.filter;

import java.util.ArrayList;

import app.api.ApiClient;
import app.event.ListPair;

public interface FilterCallback {
	void showResults(ArrayList<EventsFilterManager.FilterOption> rows);

	void showDateSheet();

	void showProgress();

	void hideProgress();

	void onPageLoaded(String filterString, boolean isPaging);
	
	void onEventOpenFailed(String id, String type);
	
	void onEventSelected(String id);
	
	void onLoadError(ApiClient.ErrorType type);
	
	void showEventDetails(ListPair eventIds);
}
