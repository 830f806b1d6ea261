/*
 * Applies a confirmed top-ten selection to the single-booth screen, the counterpart of
 * ClearTopTenCallback.
 */
package app.selteto.callback;

import androidx.annotation.NonNull;

import app.api.ApiClient;

import com.torlator.csmandroid.ui.booth_map.SingleSelteToActivity;

import app.event.SelteTo;

import org.json.JSONObject;

import app.callback.ApiCallback;

public final class SetTopTenCallback implements ApiCallback<String>
{
	@NonNull
	public final SingleSelteToActivity activity;
	public final SelteTo.Booth booth;

	public SetTopTenCallback(@NonNull final SingleSelteToActivity activity, final SelteTo.Booth item)
	{
		this.activity = activity;
		booth = item;
	}

	@Override
	public void onError(@NonNull final ApiClient.ErrorType sympErrorType, final JSONObject response)
	{
		activity.showStatusToast();
	}

	@Override
	public void onSuccess(@NonNull final String id)
	{
		final SingleSelteToActivity owner = activity;
		// Both icons are set from raw numeric resource ids, which must match the app's generated R
		// values.
		owner.getEmpTag().setImageResource(2131231061);
		owner.getBinding().logoImage.setImageResource(2131231115);
		// The first booth is marked active and its email field takes the id the server returned;
		// ClearTopTenCallback resets both.
		owner.getSelteTo().booths.get(0).active = true;
		owner.getSelteTo().booths.get(0).email = id;
	}
}
