package app.jobs3

import android.os.Bundle
import app.analytics.AnalyticsHolder
import com.torlator.csmandroid.CSMApplication
import app.binding.JobSearchBinding as FragmentAllJobBinding
/**
 * In onLogout, copies the location saved on the application object into the owning fragment.
 */
class JobSearchLocationCallback(val owner: JobSearchFragment) : CSMApplication.LogoutListener {
    override fun onLogout() {
        val app = owner.activity?.application as CSMApplication
        val location = app.savedLocation
        // Stored even when it is null. The input text, the location and the analytics event change
        // only when a location exists.
        owner.lastLocation = location
        if (location != null) {
            val binding = owner.binding!! as FragmentAllJobBinding
            binding.locationInput.setText(location.label)
            owner.location = location
            val analytics = AnalyticsHolder.analytics
            val bundle = Bundle()
            bundle.putLong("value", 1L)
            analytics.logEvent("JobSearchFromCurrentLoc", bundle)
        }
    }
}
