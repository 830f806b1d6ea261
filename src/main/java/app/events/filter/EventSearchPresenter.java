/*
 * Loads pages of events for a filter query through EventRepository and opens single events,
 * reporting to the attached FilterCallback view. loadEvents picks the page number and passes a
 * SearchCallback to the repository. That callback later fills events, paging and loadedPage and
 * notifies the view. Every view call is skipped when view is null, so results that arrive while no
 * view is attached are dropped.
 */
package app.events.filter;

import java.util.ArrayList;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.event.Event;
import app.event.EventInfo;
import app.event.EventRepository;
import app.event.Session;
import app.json.JsonWrapper;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

public final class EventSearchPresenter extends BasePresenter<FilterCallback> {

	public final EventRepository repository;
	public final ArrayList<EventInfo> events;
	public JsonWrapper paging;
	/**
	 * currentPage is the page last requested and starts at 1. loadedPage holds the value that
	 * SearchCallback stores from the response code.
	 */
	public int currentPage, loadedPage;

	public EventSearchPresenter(EventRepository repository) {
		this.repository = repository;
		this.currentPage = 1;
		events = new ArrayList<>();
	}

	/**
	 * When loading next page set isPaging true,  keep current events
	 *
	 */
	public final void loadEvents(String filterString, boolean isPaging) {
		// Example: a new search requests page 1, two paging calls then request pages 2 and 3, and
		// the next new search goes back to 1.
		if (isPaging) {
			currentPage++;
		} else {
			currentPage = 1;
		}
		// The repository's cached employers and page counter are reset before every request,
		// whether paging or not.
		repository.cachedEmployers = null;
		repository.page = 0;
		// Requests 20 events per page. SearchCallback appends the result when paging and replaces
		// the list otherwise.
		repository.loadUnifiedEvents(
				new SearchCallback(isPaging, this, filterString),
				currentPage,
				20,
				filterString
		);
	}

	public final void openEvent(String eventId) {
		ApiCallback callback = new ApiCallback() {

			@Override
			public final void onError(ApiClient.ErrorType sympErrorType, JSONObject res) {
				FilterCallback callback = view;
				if (callback != null) {
					callback.onEventOpenFailed(eventId, "career_fair");
				}
			}

			@Override
			public final void onSuccess(Object obj) {
				Event eventDetail = (Event) obj;
				// Only a virtual Session counts as a selected event. Any other result, like an
				// error, is reported as a failed open with the type career_fair.
				if (eventDetail instanceof Session && ((Session) eventDetail).isVirtual) {
					FilterCallback callback = view;
					if (callback != null) {
						callback.onEventSelected(eventId);
					}
				} else {
					FilterCallback callback = view;
					if (callback != null) {
						callback.onEventOpenFailed(eventId, "career_fair");
					}
				}
			}
		};
		repository.loadEventDetail(
				callback,
				eventId,
				0,
				"career_fair");
	}
	
	public static final class EventsPage {

		public final ArrayList events;
		public final JsonWrapper paging;

		public EventsPage(ArrayList events, JsonWrapper paging) {
			this.events = events;
			this.paging = paging;
		}
	}

	public static final class EventSearchPresenterFactory implements PresenterFactory<EventSearchPresenter> {

		@Override
		public final EventSearchPresenter create() {
			// Each create call builds a new presenter that shares this factory's repository.
			return new EventSearchPresenter(repository);
		}

		public final EventRepository repository;


		public EventSearchPresenterFactory(EventRepository repository) {
			this.repository = repository;
		}
	}
}
