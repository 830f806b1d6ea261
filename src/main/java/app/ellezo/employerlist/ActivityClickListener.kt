/*
 * Routes clicks for another set of screens by the same scheme: target owns the view, index picks
 * the branch, and the branch casts target to its expected type, so a mismatched pair throws
 * ClassCastException on click. Several branches start another activity with extras and a custom
 * transition, and the filter and booth selection screens use startActivityForResult so their
 * result returns under request code 1. Other branches reload a list, go back, log an analytics
 * event, join a fair or clear a text widget. Every index above 7 is handled as the booth map
 * screen.
 */
package app.ellezo.employerlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.material.datepicker.r_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.ui.QRActivity
import com.torlator.csmandroid.ui.booth_map.SelteToActivity
import com.torlator.csmandroid.ui.selteto_selection.SeltetoSelectionActivity
import com.torlator.csmandroid.ui.career_fair_employer_list.ElleZoEmployerListActivity
import com.torlator.csmandroid.ui.employer_filter.EmployerFilterActivity
import com.torlator.csmandroid.ui.login.LoginActivity
import com.torlator.csmandroid.ui.login.WebLoginActivity
import com.torlator.csmandroid.ui.notification_list.NotificationActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity
import com.torlator.sympcore.ui.widgets.SCEditTextWidget

import app.binding.SelteToBinding as ActivityBoothMapBinding
import app.binding.CollapsingHeaderBinding as FragmentVirtualFairDetailBinding
import app.click2.DiscoverFragment
import app.ui.ChatLinkCallback as JoinFairCallback
import app.event.EventRepository
import app.ui.VirtualFairDetailFragment
import app.ui.VirtualFairListFragment

class ActivityClickListener(val target: Any, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val activity = target as ElleZoEmployerListActivity
                val intent = Intent(activity, EmployerFilterActivity::class.java)
                // The extras give the filter screen the fair id and mark the fair as not virtual.
                // filter_json is attached only while a filter is active, so otherwise that extra
                // is absent.
                intent.putExtra("career_fair_id", activity.eventId)
                intent.putExtra("is_vcf", false)
                if (activity.hasFilter) {
                    intent.putExtra("filter_json", activity.filterJson)
                }
                // The chosen filter returns to this activity under request code 1.
                activity.startActivityForResult(intent, 1)
                // The transition is overridden right after the start call, which is the point
                // where it applies to this navigation.
                activity.overridePendingTransition(2130771974, 2130771977)
            }
            1 -> {
                val fragment = target as DiscoverFragment
                val hostActivity = fragment.K()
                fragment.k(1, Intent(hostActivity, NotificationActivity::class.java))
                // K() may return null, so the transition is applied through a safe call and
                // skipped in that case.
                fragment.K()?.overridePendingTransition(2130772026, 2130772010)
            }
            2 -> {
                val analytics: FirebaseAnalytics = app.analytics.AnalyticsHolder.get()
                val bundle = Bundle()
                // The SSOLogin event is logged with a value of 1 for each tap, before the web
                // login screen opens.
                bundle.putLong("value", 1L)
                analytics.logEvent("SSOLogin", bundle)
                val context: Context = target as LoginActivity
                context.startActivity(Intent(context, WebLoginActivity::class.java))
            }
            3 -> {
                // Switches the date picker between calendar and text input mode
                val picker = target as r_2
                picker.Z0.setEnabled(picker.F0().q())
                picker.X0.toggle()
                // M0 alternates between 0 and 1, and any other starting value becomes 1; for
                // example, 1 gives 0, while 0 or 2 gives 1.
                picker.M0 = if (picker.M0 == 1) 0 else 1
                picker.J0(picker.X0)
                picker.I0()
            }
            4 -> (target as VirtualFairListFragment).reloadList(false)
            5 -> {
                val fragment = target as VirtualFairDetailFragment
                // Joining needs a logged-in student, a presenter and a current fair, and if any of
                // them is null the join call is skipped.
                val student = CSMApplication.getLoggedInStudent(fragment.u0())
                if (student != null) {
                    val viewModel = (fragment.K() as VirtualFairActivity).presenter
                    if (viewModel != null) {
                        val studentId = student.id
                        val fair = viewModel.currentChat
                        if (fair != null) {
                            val callback = JoinFairCallback(viewModel)
                            val isVirtual = fair.isVirtual
                            val fairId = fair.id
                            // The join result goes to JoinFairCallback, which is built around the
                            // same presenter that supplied the fair.
                            EventRepository.attendElleZo(callback, fairId, studentId, isVirtual)
                        }
                    }
                }
                (fragment.binding!! as FragmentVirtualFairDetailBinding).loadingBar.visibility = View.VISIBLE
                // Disabling the clicked view blocks repeat taps while the loading bar is shown.
                view.isEnabled = false
            }
            6 -> (target as QRActivity).onBackPressed()
            7 -> {
                val widget = target as SCEditTextWidget
                // setText(null) empties the field. The clear button is made INVISIBLE rather than
                // GONE, so it keeps its space and the layout does not shift.
                widget.etValue.setText(null)
                widget.btnClear.visibility = View.INVISIBLE
            }
            else -> {
                val activity = target as SelteToActivity
                // Only open the selection screen once the map has finished loading
                if ((activity.getBinding() as ActivityBoothMapBinding).loadingView.visibility == View.GONE) {
                    // The event days and the current day and map indices are passed so that the
                    // selection screen opens on the current choice. The new choice returns under
                    // request code 1.
                    val intent = Intent(activity, SeltetoSelectionActivity::class.java)
                    intent.putStringArrayListExtra("event_days", activity.arguments.getStringArrayList("event_days"))
                    intent.putExtra("args_day_index", activity.selectedDayIndex)
                    intent.putExtra("args_map_index", activity.selectedMapIndex)
                    activity.startActivityForResult(intent, 1)
                    activity.overridePendingTransition(2130772044, 2130772000)
                }
            }
        }
    }
}
