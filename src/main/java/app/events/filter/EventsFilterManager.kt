/*
 * Holds the live filter choices for an events list (checkbox options, an attending flag, a when
 * value and custom field entries), builds the row views that show and edit them, and turns them
 * into URL query parameters. A separate SavedFilterState snapshot is filled by saveState and read
 * back by loadState, so edits can be compared with it or thrown away. Checkbox state lives in
 * selectedOptions, while custom fields are kept in customFilterMap under their compositeKey. Row
 * views attach listeners that write back into these collections and notify the host fragment.
 */
package app.events.filter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import app.click.DispatchingClickListener
import app.click2.ActionClickListener2
import app.picklist.ItemStore
import com.torlator.csmandroid.R

class EventsFilterManager(@JvmField val host: EventsListFragment) {

    /**
     * Snapshot of the applied filters; it is only written by saveState and only read by loadState
     * and hasPendingChanges.
     */
    @JvmField val savedState = SavedFilterState()
    @JvmField var rows = ArrayList<FilterOption>()
    @JvmField var customFields = ArrayList<CustomFilterField>()
    /**
     * Indexed in parallel with rows: clearSelections reads entry i of this list and of
     * secondRowViews for each index of rows, so both need at least rows.size entries.
     */
    @JvmField val firstRowViews = ArrayList<View>()
    @JvmField val secondRowViews = ArrayList<View>()
    @JvmField val selectedOptions = ArrayList<FilterOption>()
    @JvmField var attending = false
    /**
     * Appended to the query string as is, with no encoding, whenever it is non-empty.
     */
    @JvmField var whenFilter = ""
    /**
     * Keyed by CustomFilterField.compositeKey(); a field counts as an active filter only while it
     * has an entry here.
     */
    @JvmField var customFilterMap = HashMap<String, CustomFilterField>()

    class SavedFilterState {
        @JvmField var selectedOptions: ArrayList<FilterOption> = ArrayList()
        @JvmField var attending: Boolean = false
        @JvmField var whenFilter: String = ""
        @JvmField var customFilterMap: HashMap<String, CustomFilterField> = HashMap()
    }

    class FilterOption(
        @JvmField val optionId: String,
        @JvmField val optionLabel: String,
        @JvmField val optionField: String,
        @JvmField val optionGroup: String,
        @JvmField val fieldName: String
    )

    class CustomFilterField(
        val id: String,
        val name: String,
        val type: String,
        val group: String,
        val groupName: String,
        var keywordSearch: String = ""
    ) {
        @JvmField val selectedValues: ArrayList<String> = ArrayList()
        @JvmField var displayText: String = ""
        @JvmField var boundView: View? = null
        @JvmField var subOptions: ArrayList<ItemStore.OptionItem> = ArrayList()

        /**
         * Joins group and id, for example group "g" and id "5" give "g::5"; the same string is the
         * map key and the query parameter name.
         */
        fun compositeKey(): String = "$group::$id"
    }

    /**
     * Unchecks both view rows for every option and empties selectedOptions; attending, whenFilter
     * and customFilterMap are left as they are.
     */
    fun clearSelections() {
        for (i in rows.indices) {
            firstRowViews[i].findViewById<CheckBox>(R.id.type_select).isChecked = false
            secondRowViews[i].findViewById<CheckBox>(R.id.type_select).isChecked = false
        }
        selectedOptions.clear()
        host.updateTypeSheetApplyState()
    }

    /**
     * Linear scan that returns the first field matching both group and id, or null when none
     * matches.
     */
    fun findCustomField(group: String, fieldId: String): CustomFilterField? {
        for (field in customFields) {
            if (field.group == group && field.id == fieldId) {
                return field
            }
        }
        return null
    }

    fun buildCustomFieldView(
        field: CustomFilterField,
        context: Context,
        index: Int,
        row: Int
    ): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.list_item_filter, null)
        val container = view
        val labelView = container.findViewById<TextView>(R.id.filter_text)
        labelView.text = field.name

        // A map entry from an earlier edit is what makes the new view show the earlier value
        // instead of a blank field.
        val existingMapEntry = customFilterMap[field.compositeKey()]

        when (field.type) {
            "picklist", "yesno", "hierpicklist" -> {
                val arrowContainer = container.findViewById<RelativeLayout>(R.id.arrow_container)
                val selectedOption = customFilterMap[field.compositeKey()]
                arrowContainer.visibility = View.VISIBLE
                // Picklist-like rows are not edited inline; the click is passed on with the field.
                container.setOnClickListener(DispatchingClickListener(5, this, field))
                if (existingMapEntry != null) {
                    // Copies the stored values into the live field so later picks start from the
                    // saved selection.
                    field.selectedValues.clear()
                    field.selectedValues.addAll(existingMapEntry.selectedValues)
                    val resultTextView = container.findViewById<TextView>(R.id.result)
                    resultTextView.text = existingMapEntry.displayText
                }
            }
            "textarea", "text", "tinymce" -> {
                val editText = container.findViewById<EditText>(R.id.keyword_edit)
                container.setOnClickListener(ActionClickListener2(2, editText, this))
                editText.visibility = View.VISIBLE
                // Each change in the box replaces this field's map entry through the watcher.
                editText.addTextChangedListener(FilterFieldWatcher(editText, this, field))
                if (existingMapEntry != null) {
                    field.keywordSearch = existingMapEntry.keywordSearch
                    editText.setText(existingMapEntry.keywordSearch, TextView.BufferType.EDITABLE)
                }
            }
        }

        // Set the header section title (group name) on the first visible row
        if (index == 0) {
            if (row == 0) {
                val headerTextView = container.findViewById<TextView>(R.id.header_text)
                if (headerTextView != null) {
                    var name = field.groupName
                    // With no group name, the header falls back to a string chosen by group, and
                    // any group other than the two named ones gets the generic events title.
                    if (name.isEmpty()) {
                        name = when (field.group) {
                            "workshop" -> context.getString(R.string.results_workshops)
                            "info_session" -> context.getString(R.string.results_info_sessions)
                            else -> context.getString(R.string.events_section_events)
                        }
                    }
                    headerTextView.text = name
                }
                if (headerTextView != null) {
                    headerTextView.visibility = View.VISIBLE
                }
            } else {
                val dividerView = container.findViewById<View>(R.id.first_divider)
                if (dividerView != null) {
                    dividerView.visibility = View.VISIBLE
                }
            }
        }

        return view
    }

    fun buildOptionView(
        option: FilterOption,
        context: Context,
        index: Int,
        isTwoColumnMode: Boolean
    ): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.list_item_checkbox_filter, null)
        val container = view
        val checkBox = container.findViewById<CheckBox>(R.id.type_select)
        checkBox.text = option.optionLabel

        // Check if this option is currently selected
        val isSelected = selectedOptions.any {
            it.optionField == option.optionField && it.optionId == option.optionId
        }
        if (isSelected) {
            checkBox.isChecked = true
        }

        checkBox.setOnClickListener(FilterCheckListener(this, option, checkBox, isTwoColumnMode))

        // Set the header section title on the first item
        if (index == 0) {
            val headerTextView = container.findViewById<TextView>(R.id.header_text)
            var name = option.fieldName
            if (name.isEmpty()) {
                // This fallback is chosen by optionField, unlike the custom field header, which
                // uses the group.
                name = when (option.optionField) {
                    "workshop" -> context.getString(R.string.results_workshops)
                    "info_session" -> context.getString(R.string.results_info_sessions)
                    else -> context.getString(R.string.events_section_events)
                }
            }
            headerTextView.text = name
            headerTextView.visibility = View.VISIBLE
        }

        return view
    }

    /**
     * Only selectedOptions is compared; attending, whenFilter and custom fields never make this
     * return true. With saved [A,B] and current [A,C], B is not found, so it returns true. Each
     * saved entry only needs some match, so saved [A,A] against current [A,B] returns false.
     */
    fun hasPendingChanges(): Boolean {
        // Compare current selectedOptions against savedState
        if (savedState.selectedOptions.size != selectedOptions.size) return true
        for (saved in savedState.selectedOptions) {
            var found = false
            for (current in selectedOptions) {
                if (current.optionField == saved.optionField &&
                    current.optionId == saved.optionId &&
                    current.optionLabel == saved.optionLabel
                ) {
                    found = true
                }
            }
            if (!found) return true
        }
        return false
    }

    fun hasActiveFilters(): Boolean {
        // Return true if any filters are selected
        return attending || selectedOptions.size > 0 || whenFilter.length > 0 || customFilterMap.size > 0
    }

    /**
     * Parameters are appended in a fixed order: keywords, attending, when, the three option
     * groups, then custom fields. Example: keywords "a b", attending on, and workshop options 3
     * and 7 in group "g" give "&keywords=a%20b&attending=1&workshop::g=3,7".
     */
    fun buildQueryString(keywords: String): String {
        var query = if (keywords.isNotEmpty()) {
            "&keywords=" + Uri.encode(keywords)
        } else {
            ""
        }

        // Add "attending" if active
        if (attending) {
            query = "$query&attending=1"
        }

        // Add "when" if set
        if (whenFilter.isNotEmpty()) {
            query = "$query&when=$whenFilter"
        }

        // Partition selected options by field type
        val elleZoOptions = ArrayList<FilterOption>()
        val infoSessionOptions = ArrayList<FilterOption>()
        val workshopOptions = ArrayList<FilterOption>()
        for (option in selectedOptions) {
            // Options whose optionField is none of these three values are left out of the query.
            when (option.optionField) {
                "career_fair" -> elleZoOptions.add(option)
                "info_session" -> infoSessionOptions.add(option)
                "workshop" -> workshopOptions.add(option)
            }
        }

        // Build query segments for each group: &field::group=id1,id2,id3
        val groups = listOf(elleZoOptions, infoSessionOptions, workshopOptions)
        for (group in groups) {
            if (group.size > 0) {
                val first = group[0]
                // The parameter name comes from the first option only, so every option in a group
                // is written under that option's optionGroup.
                val fieldName = "${first.optionField}::${first.optionGroup}"
                query = query + java.lang.String.format("&%s=", fieldName)
                // The flag skips the comma before the first id, so ids 3 and 7 become "3,7".
                var first2 = false
                for (option2 in group) {
                    if (!first2) {
                        first2 = true
                    } else {
                        query = "$query,"
                    }
                    query = "$query${option2.optionId}"
                }
            }
        }

        // Add custom filter fields
        for (customKey in customFilterMap.keys) {
            val customField = customFilterMap[customKey]
            if (customField != null) {
                when (customField.type) {
                    "yesno", "hierpicklist", "picklist" -> {
                        query = query + java.lang.String.format(
                            "&%s=%s",
                            customField.compositeKey(),
                            customField.selectedValues.joinToString(",")
                        )
                    }
                    "text", "textarea", "tinymce" -> {
                        query = query + java.lang.String.format(
                            "&%s=%s",
                            customField.compositeKey(),
                            Uri.encode(customField.keywordSearch)
                        )
                    }
                }
            }
        }

        return query
    }

    /**
     * Brings the live filters back to the last snapshot so discarded edits are lost; the map is
     * replaced by a new HashMap built from the snapshot's map.
     */
    fun loadState() {
        whenFilter = savedState.whenFilter
        attending = savedState.attending
        selectedOptions.clear()
        selectedOptions.addAll(savedState.selectedOptions)
        customFilterMap.clear()
        customFilterMap = HashMap(savedState.customFilterMap)
    }

    /**
     * Must run before loadState has anything to restore, since savedState starts empty with
     * attending off.
     */
    fun saveState() {
        savedState.whenFilter = whenFilter
        savedState.attending = attending
        savedState.selectedOptions.clear()
        savedState.selectedOptions.addAll(selectedOptions)
        savedState.customFilterMap.clear()
        // Each field is copied so later edits to live fields leave the snapshot unchanged. Only
        // the id, names, type, group, keyword, display text and selected values are carried over.
        for ((key, originalField) in customFilterMap) {
            val copy = CustomFilterField(
                originalField.id,
                originalField.name,
                originalField.type,
                originalField.group,
                originalField.groupName
            )
            copy.keywordSearch = originalField.keywordSearch
            copy.displayText = originalField.displayText
            copy.selectedValues.clear()
            copy.selectedValues.addAll(originalField.selectedValues)
            savedState.customFilterMap[key] = copy
        }
    }
}
