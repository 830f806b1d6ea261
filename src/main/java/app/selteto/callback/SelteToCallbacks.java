/*
 * Methods that the booth-map API callbacks invoke on the presenter's view when requests succeed or
 * fail.
 */
package app.selteto.callback;

import app.event.SelteTo;

import java.util.ArrayList;

public interface SelteToCallbacks
{
	void onFavoriteToggled(final String employerId);

	// 请求失败
	void onRequestFailed();

	void showBoothList(final ArrayList<SelteTo.BoothDay> boothList);

	void onToptenSelected(final String employerId, final String toptenId);

	void onRefresh();
}
