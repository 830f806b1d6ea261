/*
 * Relays the result of a favorite toggle request for one employer to the presenter's attached
 * view.
 */
package app.selteto.callback;

import androidx.annotation.NonNull;

import app.api.ApiClient;

import com.torlator.csmandroid.ui.booth_map.SelteToPresenter;

import org.json.JSONObject;

import app.callback.ApiCallback;

public final class FavoriteCallback implements ApiCallback<Boolean>
{
	@NonNull
	public final SelteToPresenter presenter;
	public final String employerId;

	public FavoriteCallback(@NonNull final SelteToPresenter presenter, final String employerId)
	{
		this.presenter = presenter;
		this.employerId = employerId;
	}

	@Override
	public void onSuccess(@NonNull final Boolean favorite)
	{
		final SelteToCallbacks view = presenter.view;
		if (view != null)
		{
			// The view receives the employer id captured when the request was made, not the
			// returned flag.
			view.onFavoriteToggled(employerId);
		}
	}

	@Override
	public void onError(@NonNull final ApiClient.ErrorType sympErrorType, final JSONObject response)
	{
		// Failures go to the generic request-failed hook; with no view attached, both outcomes are
		// dropped.
		final SelteToCallbacks view = presenter.view;
		if (view != null)
		{
			view.onRequestFailed();
		}
	}
}
