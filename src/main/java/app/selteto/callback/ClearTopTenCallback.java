/*
 * Reverts the single-booth screen after the API confirms a top-ten clear, undoing what
 * SetTopTenCallback writes.
 */
package app.selteto.callback;

import androidx.annotation.NonNull;

import app.api.ApiClient;

import app.binding.SelteToBinding;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.booth_map.SingleSelteToActivity;

import org.json.JSONObject;

import app.callback.ApiCallback;

public final class ClearTopTenCallback implements ApiCallback<Boolean>
{
	@NonNull
	public final SingleSelteToActivity activity;

	public ClearTopTenCallback(@NonNull final SingleSelteToActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(@NonNull final Boolean isSuccess)
	{
		final SingleSelteToActivity owner = activity;
		owner.getEmpTag().setImageResource(R.drawable.ic_selteto_high);

		final SelteToBinding binding = owner.getBinding();
		binding.logoImage.setImageResource(R.drawable.ic_booth_minus);

		// Only the first booth is touched, so the activity's booth list must hold an entry or
		// get(0) throws.
		owner.getSelteTo().booths.get(0).active = false;
		owner.getSelteTo().booths.get(0).email = "";
	}

	@Override
	public void onError(@NonNull final ApiClient.ErrorType sympErrorType, final JSONObject response)
	{
		// On failure the cached booth state and icons stay as they are; only a status toast is
		// shown.
		activity.showStatusToast();
	}
}
