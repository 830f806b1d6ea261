/*
 * Mirrors a text field into the employer filter view model. After each edit, the text is stored
 * under this watcher's key in categoryNames, or the key is removed when the text is blank, so the
 * map keeps only non-blank entries.
 */
package ui.filter;

import android.text.Editable;
import android.text.TextWatcher;

import com.torlator.csmandroid.ui.employer_filter.EmployerFilterActivity;
import com.torlator.csmandroid.ui.employer_filter.EmployerFilterViewModel;

import app.text.TextUtils2;

public final class FilterTextWatcher implements TextWatcher {

    public final EmployerFilterActivity activity;

    /**
     * The entry in categoryNames that this watcher writes and removes.
     */
    public final String key;

    public FilterTextWatcher(EmployerFilterActivity employerFilterActivity, String str) {
        this.activity = employerFilterActivity;
        this.key = str;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        EmployerFilterActivity employerFilterActivity = this.activity;
        if (!TextUtils2.isBlank(String.valueOf(editable))) {
            EmployerFilterViewModel employerFilterViewModel = (EmployerFilterViewModel) employerFilterActivity.presenter;
            String str = this.key;
            String valueOf = String.valueOf(editable);
            employerFilterViewModel.categoryNames.put(str, valueOf);
            return;
        }
        // Blank text removes the entry rather than storing an empty value.
        EmployerFilterViewModel employerFilterViewModel2 = (EmployerFilterViewModel) employerFilterActivity.presenter;
        employerFilterViewModel2.categoryNames.remove(this.key);
    }

    /**
     * The before and during callbacks are empty; all updates happen in afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
