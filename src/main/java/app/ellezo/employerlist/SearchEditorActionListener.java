/*
 * One editor-action listener shared by three search fields, chosen by kind: 0 for the employer
 * list activity, 1 for EventsListFragment and any other value for VirtualFairListFragment. Only
 * the search action starts a search. Each branch returns false for other actions, so the text view
 * falls back to its default handling.
 */
package app.ellezo.employerlist;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import app.events.filter.EventsListFragment;
import app.ui.VirtualFairListFragment;
import app.util.Checks;

import com.torlator.csmandroid.ui.career_fair_employer_list.ElleZoEmployerListActivity;

import androidx.viewbinding.ViewBinding;

import app.binding.EventsListBinding;

public final class SearchEditorActionListener implements OnEditorActionListener {
    
    /**
     * Selects the branch in onEditorAction and the type target is cast to; a target of the wrong
     * type fails with ClassCastException on the first search action.
     */
    public final int kind;
    public final Object target;
    
    public SearchEditorActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = true;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // 3 is EditorInfo.IME_ACTION_SEARCH
                if (actionId == 3) {
                    ((ElleZoEmployerListActivity) target).search();
                } else {
                    handled = false;
                }
                return handled;
            case 1:
                if (actionId == 3) {
                    EventsListFragment fragment = (EventsListFragment) target;
                    ViewBinding binding = fragment.binding;
                    Checks.checkNotNull(binding);
                    CharSequence text = ((EventsListBinding) binding).searchInput.getText();
                    Checks.checkNotNullExpressionValue(text, "getText(...)");
                    // An empty query resets the search UI before reloading: the icon image is
                    // replaced, pendingRefresh is cleared and the clear button is hidden with
                    // View.GONE.
                    if (text.length() == 0) {
                        ViewBinding iconBinding = fragment.binding;
                        Checks.checkNotNull(iconBinding);
                        ((EventsListBinding) iconBinding).searchIcon.setImageResource(2131231105);
                        fragment.pendingRefresh = false;
                        ViewBinding clearBinding = fragment.binding;
                        Checks.checkNotNull(clearBinding);
                        ((EventsListBinding) clearBinding).clearButton.setVisibility(8);
                    }
                    // Runs for empty and non-empty text alike, so submitting an empty field still
                    // reloads the events.
                    fragment.loadEvents();
                } else {
                    handled = false;
                }
                return handled;
            default:
                if (actionId == 3) {
                    ((VirtualFairListFragment) target).reloadList(false);
                } else {
                    handled = false;
                }
                return handled;
        }
    }
}
