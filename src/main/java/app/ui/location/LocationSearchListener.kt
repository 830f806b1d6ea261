/*
 * Used as the logout callback of a location search screen. It returns the location saved in the
 * application as the activity result, or cancels when no location is saved, and then closes the
 * screen.
 */
package app.ui.location

import android.app.Activity
import android.content.Intent
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.ui.location_search.LocationSearchActivity

class LocationSearchListener(private val activity: LocationSearchActivity) :
    CSMApplication.LogoutListener {

    override fun onLogout() {
        with(activity) {
            // The saved location replaces whatever the user had selected, so the result reflects
            // the application's stored value.
            selectedLocation = (application as CSMApplication).savedLocation

            if (selectedLocation != null) {
                // A fresh Intent replaces the activity's launch intent, and the extras below are
                // read back by whoever started the search.
                intent = Intent()
                with(intent) {
                    putExtra(
                        "location_search_text",
                        selectedLocation!!.label
                    )
                    putExtra("location_search_city", selectedLocation!!.city)
                    putExtra("location_search_state", selectedLocation!!.state)
                    putExtra("location_zip_text", selectedLocation!!.zipCode)
                    putExtra("location_lat", selectedLocation!!.latitude)
                    putExtra("location_lon", selectedLocation!!.longitude)
                    putExtra("location_layer", selectedLocation!!.layer)
                    putExtra("location_data", selectedLocation!!.data)
                }
                setResult(Activity.RESULT_OK, intent)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }

            // finish() runs in both branches, so logout always closes the search screen.
            finish()
        }
    }
}
