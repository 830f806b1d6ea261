/*
 * Lets the user build a job-search filter: seven multi-select categories chosen on a pick-list
 * screen, a location with a distance radius, a sort order, two checkboxes, a category spinner and
 * removable rows for any other filter key. onCreate tints the three selection backgrounds and lays
 * out the sort and distance rows. onStart restores a location passed in the arguments, and
 * onDataChanged reveals the rows that the presenter's filter definitions contain and refills them
 * from a filter_json argument. Picker screens return through onActivityResult with request code 1
 * and the location screen with request code 2. The ID lists, distance, locationResult, filterJson
 * and the arguments bundle hold the shared state, and consumed argument keys are removed so each
 * restore runs only once.
 */
package com.torlator.csmandroid.ui.job_filter

import compat.ColorCompat
import app.common.ViewInflater
import app.analytics.AnalyticsHolder
import app.binding.DetailFormBinding
import app.filter.FilterJobLoader
import app.jobfilter.ClearFiltersClickListener
import app.jobfilter.DeadlineSortClickListener
import app.jobfilter.FilterApplyClickListener
import app.jobfilter.FilterDataCallback
import app.jobfilter.FilterResetClickListener
import app.jobfilter.FilterChipClickListener as FilterRowClickListener
import app.jobfilter.KeywordSortClickListener
import app.jobfilter.LocationClickListener
import app.jobfilter.PageSizeClickListener
import app.jobfilter.PostDateSortClickListener
import app.jobfilter.SortResetClickListener
import app.json.AppSettings
import app.json.JsonWrapper
import app.jobs2.AddressList
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.picklist.PickListActivity
import org.json.JSONObject
import java.util.Locale

/**
 * Acts as its own FilterDataCallback, and onDataChanged below is that callback. Definitions are
 * read through presenter?.filters, so labels come back null until the presenter has filters.
 */
class JobFilterActivity : PresenterActivity<JobFilterViewModel, FilterDataCallback, DetailFormBinding>(DetailFormBinding::inflate), FilterDataCallback {
    /**
     * Location picked on the location screen (request code 2) or passed in through arguments. A
     * non-empty label turns on the distance row and keyword sort, and the clear-filter action sets
     * this back to null.
     */
    @JvmField var locationResult: AddressList.Address2? = null
    /**
     * Highlight for the first segment of a segmented row, built and tinted in onCreate. In Arabic
     * the sides swap, so the last segment takes it instead.
     */
    @JvmField var leftEdgeBackground: LayerDrawable? = null
    /**
     * Highlight for the last segment of a row, moved to the first segment when the language is
     * Arabic.
     */
    @JvmField var rightEdgeBackground: LayerDrawable? = null
    /**
     * Highlight for segments between the two ends, such as the keyword-sort button and the 15, 25,
     * 50 and 75 distance buttons.
     */
    @JvmField var selectedBackground: LayerDrawable? = null
    /**
     * IDs chosen for the major category, sent to the picker as the preselection. A picker result
     * or a restored filter_json replaces the whole list, while the clear-filter action empties it
     * in place. The six lists below follow the same rules for their own keys.
     */
    @JvmField var majorIds = ArrayList<String>()
    @JvmField var jobTypeIds = ArrayList<String>()
    @JvmField var industryIds = ArrayList<String>()
    @JvmField var workAuthIds = ArrayList<String>()
    @JvmField var classLevelIds = ArrayList<String>()
    @JvmField var jobFunctionIds = ArrayList<String>()
    @JvmField var remoteOnsiteIds = ArrayList<String>()
    /**
     * Distance radius, 25 unless set through setDistanceFilter. Any value is stored, but only 5,
     * 15, 25, 50, 75 and 100 highlight a button.
     */
    @JvmField var distance = 25
    /**
     * Raw values for the extra rows restored from filter_json, keyed as in that JSON, plus job_emp
     * and job_emp_name. addFilterRow itself puts nothing here, and the clear-filter action swaps
     * in a new empty object.
     */
    @JvmField var filterJson = JSONObject()

    // Adds a removable row for a filter that has no dedicated picker
    fun addFilterRow(key: String?, label: String, value: String) {
        // Reveals the row container as soon as the first row exists. Only the clear-filter action
        // hides it again, and it removes every row at the same time.
        binding.footerLayout.visibility = View.VISIBLE
        // The row is inflated without a parent and appended to the end of sectionLayout, so rows
        // appear in the order they are added. Recording the value in filterJson is left to the
        // caller.
        val filterSection = layoutInflater.inflate(R.layout.section_custom_filter, null)
        filterSection.findViewById<TextView>(R.id.value_text).text = label
        filterSection.findViewById<TextView>(R.id.number_text).text = value
        // The listener receives this row's key and view, which ties the minus control to this row
        // alone.
        filterSection.findViewById<TextView>(R.id.minus_text).setOnClickListener(FilterRowClickListener(this@JobFilterActivity, key, filterSection, 0))
        binding.sectionLayout.addView(filterSection)
    }

    /**
     * Unhighlights all four sort buttons so the caller can then highlight exactly one. The
     * keyword-sort button (durationText) gets a separate disabled drawable while it is disabled,
     * so its enabled state must be set before this runs.
     */
    fun resetSortButtons() {
        binding.startText.background = null
        binding.startText.setTextColor(ColorCompat.getColor(this, R.color.button_text_color))
        if (binding.durationText.isEnabled) {
            binding.durationText.background = null
        } else {
            binding.durationText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.transparent_rect_disabled)
        }
        binding.durationText.setTextColor(ColorCompat.getColor(this, R.color.button_text_color))
        binding.roleText.background = null
        binding.roleText.setTextColor(ColorCompat.getColor(this, R.color.button_text_color))
        binding.endText.background = null
        binding.endText.setTextColor(ColorCompat.getColor(this, R.color.button_text_color))
    }

    /**
     * Puts the screen into its no-location state. Keyword sort is disabled, the default sort
     * button (startText) is highlighted and sort_order is removed from arguments. The six distance
     * buttons turn grey, lose their listeners and their highlight, and bannerImage is hidden.
     * Called from onCreate, from the clear-filter action and when the location screen returns an
     * empty label.
     */
    fun selectDefaultSort() {
        // Disabled before resetSortButtons runs, so that call draws the disabled background on
        // this button.
        binding.durationText.isEnabled = false
        resetSortButtons()
        // Arabic is laid out right to left, so the first segment takes the right-edge highlight.
        if (Locale.getDefault().language == "ar") {
            binding.startText.background = rightEdgeBackground
        } else {
            binding.startText.background = leftEdgeBackground
        }
        binding.startText.setTextColor(ColorCompat.getColor(this, R.color.selection_text))
        // Dropping the key records the default choice, which matches the empty-value branch in
        // onCreate.
        arguments.remove("sort_order")
        // The end segments of the distance row also swap sides for Arabic, the same as the
        // selected backgrounds.
        if (Locale.getDefault().language == "ar") {
            binding.speakerText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.square_right_disabled)
            binding.dateText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.square_left_disabled)
        } else {
            binding.speakerText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.square_left_disabled)
            binding.dateText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.square_right_disabled)
        }
        // The middle distance buttons get the disabled rectangle, matching the greyed end segments
        // above.
        binding.timeText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.transparent_rect_disabled)
        binding.locationText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.transparent_rect_disabled)
        binding.descriptionText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.transparent_rect_disabled)
        binding.countText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.transparent_rect_disabled)
        setDistanceTextColors(ColorCompat.getColor(this, R.color.button_text_color))
        // Removing the listeners keeps the greyed distance buttons from reacting to taps while no
        // location is set. enableFilterControls attaches them again.
        binding.speakerText.setOnClickListener(null)
        binding.timeText.setOnClickListener(null)
        binding.locationText.setOnClickListener(null)
        binding.descriptionText.setOnClickListener(null)
        binding.countText.setOnClickListener(null)
        binding.dateText.setOnClickListener(null)
        binding.bannerImage.visibility = View.GONE
    }

    /**
     * Puts the screen into its location-set state, the inverse of selectDefaultSort. Keyword sort
     * becomes enabled and selected, with "&sort=kwmatch" stored in arguments. The distance buttons
     * get their normal backgrounds and listeners, bannerImage is shown, and the stored distance is
     * highlighted again. Called when a location result has a non-empty label and from onStart.
     */
    fun enableFilterControls() {
        // Enabled before resetSortButtons runs, so that call clears the background instead of
        // drawing the disabled one.
        binding.durationText.isEnabled = true
        resetSortButtons()
        binding.durationText.background = selectedBackground
        binding.durationText.setTextColor(ColorCompat.getColor(this, R.color.selection_text))
        // onCreate matches this same value when it picks which sort button to highlight.
        arguments.putString("sort_order", "&sort=kwmatch")
        if (Locale.getDefault().language == "ar") {
            binding.speakerText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.square_right)
            binding.dateText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.square_left)
        } else {
            binding.speakerText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.square_left)
            binding.dateText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.square_right)
        }
        binding.timeText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.transparent_rect)
        binding.locationText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.transparent_rect)
        binding.descriptionText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.transparent_rect)
        binding.countText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.transparent_rect)
        setDistanceTextColors(ColorCompat.getColor(this, R.color.button_text_color))
        binding.speakerText.setOnClickListener(SortResetClickListener(this@JobFilterActivity, 0))
        binding.timeText.setOnClickListener(PostDateSortClickListener(this@JobFilterActivity, 1))
        binding.locationText.setOnClickListener(PostDateSortClickListener(this@JobFilterActivity, 2))
        binding.descriptionText.setOnClickListener(DeadlineSortClickListener(this@JobFilterActivity, 2))
        binding.countText.setOnClickListener(FilterResetClickListener(this@JobFilterActivity, 1))
        binding.dateText.setOnClickListener(PageSizeClickListener(this@JobFilterActivity, 2))
        binding.bannerImage.setOnClickListener(ClearFiltersClickListener(this@JobFilterActivity, 2))
        binding.bannerImage.visibility = View.VISIBLE
        // A stored 0 falls back to 25 without logging. Any other value logs the activation event
        // and is applied again. After a clear-filter, which resets distance to 25, a new location
        // therefore highlights the 25 button.
        if (distance == 0) {
            setDistanceFilter(25)
        } else {
            ViewInflater.logEvent("value", 1, AnalyticsHolder.get(), "job_search_activate_distance")
            setDistanceFilter(distance)
        }
    }

    /**
     * Stores the radius and repaints all six distance buttons. Each first gets its plain enabled
     * background and normal text color, then the button matching value gets the selected
     * background. For example 50 highlights descriptionText, while a value outside the six leaves
     * every button plain. This method attaches no listeners, so callers that need working buttons
     * go through enableFilterControls.
     */
    fun setDistanceFilter(value: Int) {
        distance = value
        if (ViewInflater.isLanguage("ar")) {
            binding.speakerText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.square_right)
            binding.dateText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.square_left)
        } else {
            binding.speakerText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.square_left)
            binding.dateText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.square_right)
        }
        binding.timeText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.transparent_rect)
        binding.locationText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.transparent_rect)
        binding.descriptionText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.transparent_rect)
        binding.countText.background = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.transparent_rect)
        binding.speakerText.setTextColor(ColorCompat.getColor(this, R.color.button_text_color))
        binding.timeText.setTextColor(ColorCompat.getColor(this, R.color.button_text_color))
        binding.locationText.setTextColor(ColorCompat.getColor(this, R.color.button_text_color))
        binding.descriptionText.setTextColor(ColorCompat.getColor(this, R.color.button_text_color))
        binding.countText.setTextColor(ColorCompat.getColor(this, R.color.button_text_color))
        binding.dateText.setTextColor(ColorCompat.getColor(this, R.color.button_text_color))
        when (value) {
            // The end values 5 and 100 use the edge drawables so the highlight follows the row's
            // outer ends. In Arabic, 100 takes the left-edge drawable and 5 the right-edge one.
            // The four middle values use selectedBackground.
            5 -> {
                if (ViewInflater.isLanguage("ar")) {
                    binding.speakerText.background = rightEdgeBackground
                } else {
                    binding.speakerText.background = leftEdgeBackground
                }
                binding.speakerText.setTextColor(ColorCompat.getColor(this, R.color.selection_text))
            }
            15 -> {
                binding.timeText.background = selectedBackground
                binding.timeText.setTextColor(ColorCompat.getColor(this, R.color.selection_text))
            }
            25 -> {
                binding.locationText.background = selectedBackground
                binding.locationText.setTextColor(ColorCompat.getColor(this, R.color.selection_text))
            }
            50 -> {
                binding.descriptionText.background = selectedBackground
                binding.descriptionText.setTextColor(ColorCompat.getColor(this, R.color.selection_text))
            }
            75 -> {
                binding.countText.background = selectedBackground
                binding.countText.setTextColor(ColorCompat.getColor(this, R.color.selection_text))
            }
            100 -> {
                if (ViewInflater.isLanguage("ar")) {
                    binding.dateText.background = leftEdgeBackground
                } else {
                    binding.dateText.background = rightEdgeBackground
                }
                binding.dateText.setTextColor(ColorCompat.getColor(this, R.color.selection_text))
            }
        }
    }

    /**
     * Applies one text color to all six distance buttons. The callers here pass the normal button
     * color to remove a highlight's text color.
     */
    fun setDistanceTextColors(color: Int) {
        binding.speakerText.setTextColor(color)
        binding.timeText.setTextColor(color)
        binding.locationText.setTextColor(color)
        binding.descriptionText.setTextColor(color)
        binding.countText.setTextColor(color)
        binding.dateText.setTextColor(color)
    }


    /**
     * Opens the shared pick-list screen for class levels with the current IDs preselected. Every
     * picker here uses request code 1, and onActivityResult tells the categories apart by the
     * filter_key read back from the result intent, so this key must match one of its branches. The
     * label comes from the presenter's definitions and is null if they have not loaded.
     */
    fun openClassLevelPicker() {
        val classLevelIntent = Intent(this, PickListActivity::class.java)
        classLevelIntent.putStringArrayListExtra("selected_picks_ids", classLevelIds)
        classLevelIntent.putExtra("filter_key", "class_level")
        classLevelIntent.putExtra("field_class", "job")
        classLevelIntent.putExtra("field_label", presenter?.filters?.itemsByKey?.get("class_level")?.label)
        // The search box is hidden for class_level, job_type, symp_remote_onsite and
        // work_authorization, and left visible for the other three pickers.
        classLevelIntent.putExtra("hide_search", true)
        startActivityForResult(classLevelIntent, 1)
        // Applied right after starting the picker, so it slides in from the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Same pattern for industries, but field_class is employer_profile instead of job and the
     * search box stays visible.
     */
    fun openIndustryPicker() {
        val industriesIntent = Intent(this, PickListActivity::class.java)
        industriesIntent.putStringArrayListExtra("selected_picks_ids", industryIds)
        industriesIntent.putExtra("filter_key", "industry")
        industriesIntent.putExtra("field_class", "employer_profile")
        industriesIntent.putExtra("field_label", presenter?.filters?.itemsByKey?.get("industry")?.label)
        startActivityForResult(industriesIntent, 1)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Same pattern for job functions, with search left visible.
     */
    fun openJobFunctionPicker() {
        val jobFunctionIntent = Intent(this, PickListActivity::class.java)
        jobFunctionIntent.putStringArrayListExtra("selected_picks_ids", jobFunctionIds)
        jobFunctionIntent.putExtra("filter_key", "job_function")
        jobFunctionIntent.putExtra("field_class", "job")
        jobFunctionIntent.putExtra("field_label", presenter?.filters?.itemsByKey?.get("job_function")?.label)
        startActivityForResult(jobFunctionIntent, 1)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Same pattern for job types, with search hidden.
     */
    fun openJobTypePicker() {
        val jobTypeIntent = Intent(this, PickListActivity::class.java)
        jobTypeIntent.putStringArrayListExtra("selected_picks_ids", jobTypeIds)
        jobTypeIntent.putExtra("filter_key", "job_type")
        jobTypeIntent.putExtra("field_class", "job")
        jobTypeIntent.putExtra("field_label", presenter?.filters?.itemsByKey?.get("job_type")?.label)
        jobTypeIntent.putExtra("hide_search", true)
        startActivityForResult(jobTypeIntent, 1)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Same pattern for majors, with search left visible.
     */
    fun openMajorPicker() {
        val majorsIntent = Intent(this, PickListActivity::class.java)
        majorsIntent.putStringArrayListExtra("selected_picks_ids", majorIds)
        majorsIntent.putExtra("filter_key", "major")
        majorsIntent.putExtra("field_class", "job")
        majorsIntent.putExtra("field_label", presenter?.filters?.itemsByKey?.get("major")?.label)
        startActivityForResult(majorsIntent, 1)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Same pattern for the symp_remote_onsite key, with search hidden.
     */
    fun openRemoteOnsitePicker() {
        val onsiteIntent = Intent(this, PickListActivity::class.java)
        onsiteIntent.putStringArrayListExtra("selected_picks_ids", remoteOnsiteIds)
        onsiteIntent.putExtra("filter_key", "symp_remote_onsite")
        onsiteIntent.putExtra("field_class", "job")
        onsiteIntent.putExtra("field_label", presenter?.filters?.itemsByKey?.get("symp_remote_onsite")?.label)
        onsiteIntent.putExtra("hide_search", true)
        startActivityForResult(onsiteIntent, 1)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Same pattern for work authorization, with search hidden.
     */
    fun openWorkAuthPicker() {
        val workAuthIntent = Intent(this, PickListActivity::class.java)
        workAuthIntent.putStringArrayListExtra("selected_picks_ids", workAuthIds)
        workAuthIntent.putExtra("filter_key", "work_authorization")
        workAuthIntent.putExtra("field_class", "job")
        workAuthIntent.putExtra("field_label", presenter?.filters?.itemsByKey?.get("work_authorization")?.label)
        workAuthIntent.putExtra("hide_search", true)
        startActivityForResult(workAuthIntent, 1)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Runs in two phases. First it walks the presenter's filter keys: for each key that has a
     * dedicated control, it reveals that control and attaches listeners, and any other key goes to
     * addedKeys. Then, if the arguments carry a non-empty filter_json, it refills those controls
     * and turns recognised extra keys into removable rows. Finally it removes filter_json, so a
     * later call neither restores again nor adds the rows twice.
     */
    override fun onDataChanged() {
        // Keys without a dedicated picker; restored later as removable rows
        val addedKeys = ArrayList<String>()
        // Keys are visited in the map's own order, which sets the order of addedKeys and therefore
        // the order of the extra rows.
        presenter?.filters?.itemsByKey?.keys?.forEach { key ->
            when (key) {
                "industry" -> {
                    // Swaps the select placeholder for none only while the placeholder is still
                    // showing, so text set by a picker result or a restore is kept. The same check
                    // guards each category below.
                    if (binding.labelText.text == getString(R.string.select)) binding.labelText.text = getString(R.string.none)
                    binding.labelText.setOnClickListener(SortResetClickListener(this@JobFilterActivity, 2))
                    binding.iconImage.setOnClickListener(KeywordSortClickListener(this@JobFilterActivity, 2))
                    binding.priceText.text = presenter?.filters?.itemsByKey?.get("industry")?.label
                    binding.labelText.visibility = View.VISIBLE
                    binding.iconImage.visibility = View.VISIBLE
                    binding.priceText.visibility = View.VISIBLE
                }
                "class_level" -> {
                    if (binding.titleText.text == getString(R.string.select)) binding.titleText.text = getString(R.string.none)
                    binding.titleText.setOnClickListener(FilterApplyClickListener(this@JobFilterActivity, 0))
                    binding.avatarImage.setOnClickListener(LocationClickListener(this@JobFilterActivity, 0))
                    binding.subtitleText.text = presenter?.filters?.itemsByKey?.get("class_level")?.label
                    binding.titleText.visibility = View.VISIBLE
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.avatarImage.visibility = View.VISIBLE
                }
                "job_function" -> {
                    if (binding.statusText.text == getString(R.string.select)) binding.statusText.text = getString(R.string.none)
                    binding.statusText.setOnClickListener(SortResetClickListener(this@JobFilterActivity, 1))
                    binding.photoImage.setOnClickListener(KeywordSortClickListener(this@JobFilterActivity, 1))
                    binding.nameText.text = presenter?.filters?.itemsByKey?.get("job_function")?.label
                    binding.statusText.visibility = View.VISIBLE
                    binding.nameText.visibility = View.VISIBLE
                    binding.photoImage.visibility = View.VISIBLE
                }
                "job_type" -> {
                    if (binding.emailText.text == getString(R.string.select)) binding.emailText.text = getString(R.string.none)
                    binding.emailText.setOnClickListener(PageSizeClickListener(this@JobFilterActivity, 1))
                    binding.logoImage.setOnClickListener(ClearFiltersClickListener(this@JobFilterActivity, 1))
                    binding.phoneText?.text = presenter?.filters?.itemsByKey?.get("job_type")?.label
                    binding.emailText.visibility = View.VISIBLE
                    binding.phoneText?.visibility = View.VISIBLE
                    binding.logoImage.visibility = View.VISIBLE
                }
                "work_authorization" -> {
                    if (binding.companyText.text == getString(R.string.select)) binding.companyText.text = getString(R.string.none)
                    binding.companyText.setOnClickListener(PageSizeClickListener(this@JobFilterActivity, 0))
                    binding.thumbnailImage.setOnClickListener(ClearFiltersClickListener(this@JobFilterActivity, 0))
                    binding.workAuthText.text = presenter?.filters?.itemsByKey?.get("work_authorization")?.label
                    binding.companyText.visibility = View.VISIBLE
                    binding.workAuthText.visibility = View.VISIBLE
                    binding.thumbnailImage.visibility = View.VISIBLE
                }
                "symp_remote_onsite" -> {
                    if (binding.errorText?.text == getString(R.string.select)) binding.errorText?.text = getString(R.string.none)
                    binding.errorText?.setOnClickListener(FilterApplyClickListener(this@JobFilterActivity, 1))
                    binding.badgeImage?.setOnClickListener(LocationClickListener(this@JobFilterActivity, 1))
                    binding.moreText?.text = presenter?.filters?.itemsByKey?.get("symp_remote_onsite")?.label
                    binding.errorText?.visibility = View.VISIBLE
                    binding.moreText?.visibility = View.VISIBLE
                    binding.badgeImage?.visibility = View.VISIBLE
                }
                "major" -> {
                    if (binding.addressText.text == getString(R.string.select)) binding.addressText.text = getString(R.string.none)
                    binding.addressText.setOnClickListener(DeadlineSortClickListener(this@JobFilterActivity, 1))
                    binding.mapImage.setOnClickListener(FilterResetClickListener(this@JobFilterActivity, 0))
                    binding.notesText.text = presenter?.filters?.itemsByKey?.get("major")?.label
                    binding.addressText.visibility = View.VISIBLE
                    binding.notesText.visibility = View.VISIBLE
                    binding.mapImage.visibility = View.VISIBLE
                }
                "exclude_applied_jobs" -> {
                    // Only reveals the checkboxes; their checked state comes from filter_json
                    // further down.
                    binding.hintText.visibility = View.VISIBLE
                    binding.notifyCheckBox.visibility = View.VISIBLE
                    binding.agreeCheckBox.visibility = View.VISIBLE
                }
                "ocr" -> {
                    // Fills the spinner with the labels of the ocr children in their given order.
                    // The restore step later finds the stored entry by label in this same list.
                    val ocrItems = presenter?.filters!!.childrenOf("ocr")
                    val ocrLabels = ArrayList<String>()
                    ocrItems?.forEach { item ->
                        ocrLabels.add(item.label)
                    }

                    val adapter = ArrayAdapter(this, R.layout.spinner_category_item, ocrLabels)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    binding.categorySpinner.adapter = adapter
                    // A spinner with one option offers no choice, so the spinner and its helper
                    // text stay hidden unless there are at least two labels. The adapter is set
                    // either way.
                    if (ocrLabels.size > 1) {
                        binding.categorySpinner.visibility = View.VISIBLE
                        binding.helperText.visibility = View.VISIBLE
                    } else {
                        binding.categorySpinner.visibility = View.GONE
                        binding.helperText.visibility = View.GONE
                    }
                }
                else -> addedKeys.add(key)
            }
        }

        // The location section is shown whatever keys the definitions contain.
        binding.locationTitle.visibility = View.VISIBLE
        binding.overlayLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        // Defaults to an empty string, so a missing key and an empty value both skip the restore.
        val filterString = arguments.getString("filter_json", "")
        if (arguments.containsKey("filter_json") && filterString.length > 0) {
            val srcJson = JSONObject(arguments.getString("filter_json"))
            val filter = JsonWrapper(srcJson)
            // Each category block runs only when the JSON has at least one non-empty value for it.
            // It replaces the matching ID list with those values and shows their labels joined
            // with commas: major IDs a and b labelled Art and Biology show "Art, Biology". A
            // category with no values keeps its current list and text, and the six blocks below
            // follow the same steps.
            if (JsonWrapper.getNonEmptyStrings(filter, "major").size > 0) {
                var majorsText = ""
                var i = 0
                majorIds = JsonWrapper.getNonEmptyStrings(filter, "major")
                // The counter only keeps the separator off the first label.
                majorIds.forEach { element ->
                    if (i != 0) majorsText += ", "
                    majorsText += presenter?.filters?.childrenOf("major")?.firstOrNull { it.key == element }?.label
                    i++
                }
                binding.addressText.text = majorsText
            }
            if (JsonWrapper.getNonEmptyStrings(filter, "job_type").size > 0) {
                var typesText = ""
                var i = 0
                jobTypeIds = JsonWrapper.getNonEmptyStrings(filter, "job_type")
                jobTypeIds.forEach { element ->
                    if (i != 0) typesText += ", "
                    typesText += presenter?.filters?.childrenOf("job_type")?.firstOrNull { it.key == element }?.label
                    i++
                }
                binding.emailText.text = typesText
            }
            if (JsonWrapper.getNonEmptyStrings(filter, "work_authorization").size > 0) {
                var authText = ""
                var i = 0
                workAuthIds = JsonWrapper.getNonEmptyStrings(filter, "work_authorization")
                workAuthIds.forEach { element ->
                    if (i != 0) authText += ", "
                    authText += presenter?.filters?.childrenOf("work_authorization")?.firstOrNull { it.key == element }?.label
                    i++
                }
                binding.companyText.text = authText
            }
            if (JsonWrapper.getNonEmptyStrings(filter, "industry").size > 0) {
                var industryText = ""
                var i = 0
                industryIds = JsonWrapper.getNonEmptyStrings(filter, "industry")
                industryIds.forEach { element ->
                    if (i != 0) industryText += ", "
                    industryText += presenter?.filters?.childrenOf("industry")?.firstOrNull { it.key == element }?.label
                    i++
                }
                binding.labelText.text = industryText
            }
            if (JsonWrapper.getNonEmptyStrings(filter, "class_level").size > 0) {
                var levelsText = ""
                var i = 0
                classLevelIds = JsonWrapper.getNonEmptyStrings(filter, "class_level")
                classLevelIds.forEach { element ->
                    if (i != 0) levelsText += ", "
                    levelsText += presenter?.filters?.childrenOf("class_level")?.firstOrNull { it.key == element }?.label
                    i++
                }
                binding.titleText.text = levelsText
            }
            if (JsonWrapper.getNonEmptyStrings(filter, "job_function").size > 0) {
                var funcsText = ""
                var i = 0
                jobFunctionIds = JsonWrapper.getNonEmptyStrings(filter, "job_function")
                jobFunctionIds.forEach { element ->
                    if (i != 0) funcsText += ", "
                    funcsText += presenter?.filters?.childrenOf("job_function")?.firstOrNull { it.key == element }?.label
                    i++
                }
                binding.statusText.text = funcsText
            }
            if (JsonWrapper.getNonEmptyStrings(filter, "symp_remote_onsite").size > 0) {
                var remoteOnsiteText = ""
                var i = 0
                remoteOnsiteIds = JsonWrapper.getNonEmptyStrings(filter, "symp_remote_onsite")
                remoteOnsiteIds.forEach { element ->
                    if (i != 0) remoteOnsiteText += ", "
                    remoteOnsiteText += presenter?.filters?.childrenOf("symp_remote_onsite")?.firstOrNull { it.key == element }?.label
                    i++
                }
                binding.errorText?.text = remoteOnsiteText
            }

            // Selects the spinner entry whose label belongs to the ocr child with the stored key.
            // getPosition searches labels, so this depends on the spinner having been filled from
            // the same children earlier in this call.
            if (filter.getString("ocr").length > 0 && binding.categorySpinner.adapter != null) {
                val spinnerAdapter = binding.categorySpinner.adapter as ArrayAdapter<String>
                val index = spinnerAdapter.getPosition( presenter?.filters?.itemsByKey?.get("ocr")?.children?.firstOrNull { it.key == filter.getString("ocr") }?.label)
                binding.categorySpinner.setSelection(index)
            }
            // Checks the box only when the stored flag is present and true; a false or missing
            // flag leaves it as it was.
            if (!filter.isNull("exclude_applied_jobs") && filter.getBoolean("exclude_applied_jobs", false)) {
                binding.notifyCheckBox.isChecked = true
            }
            // The second checkbox is driven by not_interested under the same rule.
            if (!filter.isNull("not_interested") && filter.getBoolean("not_interested", false)) {
                binding.agreeCheckBox.isChecked = true
            }

            // Builds display text for each unrecognised key that has a definition and appears in
            // the JSON, choosing by the definition type. radiogroup and picklist show the chosen
            // child's label, picklist_multi joins the labels with commas, yesno and monocheck show
            // the yes or no string, and text shows the raw string. Any other type, or a value that
            // yields empty text, adds no row.
            for (key in addedKeys) {
                val filterItem = presenter?.filters?.itemsByKey?.get(key)
                if (filterItem != null && srcJson.has(key)) {
                    var value = ""
                    when (filterItem.type) {
                        "radiogroup", "picklist" -> {
                            value = filterItem.children.firstOrNull{ it.key == filter.getString(key) }?.label ?: ""
                        }
                        "picklist_multi" -> {
                            var i = 0
                            JsonWrapper.getNonEmptyStrings(filter, key).forEach { element ->
                                if (i != 0) value += ", "
                                value += filterItem.children.firstOrNull{ it.key == element }?.label
                                ++i
                            }
                        }
                        "yesno", "monocheck" -> {
                            value = if (filter.getBoolean(key, false)) getString(R.string.yes) else getString(R.string.no)
                        }
                        "text" -> {
                            value = filter.getString(key)
                        }
                    }

                    if (value.length > 0) {
                        // The raw JSON value is stored rather than the display text, so filterJson
                        // keeps the value in its original form.
                        filterJson.put(key, filter.getValue(key))
                        addFilterRow(key, filterItem.label, value)
                    }
                }
            }

            // job_emp is not part of the definitions walk, so it is restored separately. Both the
            // ID and the name go into filterJson, and the name is shown under the employer label.
            if (srcJson.has("job_emp")) {
                filterJson.put("job_emp", filter.getValue("job_emp"))
                filterJson.put("job_emp_name", filter.getString("job_emp_name"))
                addFilterRow("job_emp", getString(R.string.employer), filter.getString("job_emp_name"))
            }
            // Consumed here so a later onDataChanged neither restores again nor duplicates the
            // rows.
            arguments.remove("filter_json")
        }
    }

    /**
     * Handles the two request codes this screen launches, but only when the result is RESULT_OK,
     * so a cancelled picker or location screen leaves state unchanged. super is called afterwards
     * in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // The picker returns display names and IDs as two lists, along with the
                    // filter_key this screen sent.
                    val selectedList = data?.getStringArrayListExtra("selected_picks")
                    val selectedIds = data?.getStringArrayListExtra("selected_picks_ids")
                    val valueKey = data?.getStringExtra("filter_key")
                    // Names are joined with commas: picking Junior and Senior for class_level sets
                    // titleText to "Junior, Senior" and classLevelIds to their IDs. An unknown
                    // filter_key changes nothing.
                    if (selectedList!!.size > 0) {
                        var text = ""
                        var index = 0
                        selectedList.forEach { name ->
                            if (index != 0) text += ", "
                            text += name
                            ++index
                        }

                        if (valueKey != null) {
                            when (valueKey) {
                                "class_level" -> {
                                    classLevelIds = selectedIds!!
                                    binding.titleText.text = text
                                }
                                "industry" -> {
                                    industryIds = selectedIds!!
                                    binding.labelText.text = text
                                }
                                "job_function" -> {
                                    jobFunctionIds = selectedIds!!
                                    binding.statusText.text = text
                                }
                                "job_type" -> {
                                    jobTypeIds = selectedIds!!
                                    binding.emailText.text = text
                                }
                                "major" -> {
                                    majorIds = selectedIds!!
                                    binding.addressText.text = text
                                }
                                "symp_remote_onsite" -> {
                                    remoteOnsiteIds = selectedIds!!
                                    binding.errorText?.text = text
                                }
                                "work_authorization" -> {
                                    workAuthIds = selectedIds!!
                                    binding.companyText.text = text
                                }
                            }
                        }
                    } else {
                        // An empty selection resets that category to a fresh empty list and the
                        // none text, the same state the clear-filter action leaves.
                        if (valueKey != null) {
                            when (valueKey) {
                                "class_level" -> {
                                    classLevelIds = ArrayList()
                                    binding.titleText.text = getString(R.string.none)
                                }
                                "industry" -> {
                                    industryIds = ArrayList()
                                    binding.labelText.text = getString(R.string.none)
                                }
                                "job_function" -> {
                                    jobFunctionIds = ArrayList()
                                    binding.statusText.text = getString(R.string.none)
                                }
                                "job_type" -> {
                                    jobTypeIds = ArrayList()
                                    binding.emailText.text = getString(R.string.none)
                                }
                                "major" -> {
                                    majorIds = ArrayList()
                                    binding.addressText.text = getString(R.string.none)
                                }
                                "symp_remote_onsite" -> {
                                    remoteOnsiteIds = ArrayList()
                                    binding.errorText?.text = getString(R.string.none)
                                }
                                "work_authorization" -> {
                                    workAuthIds = ArrayList()
                                    binding.companyText.text = getString(R.string.none)
                                }
                            }
                        }
                    }
                }
                2 -> {
                    // Builds the location from the eight extras in the location screen's result.
                    locationResult = AddressList.Address2(
                        data?.getStringExtra("location_search_text")!!,
                        data.getStringExtra("location_search_city")!!,
                        data.getStringExtra("location_search_state")!!,
                        data.getStringExtra("location_zip_text")!!,
                        data.getStringExtra("location_lat")!!,
                        data.getStringExtra("location_lon")!!,
                        data.getStringExtra("location_layer")!!,
                        data.getStringExtra("location_data")!!
                    )
                    // The label is shown before the check below, so an empty label also leaves the
                    // text empty.
                    binding.websiteText.text = locationResult?.label
                    // A non-empty label turns on distance and keyword sort; an empty one returns
                    // the screen to the no-location state.
                    if (locationResult!!.label.length > 0) {
                        enableFilterControls()
                    } else {
                        selectDefaultSort()
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sets up the toolbar, the tinted selection backgrounds, the sort row and the distance labels,
     * and leaves the screen in the no-location state. onStart runs afterwards and turns the
     * location controls on when the arguments carry a location.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.filter)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)

        // Each selected background is a layer list whose inner GradientDrawable is tinted with
        // AppSettings.primaryColor. All three must exist before selectDefaultSort runs at the end
        // of this method.
        leftEdgeBackground = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.square_left_selected) as LayerDrawable
        val selectedItem = leftEdgeBackground?.findDrawableByLayerId(R.id.transparent_square_left_selected) as GradientDrawable
        selectedItem.setColor(AppSettings.primaryColor)

        rightEdgeBackground = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.square_right_selected) as LayerDrawable
        val rightItem = rightEdgeBackground?.findDrawableByLayerId(R.id.transparent_square_right_selected) as GradientDrawable
        rightItem.setColor(AppSettings.primaryColor)

        selectedBackground = ColorCompat.DrawableHelper.getDrawable(this, R.drawable.transparent_rect_selected) as LayerDrawable
        val centerItem = selectedBackground?.findDrawableByLayerId(R.id.transparent_rect_selected) as GradientDrawable
        centerItem.setColor(AppSettings.primaryColor)

        binding.actionButton.setOnClickListener(FilterApplyClickListener(this@JobFilterActivity, 2))
        resetSortButtons()
        // Highlights the sort button that matches sort_order from arguments. An empty value means
        // startText, "&sort=kwmatch" durationText, "&sort=!postdate" roleText and "&sort=deadline"
        // endText; any other value highlights nothing.
        val orderValue = arguments.getString("sort_order", "")
        if (orderValue.length == 0) {
            if (ViewInflater.isLanguage("ar")) {
                binding.startText.background = rightEdgeBackground
            } else {
                binding.startText.background = leftEdgeBackground
            }
            binding.startText.setTextColor(ColorCompat.getColor(this, R.color.selection_text))
        } else if (orderValue == "&sort=kwmatch") {
            binding.durationText.background = selectedBackground
            binding.durationText.setTextColor(ColorCompat.getColor(this, R.color.selection_text))
        } else if (orderValue == "&sort=!postdate") {
            binding.roleText.background = selectedBackground
            binding.roleText.setTextColor(ColorCompat.getColor(this, R.color.selection_text))
        } else if (orderValue == "&sort=deadline") {
            if (ViewInflater.isLanguage("ar")) {
                binding.endText.background = leftEdgeBackground
            } else {
                binding.endText.background = rightEdgeBackground
            }
            binding.endText.setTextColor(ColorCompat.getColor(this, R.color.selection_text))
        }
        binding.startText.setOnClickListener(SortResetClickListener(this@JobFilterActivity,3))
        binding.durationText.setOnClickListener(KeywordSortClickListener(this@JobFilterActivity, 0))
        binding.roleText.setOnClickListener(PostDateSortClickListener(this@JobFilterActivity,0))
        binding.endText.setOnClickListener(DeadlineSortClickListener(this@JobFilterActivity,0))
        // Leaves the screen in the no-location state. As part of that it highlights startText
        // again and removes sort_order from arguments.
        selectDefaultSort()
        binding.overlayLayout.setOnClickListener(LocationClickListener(this@JobFilterActivity,2))
        // Distance labels use miles only when the default locale equals Locale.US exactly, so
        // en_GB or es_US get kilometres. The six buttons read 5, 15, 25, 50, 75 and 100, matching
        // the cases in setDistanceFilter.
        if (Locale.getDefault() == Locale.US) {
            binding.speakerText.text = String.format(getString(R.string.distance_miles), "5")
            binding.timeText.text = String.format(getString(R.string.distance_miles), "15")
            binding.locationText.text = String.format(getString(R.string.distance_miles), "25")
            binding.descriptionText.text = String.format(getString(R.string.distance_miles), "50")
            binding.countText.text = String.format(getString(R.string.distance_miles), "75")
            binding.dateText.text = String.format(getString(R.string.distance_miles), "100")
        } else {
            binding.speakerText.text = String.format(getString(R.string.distance_km), "5")
            binding.timeText.text = String.format(getString(R.string.distance_km), "15")
            binding.locationText.text = String.format(getString(R.string.distance_km), "25")
            binding.descriptionText.text = String.format(getString(R.string.distance_km), "50")
            binding.countText.text = String.format(getString(R.string.distance_km), "75")
            binding.dateText.text = String.format(getString(R.string.distance_km), "100")
        }
    }

    /**
     * Shows only the clear-filter action from the shared main menu, hiding search and info.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val mi = menu.findItem(R.id.action_clear_filter)
        val miSearch = menu.findItem(R.id.action_search)
        val miInfo = menu.findItem(R.id.action_info)
        miInfo.setVisible(false)
        miSearch.setVisible(false)
        mi.isVisible = true
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The home arrow acts as back. The clear-filter action logs an event and resets every control
     * this screen owns, from category texts and ID lists to extra rows, checkboxes, switch,
     * spinner, location, sort and distance. Both cases still fall through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        if (item.itemId == R.id.action_clear_filter) {
            ViewInflater.logEvent("value", 1, AnalyticsHolder.get(), "job_search_clear_filter")
            binding.categorySpinner.setSelection(0)
            binding.addressText.text = getString(R.string.none)
            binding.emailText.text = getString(R.string.none)
            binding.companyText.text = getString(R.string.none)
            binding.labelText.text = getString(R.string.none)
            binding.titleText.text = getString(R.string.none)
            binding.statusText.text = getString(R.string.none)
            binding.errorText?.text = getString(R.string.none)
            majorIds.clear()
            jobTypeIds.clear()
            workAuthIds.clear()
            industryIds.clear()
            classLevelIds.clear()
            jobFunctionIds.clear()
            remoteOnsiteIds.clear()
            // A new object rather than a cleared one, so the stored extra values are dropped
            // together with their rows.
            filterJson = JSONObject()
            binding.sectionLayout.removeAllViews()
            binding.footerLayout.visibility = View.GONE
            binding.notifyCheckBox.isChecked = false
            binding.agreeCheckBox.isChecked = false
            binding.enableSwitch?.isChecked = false
            binding.websiteText.text = getString(R.string.none)
            selectDefaultSort()
            distance = 25
            locationResult = null
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Restores a location passed through the arguments, before the base onStart runs. The keys are
     * then removed, because onStart also runs on every return from a picker or the location screen
     * and would otherwise overwrite the user's newer choice.
     */
    override fun onStart() {
        if (arguments.containsKey("location_search_text")) {
            // Missing parts default to empty strings, and the layer defaults to locality.
            locationResult = AddressList.Address2(
                arguments.getString("location_search_text", ""),
                arguments.getString("location_search_city", ""),
                arguments.getString("location_search_state", ""),
                arguments.getString("location_zip_text", ""),
                arguments.getString("location_lat", ""),
                arguments.getString("location_lon", ""),
                arguments.getString("location_layer", "locality"),
                arguments.getString("location_data", "")
            )
            binding.websiteText.text = locationResult?.label
            // enableFilterControls applies the current distance first, and the next line replaces
            // it with location_filter_distance, which is 25 when absent.
            enableFilterControls()
            setDistanceFilter(arguments.getInt("location_filter_distance", 25))
            arguments.remove("location_search_text")
            arguments.remove("location_search_city")
            arguments.remove("location_search_state")
            arguments.remove("location_zip_text")
            arguments.remove("location_lat")
            arguments.remove("location_lon")
            arguments.remove("location_layer")
            arguments.remove("location_data")
            arguments.remove("location_filter_distance")
        }
        super.onStart()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Creates a FilterJobLoader on first use and keeps it in FilterJobLoader.instance, so later
     * activities reuse the same loader. The returned factory wraps that shared instance.
     */
    override fun createPresenterFactory(): PresenterFactory<JobFilterViewModel> {

        FilterJobLoader.instance ?: let {
            FilterJobLoader.instance = FilterJobLoader()
        }
        val loader = FilterJobLoader.instance!!
        return JobFilterViewModel.Factory(loader)
    }
}
