/*
 * Runs one of seven deferred actions chosen by kind, and casts target to the type that action
 * needs, so a mismatched target and kind throws ClassCastException when the runnable runs. The
 * actions are independent of one another: recreating an activity, restyling the events list filter
 * bar from its filter state, showing the soft keyboard, a FirebaseMessaging step, notifying a
 * Dispatcher's listeners, showing a detail fragment's bottom sheet, and calling a on an i0_2 for
 * any other kind. Kinds 1, 2 and 5 change views, so they must run on the main thread.
 */
package app.ui.tasks

import android.app.Activity
import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.dispatch.Dispatcher
import app.events.filter.EventsListFragment
import app.json.AppSettings
import app.ui.VirtualFairDetailFragment
import app.ui.callbacks.DelayedRefresh
import com.google.firebase.messaging.FirebaseMessaging
import com.torlator.csmandroid.R
import G.c_2
import G.d_2
import G.f_2
import o.i0_2

/**
 * Runnable that runs one of several deferred actions. The [kind] selects the action;
 * [target] is the object the action works on.
 */
class DeferredActionRunnable(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        // Any kind other than 0 through 5, negative values included, reaches the i0_2 branch.
        when (kind) {
            // Recreates the activity, relaunching it through reflection on Android 8.0 and 8.1.
            0 -> {
                val activity = target as Activity
                if (activity.isFinishing) return
                // From API 28 on, a plain recreate is used and nothing below runs.
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.recreate()
                    return
                }

                // Android 8.0 and 8.1 need the relaunch workaround.
                val shouldWorkaround = Build.VERSION.SDK_INT == 26 ||
                        Build.VERSION.SDK_INT == 27
                val relaunchMethod = f_2.f
                val relaunched = run relaunch@{
                    // Without the reflection pieces only a plain recreate is possible.
                    if (shouldWorkaround && relaunchMethod == null) return@relaunch false
                    // With both f_2.e and f_2.d null, the wrapper returns false and only the plain
                    // recreate at the end runs.
                    if (f_2.e == null && f_2.d == null) return@relaunch false

                    val token: Any
                    val activityThread: Any
                    val application: Application
                    val callbacks: f_2.a_2
                    try {
                        // A null from either read, or any exception while reading or while
                        // registering the lifecycle callbacks, returns false before anything is
                        // posted, so the fallback recreate runs.
                        token = f_2.c.get(activity) ?: return@relaunch false
                        activityThread = f_2.b.get(activity) ?: return@relaunch false
                        application = activity.application
                        callbacks = f_2.a_2(activity)
                        application.registerActivityLifecycleCallbacks(callbacks)
                    } catch (t: Throwable) {
                        return@relaunch false
                    }
                    val handler = f_2.g
                    try {
                        // c_2 is posted before the relaunch and d_2 inside finally, so d_2 is
                        // posted with the application and the callbacks whether or not the
                        // relaunch throws. Both go to the handler f_2.g.
                        handler.post(c_2(callbacks, token))
                        try {
                            if (shouldWorkaround) {
                                relaunchMethod!!.invoke(
                                    activityThread, token, null, null, 0, false, null, null, false, false
                                )
                            } else {
                                activity.recreate()
                            }
                        } finally {
                            handler.post(d_2(application, callbacks))
                        }
                        true
                    } catch (t: Throwable) {
                        // An exception from the relaunch, or from the recreate inside the wrapper,
                        // yields false. activity.recreate() below then runs once more, after d_2
                        // has already been posted.
                        false
                    }
                }
                if (!relaunched) {
                    activity.recreate()
                }
            }

            // Refreshes the filter chips of the events list from the current filter state.
            1 -> {
                val fragment = target as EventsListFragment
                val filterState = fragment.filterState
                // Any selected option styles the options chip as active: stroked background,
                // primary color, and the labels joined with commas. For example, labels Career and
                // Workshop become "Career, Workshop".
                if (filterState.selectedOptions.size > 0) {
                    val binding = fragment.binding!!
                    binding.optionsContainer.background = fragment.createStrokedBackground()
                    val binding2 = fragment.binding!!
                    binding2.optionsText.setTextColor(AppSettings.primaryColor)

                    val binding3 = fragment.binding!!
                    var optionLabels = ""
                    var first = true
                    for (option in filterState.selectedOptions) {
                        if (!first) {
                            optionLabels = optionLabels + ", "
                        } else {
                            first = false
                        }
                        optionLabels = optionLabels + option.optionLabel
                    }
                    binding3.optionsText.text = optionLabels
                    val binding4 = fragment.binding!!
                    // Only the width field of the existing layout params changes here. A
                    // DelayedRefresh with kind 1 is posted on the main looper 200 ms later.
                    binding4.optionsContainer.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    val delayedCallback = DelayedRefresh(fragment, 1)
                    Handler(Looper.getMainLooper()).postDelayed(delayedCallback, 200L)
                } else {
                    // With no selected options, the chip returns to the outline background, the
                    // placeholder color and the hint text.
                    val binding = fragment.binding!!
                    binding.optionsContainer.background =
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.bg_button_outline
                            )
                    val binding2 = fragment.binding!!
                    binding2.optionsText.setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.text_customsearch_placeholder
                            )
                        )
                    val binding3 = fragment.binding!!
                    binding3.optionsText.text = fragment.requireContext().getString(R.string.event_type_hint)
                    val binding4 = fragment.binding!!
                    val layoutParams = binding4.optionsContainer.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    val binding5 = fragment.binding!!
                    // Passing the same layout params object back through the setter makes the view
                    // request a new layout with the WRAP_CONTENT width.
                    binding5.optionsContainer.layoutParams = layoutParams
                }
                if (filterState.whenFilter.length > 0) {
                    val binding = fragment.binding!!
                    binding.whenText.setTextColor(AppSettings.primaryColor)

                    val binding2 = fragment.binding!!
                    val context = fragment.requireContext()
                    // The label is looked up first in the presenter's paging "when" child, keyed
                    // by whenFilter. A missing child, or a null or blank value, falls through to
                    // the built-in labels below.
                    val whenField = fragment.presenter?.paging?.getChild("when")
                    var userPickedTs: String? = null
                    if (whenField != null) {
                        userPickedTs = whenField.getString(filterState.whenFilter)
                    }
                    // Fall back to the built-in labels.
                    if (userPickedTs.isNullOrBlank()) {
                        // A key that is not listed shows the select placeholder. For example, a
                        // whenFilter of "next_year" with no paging label reads as the placeholder.
                        userPickedTs = when (filterState.whenFilter) {
                            "next_month" -> context.getString(R.string.customsearch_value_nextMonth)
                            "this_week" -> context.getString(R.string.customsearch_value_thisWeek)
                            "this_month" -> context.getString(R.string.customsearch_value_thisMonth)
                            "past" -> context.getString(R.string.customsearch_value_past)
                            "today" -> context.getString(R.string.customsearch_value_today)
                            else -> context.getString(R.string.customsearch_placeholder_select)
                        }
                    }
                    binding2.whenText.text = userPickedTs
                    val binding3 = fragment.binding!!
                    binding3.whenContainer.background = fragment.createStrokedBackground()
                } else {
                    // An empty whenFilter restores the placeholder color, the default when text
                    // and the outline background.
                    val binding = fragment.binding!!
                    binding.whenText.setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.text_customsearch_placeholder
                            )
                        )
                    val binding2 = fragment.binding!!
                    binding2.whenText.text = fragment.requireContext().getString(R.string.customsearch_filter_when)
                    val binding3 = fragment.binding!!
                    binding3.whenContainer.background =
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.bg_button_outline
                            )
                }
                // The attending chip follows the same active and inactive styling as the options
                // and when chips.
                if (filterState.attending) {
                    val binding = fragment.binding!!
                    binding.attendingText.setTextColor(AppSettings.primaryColor)
                    val binding2 = fragment.binding!!
                    binding2.attendingContainer.background = fragment.createStrokedBackground()
                } else {
                    val binding = fragment.binding!!
                    binding.attendingText.setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.text_customsearch_placeholder
                            )
                        )
                    val binding2 = fragment.binding!!
                    binding2.attendingContainer.background =
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.bg_button_outline
                            )
                }
                // The type chip is active whenever hasActiveFilters is true. It then hides its
                // placeholder and shows a count badge tinted with the primary color, and the badge
                // background must be a GradientDrawable for the tint.
                if (filterState.hasActiveFilters()) {
                    val binding = fragment.binding!!
                    binding.typeContainer.background = fragment.createStrokedBackground()
                    val binding2 = fragment.binding!!
                    binding2.typeText.setTextColor(AppSettings.primaryColor)
                    val binding3 = fragment.binding!!
                    binding3.typePlaceholder.visibility = View.GONE
                    val binding4 = fragment.binding!!
                    binding4.typeCount.visibility = View.VISIBLE
                    val binding5 = fragment.binding!!
                    (binding5.typeCount.background as GradientDrawable).setColor(
                        AppSettings.primaryColor
                    )
                    val binding6 = fragment.binding!!
                    // Count every active filter; a custom filter without selected values counts once.
                    var typeCount = 0
                    if (filterState.attending) {
                        typeCount++
                    }
                    if (filterState.whenFilter.length > 0) {
                        typeCount++
                    }
                    // For example, attending on, whenFilter "today", two selected options, and two
                    // custom filters with three and zero selected values give 1 + 1 + 2 + 3 + 1 =
                    // 8.
                    typeCount += filterState.selectedOptions.size
                    for ((_, value) in filterState.customFilterMap) {
                        typeCount += if (value.selectedValues.size > 0) value.selectedValues.size else 1
                    }
                    binding6.typeCount.text = typeCount.toString()
                } else {
                    // Otherwise the type chip returns to the outline background and placeholder
                    // color, shows its placeholder and hides the count.
                    val binding = fragment.binding!!
                    binding.typeContainer.background =
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.bg_button_outline
                            )
                    val binding2 = fragment.binding!!
                    binding2.typeText.setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.text_customsearch_placeholder
                            )
                        )
                    val binding3 = fragment.binding!!
                    binding3.typePlaceholder.visibility = View.VISIBLE
                    val binding4 = fragment.binding!!
                    binding4.typeCount.visibility = View.GONE
                }
            }

            // Shows the soft keyboard for the view.
            2 -> {
                val view = target as View
                // The InputMethodManager is looked up from the view's own context. SHOW_IMPLICIT
                // marks the request as one the user did not make explicitly.
                val imm: InputMethodManager? =
                    ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
                imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }

            3 -> {
                val fm = target as FirebaseMessaging
                if (fm.f.b()) {
                    fm.j()
                }
            }

            // Notifies every listener of the dispatcher.
            4 -> {
                val dispatcher = target as Dispatcher
                // Listeners are called in list order, on whichever thread runs this runnable.
                for (callback in dispatcher.listeners) {
                    callback.onDispatch()
                }
            }

            5 -> {
                val fragment = target as VirtualFairDetailFragment
                // Kind 5 only shows the fragment's existing mBottomSheetDialog; the dialog is not
                // created here.
                fragment.mBottomSheetDialog.show()
            }

            else -> {
                (target as i0_2).a()
            }
        }
    }
}
