package entry;

import android.net.Uri;

import com.torlator.csmandroid.ui.entry.EntryPresenter;

import app.api.ApiClient;
import app.callback.ApiCallback;

import org.json.JSONObject;

/**
 * Receives the signed-in user's tagged url and hands it to the entry screen, which opens the main
 * screen. Without a tagged url the main screen is opened all the same.
 */
public final class TaggedUrlListener implements ApiCallback {
    public final EntryPresenter presenter;

    public TaggedUrlListener(EntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject json) {
        EntryView view = this.presenter.view;
        if (view != null) {
            view.handleTaggedUrl(Uri.EMPTY);
        }
    }

    @Override
    public final void onSuccess(Object data) {
        EntryView view = this.presenter.view;
        if (view != null) {
            view.handleTaggedUrl((Uri) data);
        }
    }
}
