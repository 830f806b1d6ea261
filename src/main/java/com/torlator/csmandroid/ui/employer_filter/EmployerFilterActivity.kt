/*
 * Shows a filter screen for a career fair's employers and hands the chosen filters back to the
 * caller. Each onStart requests the fair's filter fields, and onReset builds one row per field in
 * three sections, restoring any earlier choice passed in the filter_json extra. The presenter
 * holds the shared state: categoryToSubcategories maps picklist fields to chosen pick ids, and
 * categoryNames maps text fields to typed text. Rows, picker results and the exit path all read or
 * write these maps. Pressing back packs the maps and the three switches into a JSON string with a
 * URL query fragment, then finishes with RESULT_OK.
 */
package com.torlator.csmandroid.ui.employer_filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.api.ApiEndpoint
import main.ErrorCallback
import app.click2.ActionClickListener
import com.torlator.csmandroid.R
import app.binding.FilterBinding as ActivityEmployerFilterBinding
import app.event.EventRepository
import app.event.FormSchema
import ui.filter.ClickDispatchListener
import ui.filter.ExclusiveToggleListenerC
import ui.filter.ExclusiveToggleListenerE
import ui.filter.FilterLoadCallback
import ui.filter.FilterResultCallback
import ui.filter.FilterTextWatcher
import app.http.AuthErrorInterceptor
import app.http.JsonArrayRequest
import app.http.NetworkConfig
import app.jobs.JobDetailsHandler
import app.json.JsonWrapper
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Acts as its own FilterResultCallback, so onReset and buildSummary are part of the presenter's
 * view contract; buildSummary is also reached through vm.view when the result is packed.
 */
class EmployerFilterActivity :
    PresenterActivity<EmployerFilterViewModel, FilterResultCallback, ActivityEmployerFilterBinding>(
        ActivityEmployerFilterBinding::inflate
    ),
    FilterResultCallback {
    companion object {
        /**
         * Zero, used as the "has entries" size threshold and as the last argument to
         * ClickDispatchListener.
         */
        const val DEFAULT_FLAG = 0
    }

    /** The extras this screen was started with, as kept by the base activity. */
    val extras: Bundle
        get() = arguments

    /** The screen's presenter, which holds the filter state. */
    val vm: EmployerFilterViewModel?
        get() = presenter

    /**
     * Career fair id from the start extras, empty when the extra is absent; onCreate reads it
     * again and onStart formats it into the request URL.
     */
    var elleZoId: String = extras.getString("career_fair_id", "")

    /**
     * The presenter is built around the shared EventRepository instance.
     */
    override fun createPresenterFactory(): PresenterFactory<EmployerFilterViewModel> {
        return EmployerFilterViewModel.EmployerFilterViewModelFactory(EventRepository.InstanceProvider.getInstance())
    }

    override fun onBackPressed() {
        // Replaces the start intent with an empty one, so the result carries only has_filter and,
        // when filters exist, filter_json.
        setIntent(Intent())
        val hasFilter: Boolean
        // A filter counts as set when either map has an entry or any of the three switches is on.
        if (vm!!.categoryToSubcategories.size > DEFAULT_FLAG || vm!!.categoryNames.size > DEFAULT_FLAG || binding.chatConcludedSwitch.isChecked || binding.topTenSwitch.isChecked || binding.chatNotStartedSwitch.isChecked) {
            hasFilter = true
        } else {
            hasFilter = false
        }

        intent.putExtra("has_filter", hasFilter)
        if (hasFilter) {
            val vm = this.vm!!
            val filterJsonStructure: JSONObject = JSONObject()
            val filtersList: MutableList<JSONObject> = ArrayList<JSONObject>()

            var filterString = ""
            for ((key, value) in vm.categoryToSubcategories.entries.iterator()) {
                // Construct filterJsonStructure for picks
                val tempJsonObject: JSONObject = JSONObject()
                tempJsonObject.put("picks", JSONArray(value))
                // If vm.view is null, org.json's put with a null value leaves "text" out of this
                // object.
                tempJsonObject.put("text", vm.view?.buildSummary(key, value))
                tempJsonObject.put("id", key)
                filtersList.add(tempJsonObject)

                // Construct filterString
                var tempFilter = "&filters%5B$key%5D="
                // Pick ids are joined with an encoded comma and appended unencoded; for example,
                // key industry with picks ["3","7"] adds &filters%5Bindustry%5D=3%2C7.
                var anotherFilter = false
                for (s in value) {
                    if (anotherFilter) {
                        tempFilter += "%2C"
                    }
                    tempFilter += s
                    anotherFilter = true
                }
                filterString += tempFilter
            }

            for ((key, value) in vm.categoryNames.entries.iterator()) {
                val tempJsonObject = JSONObject()
                tempJsonObject.put("text_filter", value)
                tempJsonObject.put("id", key)
                filtersList.add(tempJsonObject)

                // Text values are URL-encoded, so "Big Co" becomes "Big+Co" after the encoded key.
                filterString += "&filters%5B$key%5D=" + URLEncoder.encode(value, "UTF-8")
            }

            filterJsonStructure.put("filter_string", filterString)

            filterJsonStructure.put("filters", JSONArray(filtersList))
            filterJsonStructure.put("topten", binding.topTenSwitch.isChecked)

            filterJsonStructure.put("chat_concluded", binding.chatConcludedSwitch.isChecked)
            filterJsonStructure.put("chat_not_started", binding.chatNotStartedSwitch.isChecked)


            // Same JSON shape that onReset reads back from the filter_json extra, so passing this
            // string in again restores the selection.
            intent.putExtra("filter_json", filterJsonStructure.toString())
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
        overridePendingTransition(R.anim.go_out_right, R.anim.hold)

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The up button shows a close icon, and its press is handled in onOptionsItemSelected.
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            val actionBar2 = actionBar
            actionBar2.setDisplayHomeAsUpEnabled(true)
        }
        val actionBar3 = supportActionBar
        if (actionBar3 != null) {
            val actionBar4 = actionBar3
            actionBar4.setTitle(getString(R.string.filters))
        }
        val actionBar5 = supportActionBar
        if (actionBar5 != null) {
            val actionBar6 = actionBar5
            actionBar6.setHomeAsUpIndicator(R.drawable.ic_close_24dp)
        }
        // The apply button gets a listener built from this activity and the code 2.
        binding.applyButton.setOnClickListener(ActionClickListener(this, 2))
        elleZoId = extras.getString("career_fair_id", "")

        // Each chat switch gets its own listener class holding this activity.
        binding.chatConcludedSwitch.setOnCheckedChangeListener(ExclusiveToggleListenerE(this))
        binding.chatNotStartedSwitch.setOnCheckedChangeListener(ExclusiveToggleListenerC(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.filter_menu, menu)
        val item1 = menu.findItem(R.id.done_item)
        val item2 = menu.findItem(R.id.save_search)
        val item3 = menu.findItem(R.id.reset_item)
        // Only the done item is shown; save_search and reset_item stay hidden.
        item3.setVisible(false)
        item2.setVisible(false)
        item1.setVisible(true)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Close clears every selection first, so onBackPressed sends has_filter false with no
        // filter_json.
        if (item.itemId == android.R.id.home) {
            clearFilters()
            onBackPressed()
        }
        // Done clears the selections and switches.
        if (item.itemId == R.id.done_item) {
            clearFilters()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Resets each row's summary to none_selected or its text box to empty, then empties both maps
     * and turns off the switches. Fields whose row has not been built yet are skipped.
     */
    fun clearFilters() {
        val defaultValue = getString(R.string.none_selected)
        for ((key, filter) in vm!!.filter.fieldsByKey.entries) {
            if (filter.isPicklist()) {
                val row = filter.container
                if (row != null) {
                    val summary = row.findViewById<TextView>(R.id.summary)
                    if (summary != null) {
                        summary.text = defaultValue
                    }
                }
            } else if (filter.isTextual()) {
                val row2 = filter.container
                if (row2 != null) {
                    val editText = row2.findViewById<EditText>(R.id.filter_text)
                    if (editText != null) {
                        editText.setText("")
                    }
                }
            }
        }
        // The maps are cleared after the views are reset, so anything a text watcher stores while
        // the boxes are emptied is dropped.
        val vm = this.vm!!
        vm.categoryToSubcategories.clear()
        vm.categoryNames.clear()

        binding.topTenSwitch.isChecked = false
        binding.chatConcludedSwitch.isChecked = false
        binding.chatNotStartedSwitch.isChecked = false
    }

    /**
     * Rebuilds all rows from the presenter's form. It places industry and position_types first,
     * then majors, degree_level and work_authorization, and puts every other field in the third
     * section. It then applies a saved selection, if the extras hold one.
     */
    override fun onReset() {
        val details = vm!!.filter

        // initialize specific filters with predetermined order
        val specificFilters = arrayOf("industry", "position_types")

        val positionFilters = arrayOf("majors", "degree_level", "work_authorization")

        // hide three filter categories first
        binding.employerFiltersLayout.visibility = View.GONE
        binding.studentFiltersLayout.visibility = View.GONE
        binding.otherFiltersLayout.visibility = View.GONE

        // Clearing the container first keeps repeated calls from stacking duplicate rows.
        binding.employerFiltersContainer.removeAllViews()
        for (aFilter in specificFilters) {
            if (details.fieldsByKey.containsKey(aFilter)) {
                binding.employerFiltersLayout.visibility = View.VISIBLE
                val filter_value = details.fieldsByKey[aFilter]
                addFilterView(aFilter, filter_value!!, binding.employerFiltersContainer)
            }
        }

        binding.studentFiltersContainer.removeAllViews()
        for (positionFilter in positionFilters) {
            if (details.fieldsByKey.containsKey(positionFilter)) {
                binding.studentFiltersLayout.visibility = View.VISIBLE
                val filter_value = details.fieldsByKey[positionFilter]
                addFilterView(positionFilter, filter_value!!, binding.studentFiltersContainer)
            }
        }

        binding.otherFiltersContainer.removeAllViews()
        // Remaining fields follow the map's iteration order.
        for (generalFilter in details.fieldsByKey.entries) {
            val eachKey = generalFilter.key
            if (eachKey !in specificFilters && eachKey !in positionFilters) {
                binding.otherFiltersLayout.visibility = View.VISIBLE
                addFilterView(eachKey, generalFilter.value, binding.otherFiltersContainer)
            }
        }

        // restore filters from previous selection, if any
        if (extras.containsKey("filter_json")) {
            val filterInfo_string: String = extras.getString("filter_json", "")

            // The same string is parsed separately for each switch; a missing key leaves that
            // switch off.
            binding.topTenSwitch.isChecked = JsonWrapper(JSONObject(filterInfo_string)).getBoolean("topten", false)

            binding.chatConcludedSwitch.isChecked = JsonWrapper(JSONObject(filterInfo_string)).getBoolean("chat_concluded", false)
            binding.chatNotStartedSwitch.isChecked = JsonWrapper(JSONObject(filterInfo_string)).getBoolean("chat_not_started", false)

            // retrieve filters
            val retrievedFilterList = JsonWrapper.wrap(
                JsonWrapper.optValue(JSONObject(filterInfo_string), "filters", "")
            )
            if (retrievedFilterList.length() > 0) {
                var i = 0
                while (i < retrievedFilterList.length()) {
                    val e = retrievedFilterList.getChildAt(i)

                    // Entries without an id are skipped.
                    if (e.isNull("id")) {
                        i++
                        continue
                    }
                    val filterId = e.getString("id")
                    // The id must name a field of the loaded form, because filter!! throws
                    // otherwise.
                    val filter = vm!!.filter.fieldsByKey[filterId]
                    val row = filter!!.container
                    // Only fields whose row was built above get restored.
                    if (row != null) {
                        if (filter.isPicklist()) {
                            // Saved pick ids are written to the map before the summary is built,
                            // because buildSummary is given the stored list.
                            vm!!.categoryToSubcategories[filterId] =
                                JsonWrapper.getNonEmptyStrings(e, "picks")
                            val summary = row.findViewById<TextView>(R.id.summary)
                            summary.text = buildSummary(filterId, vm!!.categoryToSubcategories[filterId]!!)
                        } else if (filter.isTextual()) {
                            vm!!.categoryNames[filterId] = e.getString("text_filter")
                            val editText = row.findViewById<EditText>(R.id.filter_text)
                            editText.setText(vm!!.categoryNames[filterId]!!)
                        }
                    }
                    i++
                }
            }
            // Removing the extra makes it apply once; later rebuilds take their state from the
            // presenter's maps via addFilterView.
            extras.remove("filter_json")
        }
    }

    /**
     * Inflates one filter row, shows the pick button or text box by field type, fills it from the
     * presenter's maps, and appends it to parent.
     */
    fun addFilterView(
        fieldId: String,
        filter: FormSchema.FormField,
        parent: LinearLayout
    ) {
        // inflate the view and add it to the parent
        val row = LayoutInflater.from(this).inflate(R.layout.item_filter, null) as ViewGroup
        // Stored on the field so clearFilters, onReset and onActivityResult can find this row
        // later.
        filter.container = row
        val label = row.findViewById<TextView>(R.id.filter_name)
        label.text = filter.fieldLabel
        if (filter.isPicklist()) {
            val pickFilter = row.findViewById<RelativeLayout>(R.id.pick_filter)
            pickFilter.setOnClickListener(ClickDispatchListener(this, filter.fieldName, filter.fieldLabel, DEFAULT_FLAG))
            pickFilter.visibility = View.VISIBLE
            val fieldName = filter.fieldName
            // Picks are looked up by filter.fieldName, while text is looked up by fieldId, the
            // form map's key.
            if (vm!!.categoryToSubcategories.containsKey(fieldName)) {
                val selectedPicks = vm!!.categoryToSubcategories[fieldName]
                // With no picks, the summary keeps its layout default.
                if (selectedPicks!!.size > DEFAULT_FLAG) {
                    val summary = pickFilter.findViewById<TextView>(R.id.summary)
                    summary.text = buildSummary(fieldName, vm!!.categoryToSubcategories[fieldName]!!)
                }
            }
        }
        if (filter.isTextual()) {
            val filterText = row.findViewById<EditText>(R.id.filter_text)
            filterText.visibility = View.VISIBLE
            // The watcher is tied to fieldId, the same key the text restore below uses.
            filterText.addTextChangedListener(FilterTextWatcher(this, fieldId))
            if (vm!!.categoryNames.containsKey(fieldId)) {
                val text = vm!!.categoryNames[fieldId]!!
                // Blank saved text is not written back into the box.
                if (!text.isBlank()) {
                    filterText.setText(vm!!.categoryNames[fieldId]!!)
                }
            }
        }
        parent.addView(row)
    }

    /**
     * Turns pick ids into their names from detailsByKey, joined with ", ". For example, ids ["3",
     * "7"] whose picks are named "Finance" and "Health" give "Finance, Health". An id with no
     * matching pick adds no name. An empty list, or one whose ids all lack a pick, gives the
     * none_selected string.
     */
    override fun buildSummary(fieldId: String, selectedPicks: ArrayList<String>): String {
        if (selectedPicks.size > 0) {
            var summary = ""
            var anotherPick = false
            for (s in selectedPicks) {
                // detailsByKey must have an entry for fieldId, because !! throws otherwise. A
                // duplicated id in selectedPicks adds its name twice.
                for (pick in vm!!.filter.detailsByKey[fieldId]!!) {
                    // just get the name for the pick
                    if (pick.id == s) {
                        if (anotherPick) {
                            summary += ", "
                        }
                        summary += pick.name
                        anotherPick = true
                    }
                }
            }
            // If no id matched a pick, this falls through to none_selected.
            if (anotherPick) return summary
        }
        val noneSelected = getString(R.string.none_selected)
        return noneSelected
    }

    /**
     * Takes picks returned under request code 1 and stores them for the field named by filter_key,
     * then refreshes that row's summary. Results for unknown fields or unbuilt rows are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            var son: View? = null
            val selectedPicks = data?.getStringArrayListExtra("selected_picks_ids")
            val filterKey = data?.getStringExtra("filter_key")
            val field: FormSchema.FormField? = vm?.filter?.fieldsByKey?.get(filterKey)
            if (field != null) {
                son = field.container
            }
            if (son != null && filterKey != null) {
                // An empty pick list removes the key, so the field no longer counts toward
                // has_filter, and the summary shows none_selected.
                if (selectedPicks!!.size > DEFAULT_FLAG) {
                    vm!!.categoryToSubcategories[filterKey] = selectedPicks
                } else {
                    vm!!.categoryToSubcategories.remove(filterKey)
                }
                val summary = buildSummary(filterKey, selectedPicks)
                val summaryView = son.findViewById<TextView>(R.id.summary)
                summaryView.text = summary
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The chat and top-ten switches are only shown when the is_vcf extra is true.
        if (extras.getBoolean("is_vcf", false)) {
            binding.vcfFiltersLayout.visibility = View.VISIBLE
        } else {
            binding.vcfFiltersLayout.visibility = View.GONE
        }
        val viewModel = vm
        if (viewModel != null) {
            val fairId = elleZoId
            // request the filter fields of the career fair's employers
            if (viewModel.repository != null) {
                val callback = FilterLoadCallback(viewModel)
                val url = ApiEndpoint.URL_CF_EMPLOYER_FILTER_FIELDS.format(fairId)
                val params = JSONObject()
                // The handler and error callback both wrap the same FilterLoadCallback, with the
                // codes 6 and 7.
                val listener = JobDetailsHandler(callback, 6)
                val errorCallback = ErrorCallback(callback, 7)
                val errorListener = AuthErrorInterceptor(errorCallback)
                val request = JsonArrayRequest(url, params, listener, errorListener)
                // The interceptor gets the request after construction, since the request needs the
                // interceptor as its error listener first.
                errorListener.request = request
                NetworkConfig.enqueue(request, true)
            }
        }
    }
}
