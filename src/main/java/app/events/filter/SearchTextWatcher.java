/*
 * Mirrors the search box content in the search UI after each edit. Non-empty text switches the
 * icon to a close icon, shows the clear view and sets pendingRefresh, so that ResetClickListener
 * will later clear the box and reload.
 */
package app.events.filter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.binding.EventsListBinding;
import androidx.viewbinding.ViewBinding;
import com.torlator.csmandroid.R;

public final class SearchTextWatcher implements TextWatcher {

    public final EventsListFragment fragment;

    public SearchTextWatcher(EventsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable it) {
        EventsListFragment fragment = this.fragment;
        // Empty text only hides the clear view. The icon and pendingRefresh are left as they are.
        if (String.valueOf(it).length() == 0) {
            ViewBinding binding = fragment.binding;
            ((EventsListBinding) binding).clearSearchView.setVisibility(View.GONE);
        } else {
            ViewBinding binding = fragment.binding;
            ((EventsListBinding) binding).searchIcon.setImageResource(R.drawable.ic_close);
            fragment.pendingRefresh = true;
            binding = fragment.binding;
            ((EventsListBinding) binding).clearSearchView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
