/*
 * Handles a location lookup result. A non-null Location is saved as an address through the
 * application and passed to the presenter, while null starts a fresh current-location request.
 */
package app.eltelor.ui

import android.location.Location
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.ui.school_select.ElteLorActivity

class LocationResultHandler(val activity: ElteLorActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // A non-null result that is not a Location throws here.
        val lastLocation = result as Location?
        if (lastLocation != null) {
            (this.activity.application as CSMApplication).saveAddressFromLocation(lastLocation)
            this.activity.presenter?.onLocationUpdated(lastLocation)
        }
        else {
            this.activity.requestCurrentLocation()
        }
    }
}
