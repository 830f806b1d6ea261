package search;

import androidx.fragment.app.Fragment;

/**
 * A screen that shows a search query: the query text can be set from outside, and queryListener is
 * told each time the query is replaced.
 */
public abstract class SearchableView extends Fragment {
    public QueryListener queryListener;

    public abstract void setQueryText(CharSequence text);

    /** Told when the query changes; null stands for a query set from outside. */
    public interface QueryListener {
        void dispatch(CharSequence query);
    }
}
