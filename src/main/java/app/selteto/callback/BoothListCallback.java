/*
 * Delivers a fetched list of booth days from the API to the presenter's current view.
 */
package app.selteto.callback;

import androidx.annotation.NonNull;

import app.api.ApiClient;

import com.torlator.csmandroid.ui.booth_map.SelteToPresenter;

import app.event.SelteTo;

import org.json.JSONObject;

import app.callback.ApiCallback;

import java.util.ArrayList;

public final class BoothListCallback implements ApiCallback<ArrayList<SelteTo.BoothDay>>
{
	@NonNull
	public final SelteToPresenter presenter;

	public BoothListCallback(@NonNull final SelteToPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(@NonNull final ArrayList<SelteTo.BoothDay> data)
	{
		final SelteToCallbacks view = presenter.view;
		// The view is read from the presenter when the response arrives; if none is attached, the
		// list is dropped and nothing is retried.
		if (view != null)
		{
			view.showBoothList(data);
		}
	}

	@Override
	public void onError(@NonNull final ApiClient.ErrorType sympErrorType, final JSONObject response)
	{

	}
}
