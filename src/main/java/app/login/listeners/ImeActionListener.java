/*
 * Handles keyboard editor actions for two different screens, selected by kind. Kind 0 treats the
 * target as the login activity, and any other kind treats it as the job search fragment. The
 * target is cast to match the kind, so a mismatched pair throws ClassCastException.
 */
package app.login.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.torlator.csmandroid.ui.login.LoginActivity;

import app.binding.JobSearchBinding;
import app.jobs3.JobSearchFragment;
import androidx.viewbinding.ViewBinding;
import app.util.Checks;

public final class ImeActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public ImeActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0 submits the login form on the "go" action, any other kind runs the job search on the "search" action.
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Stays false for the login case, so the system still does its default handling for the go
        // action; only a search action in the search case returns true.
        boolean handled = false;
        Object object = this.target;
        switch (kind) {
            case 0: {
                int index = LoginActivity.defaultIndex;
                // 2 is the IME "go" action; any other action leaves login untouched.
                if (actionId != 2) break;
                ((LoginActivity) object).attemptLogin();
                break;
            }
            default: {
                // 3 is the IME "search" action.
                if (actionId != 3) break;
                JobSearchFragment jobSearchFragment = (JobSearchFragment) object;
                handled = true;
                ViewBinding viewBinding = jobSearchFragment.binding;
                // The fragment's binding must exist, which means its view is alive, or this
                // throws.
                Checks.checkNotNull(viewBinding);
                CharSequence text = ((JobSearchBinding) viewBinding).searchInput.getText();
                Checks.checkNotNullExpressionValue(text, "getText(...)");
                // With empty input, no keywords and no filter tags, the search is left instead of
                // running an empty query.
                if (text.length() == 0 && jobSearchFragment.getKeywords().length() == 0 && jobSearchFragment.getPickAdapter().filterTags.isEmpty()) {
                    jobSearchFragment.exitSearch();
                    break;
                }
                jobSearchFragment.runSearch(null);
                break;
            }
        }
        return handled;
    }
}
