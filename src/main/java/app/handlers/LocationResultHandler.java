/*
 * Handles the result of a location lookup. A non-null location is saved as the application's
 * address and the logout listener is called at once. A null result passes the same listener to
 * requestLocationUpdates instead.
 */
package app.handlers;

import I6.l_2;

import android.content.Context;
import android.location.Location;

import com.torlator.csmandroid.CSMApplication;

public final class LocationResultHandler
implements l_2 {
    public final CSMApplication application;
    public final CSMApplication.LogoutListener listener;

    public LocationResultHandler(CSMApplication application, CSMApplication.LogoutListener logoutListener) {
        this.application = application;
        this.listener = logoutListener;
    }

    @Override
    public final Object j(Object object) {
        Location location = (Location)object;
        Context context = CSMApplication.appContext;
        CSMApplication.LogoutListener logoutListener = this.listener;
        object = this.application;
        // With a null location nothing is saved here and the listener is not called yet; it is
        // only handed on.
        if (location != null) {
            ((CSMApplication)object).saveAddressFromLocation(location);
            logoutListener.onLogout();
        } else {
            ((CSMApplication)object).requestLocationUpdates(logoutListener);
        }
        return kotlin.Unit.INSTANCE;
    }
}
