/*
 * Handles clicks for several screens through one View.OnClickListener. kind picks the action and
 * target is the screen that action works on. Each branch casts target to the type its kind
 * expects, so a mismatched pair throws ClassCastException when the view is clicked. Most branches
 * launch an intent or call a method on the target. The default branch marks a job search as saved
 * in the UI, may show a notification prompt, and derives a label for the search; when the fragment
 * has a presenter, it also builds a save request from the fragment's filters, keywords, location
 * and distance.
 */
package app.click2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import app.api.ApiEndpoint
import app.binding.DetailScreenBinding
import app.binding.JobSearchBinding
import app.http.JsonObjectRequest
import app.http.NetworkConfig
import app.jobs3.JobSearchFragment
import app.ui.VirtualFairListFragment
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.NotificationEnableActivity
import com.torlator.csmandroid.ui.RatingFeedbackActivity
import com.torlator.csmandroid.ui.WebviewActivity
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity
import com.torlator.csmandroid.ui.employer_filter.EmployerFilterActivity
import com.torlator.csmandroid.ui.future_client.FutureClientActivity
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity
import com.torlator.csmandroid.ui.join_chat.JoinChatActivity
import com.torlator.csmandroid.ui.main.MainActivity
import com.torlator.csmandroid.ui.school_select.ElteLorActivity
import com.torlator.csmandroid.ui.student_fair_info.StudentFairInfoActivity
import text.StringFormat
import compat.ColorCompat
import prefs.PreferenceStore
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * kind is matched against 0 through 8. Every other value, including negatives, falls into the
 * job-search save branch at the end.
 */
class ActionClickListener(val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Opens a mail composer addressed to the support_email string. SENDTO with a
                // mailto URI is matched only by apps that handle that scheme; when none is
                // installed the exception is swallowed and the tap does nothing.
                val intent = Intent("android.intent.action.SENDTO")
                val fragment = target as DiscoverFragment
                intent.setData(Uri.parse("mailto:" + fragment.getString(R.string.support_email)))
                try {
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            1 -> {
                val activity = target as EmployerDetailActivity
                activity.openJoinChat()
            }
            2 -> {
                val activity = target as EmployerFilterActivity
                activity.onBackPressed()
            }
            3 -> {
                val activity = target as JobDetailActivity
                val binding = activity.getBinding() as DetailScreenBinding
                // Lifts the line limit and removes the ellipsis so the whole link text shows, then
                // hides the video title.
                binding.linkValue.setMaxLines(Integer.MAX_VALUE)
                binding.linkValue.setEllipsize(null)
                binding.videoTitle.setVisibility(8)
            }
            4 -> {
                val activity = target as JoinChatActivity
                // Opens the system settings page for this app, built from the package scheme and
                // the app's own package name with no fragment part.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val pkg = activity.getPackageName()
                intent.setData(Uri.fromParts("package", pkg, null as String?))
                activity.startActivity(intent)
            }
            5 -> {
                val activity = target as ElteLorActivity
                val intent = Intent(activity, FutureClientActivity::class.java)
                activity.startActivity(intent)
                activity.overridePendingTransition(2130772044, 2130772000)
            }
            6 -> {
                val activity = target as StudentFairInfoActivity
                val intent = Intent(activity, WebviewActivity::class.java)
                intent.putExtra("arg_title", "")
                val urlTemplate = ApiEndpoint.URL_STUDENT_FAIR_REGISTRATION
                // A missing student_fair_event_id falls back to an empty default, so buildUrl
                // always receives a string.
                val eventId = activity.arguments.getString("student_fair_event_id", "")
                val url = urlTemplate.buildUrl(eventId)
                intent.putExtra("arg_init_url", url)
                // Request code 1 is the code this activity gets back in onActivityResult when the
                // web view finishes.
                activity.startActivityForResult(intent, 1)
            }
            7 -> {
                // Same mail composer as kind 0, with the address string and startActivity taken
                // from VirtualFairListFragment.
                val intent = Intent("android.intent.action.SENDTO")
                val fragment = target as VirtualFairListFragment
                intent.setData(Uri.parse("mailto:" + fragment.getString(R.string.support_email)))
                try {
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            8 -> {
                val activity = target as RatingFeedbackActivity
                activity.onBackPressed()
            }
            else -> {
                // The steps run in this order: UI feedback and the optional prompt, then the
                // label, then the request, and last the removal of the button's listener.
                val fragment = target as JobSearchFragment
                val binding = fragment.binding as JobSearchBinding
                val saveStr = fragment.getString(R.string.save_search)
                binding.saveSearchLabel.setText(saveStr)
                val actionTypes = NotificationEnableActivity.ACTION_TYPES
                val context = fragment.requireContext()
                // The prompt shows only when shouldPromptNotifications allows it for the
                // ACTION_SAVE_JOB_SEARCH key. The current time in milliseconds is then encoded,
                // stored under that same key and committed synchronously before the prompt
                // activity starts.
                if (NotificationEnableActivity.ReminderCheck.shouldPromptNotifications(context, "ACTION_SAVE_JOB_SEARCH")) {
                    val store = PreferenceStore.getInstance(fragment.requireContext(), "com.torlator.csmandroid")
                    val editor = store.preferences.edit()
                    val nowMillis = Date().getTime()
                    editor.putString("ACTION_SAVE_JOB_SEARCH", PreferenceStore.encode(nowMillis.toString()))
                    editor.commit()
                    val context2 = fragment.requireContext()
                    val intent = Intent(context2, NotificationEnableActivity::class.java)
                    intent.putExtra("ENCOURAGEMENT_TITLE", fragment.getString(R.string.get_new_job_postings))
                    intent.putExtra("ENCOURAGEMENT_BODY", fragment.getString(R.string.notify_encouragement))
                    intent.putExtra("primary_btn_text", fragment.getString(R.string.turn_notifications_on))
                    intent.putExtra("secondary_btn_text", fragment.getString(R.string.normal_no))
                    fragment.startActivity(intent)
                    val activity0 = fragment.requireActivity()
                    // The slide transition is applied to the fragment's host activity straight
                    // after startActivity, so it animates the prompt's entry.
                    activity0.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_in_place)
                }
                // Turns the label to the green colour, shows the saved indicator and posts a
                // confirmation snackbar. This requires the fragment's activity to be a
                // MainActivity.
                val color = ColorCompat.getColor(fragment.requireContext(), R.color.green_gradient_end)
                binding.saveSearchLabel.setTextColor(color)
                binding.savedIndicator.setVisibility(0)
                val activity1 = fragment.activity as MainActivity
                val message = fragment.requireContext().getString(R.string.job_search_saved_confirmation)
                activity1.showSnackbar(message)
                // The saved label defaults to the raw keywords. Only when they are empty is a
                // label built, from the location and distance if there is a location, otherwise
                // from the count of filters.
                var searchName = fragment.keywords
                if (searchName.length == 0) {
                    val units: String
                    // Only a default locale equal to Locale.US uses miles. Any other locale,
                    // including other English ones, multiplies by 1.6, so a distance of 25 is
                    // formatted as "40.0".
                    if (Locale.getDefault() == Locale.US) {
                        val fmt = fragment.getString(R.string.miles_away_format)
                        units = String.format(fmt, fragment.distance.toString())
                    } else {
                        val fmt = fragment.getString(R.string.miles_away_km_format)
                        units = String.format(fmt, (fragment.distance * 1.6).toString())
                    }
                    if (fragment.location != null) {
                        val prefix = fragment.getString(R.string.near_location)
                        val location0 = fragment.location!!
                        // The label is the near_location text, the location's label, " : " and the
                        // distance text, for example prefix + "X" + " : " + units.
                        searchName = prefix + location0.label + " : " + units
                    } else {
                        var filtersApplied = 0
                        // Each key counts once if present, whatever its value. An empty filterJson
                        // counts no filters and is not parsed.
                        if (fragment.filterJson.length > 0) {
                            if (JSONObject(fragment.filterJson).has("symp_remote_onsite")) {
                                filtersApplied++
                            }
                            if (JSONObject(fragment.filterJson).has("exclude_applied_jobs")) {
                                filtersApplied++
                            }
                            if (JSONObject(fragment.filterJson).has("ocr_pick_text")) {
                                filtersApplied++
                            }
                            if (JSONObject(fragment.filterJson).has("major_picks_text")) {
                                filtersApplied++
                            }
                            if (JSONObject(fragment.filterJson).has("class_level_picks_text")) {
                                filtersApplied++
                            }
                            if (JSONObject(fragment.filterJson).has("industry_picks_text")) {
                                filtersApplied++
                            }
                            if (JSONObject(fragment.filterJson).has("job_type_picks_text")) {
                                filtersApplied++
                            }
                            if (JSONObject(fragment.filterJson).has("job_function_picks_text")) {
                                filtersApplied++
                            }
                            if (JSONObject(fragment.filterJson).has("work_authorization_picks_text")) {
                                filtersApplied++
                            }
                        }
                        // Two or more filters give "<n> " plus the plural string, and exactly one
                        // gives "1 " plus the singular string. Zero leaves the label unchanged.
                        // For example, three keys present give "3 " + filters_applied.
                        if (filtersApplied > 1) {
                            searchName = filtersApplied.toString() + " " + fragment.getString(R.string.filters_applied)
                        } else if (filtersApplied == 1) {
                            searchName = StringFormat.concat("1 ", fragment.getString(R.string.filter_applied))
                        }
                    }
                }
                val presenter = fragment.presenter
                // Without a presenter no request is built, although the UI above already shows the
                // search as saved.
                if (presenter != null) {
                    var filtersObj = JSONObject()
                    val filterJson = fragment.filterJson
                    // The fragment's filter JSON is the base object. Keyword and location fields
                    // are added on top of it and overwrite any keys with the same name.
                    if (filterJson.length > 0) {
                        filtersObj = JSONObject(filterJson)
                    }
                    val keywords = fragment.keywords
                    if (keywords.length > 0) {
                        // Keywords are URI-encoded before being stored, so a space becomes "%20".
                        val encoded = Uri.encode(keywords)
                        filtersObj.put("keywords", encoded)
                        val enc2 = Uri.encode(keywords)
                        Log.e("keywordsencoded", enc2)
                    }
                    val location = fragment.location
                    if (location != null) {
                        val encodedLabel = Uri.encode(location.label)
                        filtersObj.put("location_keywords", encodedLabel)
                        val encodedData = Uri.encode(location.data)
                        filtersObj.put("location_keywords_value", encodedData)
                        val layer = location.layer
                        filtersObj.put("layer", layer)
                        val dist = fragment.distance
                        // Distance is added only when there is a location, and then only when it
                        // is neither 0 nor 25. For example, 50 is put as the string "50", while 25
                        // is left out.
                        if (dist != 0 && dist != 25) {
                            val distStr = dist.toString()
                            filtersObj.put("distance", distStr)
                        }
                    }
                    // The body holds the derived label, a fixed agent type, and the filters object
                    // nested under "filters".
                    val body = JSONObject()
                    body.put("label", searchName)
                    body.put("agentType", "Student Job Search")
                    body.put("filters", filtersObj)
                    val url = ApiEndpoint.URL_SAVE_SEARCH.buildUrl()
                    val builder = JsonObjectRequest.JsonObjectRequestBuilder(url)
                    // The request is built with auth errors enabled, method code 1 and the JSON
                    // body, then passed to NetworkConfig.prepareSecureRequest with false.
                    builder.authErrorEnabled = true
                    builder.method = 1
                    builder.jsonBody = body
                    val request = builder.build()
                    NetworkConfig.prepareSecureRequest(request, false)
                }
                // Clearing the listener means later taps on the save button do nothing until a new
                // listener is set.
                binding.saveSearchButton.setOnClickListener(null as View.OnClickListener?)
            }
        }
    }
}
