/*
 * Keeps a custom text field's entry in the manager's map in step with its edit box: each change
 * drops the entry, re-adds a fresh field holding the text when it is not blank, and then tells the
 * host to refresh its apply state.
 */
package app.events.filter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class FilterFieldWatcher(
    private val text: EditText,
    private val manager: EventsFilterManager,
    private val field: EventsFilterManager.CustomFilterField
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        text.getText();
        manager.customFilterMap.remove(field.compositeKey());
        if (!text.getText().toString().isBlank()) {
            // The new object carries only the typed keyword; its selected values and display text
            // start empty.
            val newField = EventsFilterManager.CustomFilterField(field.id, field.name, field.type, field.group, field.groupName, text.getText().toString());
            manager.customFilterMap.put(field.compositeKey(), newField);
        }
        manager.host.updateAllFiltersApplyState();
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }
}
