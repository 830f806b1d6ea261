/*
 * Shows one chat's details with an editable note, building requests that fetch them from the
 * chat-notes endpoint and send the edited note back. The activity gets its binding through
 * ChatNotesActivity$Inflater and its presenter from a factory holding the shared EventRepository.
 * onResume builds the fetch request and shows a progress dialog while the presenter's loaded flag
 * is false. renderNotes dismisses the dialog and fills the views from presenter.notes. The save
 * menu item sends the note text, and showSaveSuccess or showSaveError dismiss the dialog and
 * report the result; success also leaves the screen.
 */
package com.torlator.csmandroid.ui.chat_notes;

import app.api.ApiEndpoint;
import app.api.ImageUtils;
import app.chat.JsonFields;
import app.documents.conversion.ResponseDispatcher;
import app.binding.ActivityChatNotesBinding;
import app.documents.ErrorHandler;
import callbacks.ErrorCallback;
import app.event.Chat;
import app.event.EventRepository;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.image.ImageLoadListener;
import imaging.ImageOptions;
import app.json.DateUtils;
import app.mvp.PresenterActivity;
import app.mvp.PresenterFactory;
import app.click.ChatNotesView;
import app.click.DispatchingClickListener;
import app.click.NotesLoadCallback;
import app.click.NotesSaveCallback;
import app.util.Checks;
import strings.Concat;
import app.common.ViewInflater;
import text.StringChars;
import text.StringSplit;
import text.StringUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.torlator.csmandroid.CSMApplication;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatNotesActivity extends PresenterActivity<ChatNotesPresenter, ChatNotesView, ActivityChatNotesBinding>
  implements ChatNotesView {

  public static final int DEFAULT_POSITION = 0;

  public ChatNotesActivity() {
    super(ChatNotesActivity$Inflater.INSTANCE);
  }

  @Override
  public void showSaveError() {
    // Dismisses the dialog shown when saving began; clearing the tint list lets the background
    // resource set next show untinted.
    dismissDialog();
    Snackbar snackbar = Snackbar.make(getBinding().rootLayout, getString(2131886456),
      Snackbar.LENGTH_LONG);
    snackbar.setBackgroundTintList(null);
    snackbar.getView().setBackgroundResource(2131100943);
    snackbar.show();
  }

  @Override
  public void showSaveSuccess() {
    dismissDialog();
    Snackbar snackbar = Snackbar.make(getBinding().rootLayout, getString(2131886944),
      Snackbar.LENGTH_LONG);
    snackbar.setBackgroundTintList(null);
    snackbar.getView().setBackgroundResource(2131100954);
    snackbar.show();
    // Success leaves the screen once the snackbar is shown; the error path stays put with the
    // typed text still in the input.
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Runs after the superclass handling and stores the chat_id argument, or an empty string when
    // it is absent, in the application-wide field.
    CSMApplication.deviceName = arguments.getString("chat_id", "");
    overridePendingTransition(2130772044, 2130772000);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Toolbar toolbar = getBinding().toolbar;
    // Makes the bound toolbar the action bar, so the menu inflated below appears on it.
    setSupportActionBar(toolbar);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(2131623949, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The two item ids are checked independently and neither returns early, so every selection
    // also reaches the superclass.
    if (item.getItemId() == 2131297352) {
      onBackPressed();
    }

    if (item.getItemId() == 2131297375) {
      ChatNotesPresenter presenter = this.presenter;
      if (presenter != null) {
        // The note text is read when the item is tapped, before the presenter's chat is checked.
        String changedText = getBinding().notesInput.getText().toString();
        Chat chat = presenter.notes;
        // The dialog is shown before the null check; on the else branch showSaveError dismisses it
        // again.
        showDialog();
        if (chat != null) {
          NotesSaveCallback callback = new NotesSaveCallback(presenter);
          // The URL uses the loaded chat's id, not the launch argument.
          String url = ApiEndpoint.URL_VCF_CHAT_NOTES.format(chat.chatId);
          JSONObject requestData = new JSONObject();
          try {
            requestData.put("student_note", changedText);
          } catch (JSONException e) {
            // sneakyThrow lets the checked JSONException escape unwrapped, since this method
            // cannot declare it.
            throw sneakyThrow(e);
          }
          // Both listeners wrap the same NotesSaveCallback, so success and failure reach one
          // object bound to the presenter.
          ErrorCallback errorListener = new ErrorCallback(callback, 3);
          ResponseDispatcher responseListener = new ResponseDispatcher(callback, 6);
          JsonObjectRequest.JsonObjectRequestBuilder requestBuilder =
            new JsonObjectRequest.JsonObjectRequestBuilder(url);
          requestBuilder.method = 2;
          requestBuilder.authErrorEnabled = true;
          requestBuilder.jsonBody = requestData;
          requestBuilder.responseListener = responseListener;
          requestBuilder.errorListener = errorListener;
          JsonObjectRequest request = requestBuilder.prepareRequest();
          NetworkConfig.prepareSecureRequest(request, false);
        } else {
          // With no chat data there is nothing to save under, so the presenter's view gets the
          // error directly.
          ChatNotesView view = presenter.view;
          if (view != null) {
            view.showSaveError();
          }
        }
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    ChatNotesPresenter presenter = this.presenter;
    // This runs on every resume; once loaded is true, no new fetch request is built.
    if (presenter != null && !presenter.loaded) {
      // The id comes from the launch arguments; an absent key puts an empty string into the URL.
      String string = arguments.getString("chat_id", "");
      ChatNotesPresenter presenter1 = presenter;
      if (presenter1 != null) {
        String str = string;
        NotesLoadCallback failureDelegate = new NotesLoadCallback(presenter1);
        String uri = ApiEndpoint.URL_VCF_CHAT_NOTES.format(str);
        JsonObjectRequest.JsonObjectRequestBuilder request =
          new JsonObjectRequest.JsonObjectRequestBuilder(uri);
        request.authErrorEnabled = true;
        // The success listener is main.ErrorCallback and the error listener is ErrorHandler, each
        // wrapping the same NotesLoadCallback.
        request.responseListener = new main.ErrorCallback(failureDelegate, 5);
        request.errorListener = new ErrorHandler(failureDelegate, 2);
        JsonObjectRequest request1 = request.prepareRequest();
        NetworkConfig.prepareSecureRequest(request1, false);
      }
      // Shown whenever the fetch is started; renderNotes dismisses it.
      showDialog();
    }
  }

  @Override
  public void renderNotes() {
    dismissDialog();
    ChatNotesPresenter presenter = this.presenter;
    if (presenter != null) {
      Chat chat = presenter.notes;
      if (chat != null) {
        // Both branches format createdAt; lastActivityTime only picks which label precedes it, and
        // any lowercase am or pm in the formatted text becomes AM or PM.
        if (chat.lastActivityTime == null) {
          getBinding().chatTimeText.setText(ViewInflater.concat(getString(2131887322), " ", StringUtils.replace(StringUtils.replace(DateUtils.Companion.getDateStringInFormat(chat.createdAt, "MMM d, yyyy hh:mm a"), "am", "AM"), "pm", "PM")));
        } else {
          getBinding().chatTimeText.setText(ViewInflater.concat(getString(2131886266), " ", StringUtils.replace(StringUtils.replace(DateUtils.Companion.getDateStringInFormat(chat.createdAt, "MMM d, yyyy hh:mm a"), "am", "AM"), "pm", "PM")));
        }
        // Avatar loaded from chat.notes: on success the image shows and the placeholder hides, on
        // failure the reverse.
        com.bumptech.glide.Glide.with(this).load(ImageUtils.buildImageRequest(chat.notes)).listener(
          new ImageLoadListener<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource) {
              Drawable image = (Drawable) resource;
              int i = DEFAULT_POSITION;
              getBinding().avatarImage.setVisibility(View.VISIBLE);
              getBinding().avatarPlaceholder.setVisibility(View.GONE);
            }

            @Override
            public boolean onLoadFailed() {
              int i = DEFAULT_POSITION;
              getBinding().avatarImage.setVisibility(View.GONE);
              getBinding().avatarPlaceholder.setVisibility(View.VISIBLE);
              return false;
            }
          }
        ).into(getBinding().avatarImage);
        // Upper-cased first letter of every word of the name.
        Iterable<String> words = StringSplit.split(chat.repId, new String[]{" "});
        ArrayList<String> initials = new ArrayList<>();
        for (String word : words) {
          // A word with no first character, as from doubled spaces, yields null and adds no
          // initial; for example, "ana lopez" gives A and L.
          Character first = StringChars.firstOrNull(word);
          String initial;
          if (first != null) {
            initial = StringUtils.upperCase(first.toString());
          } else {
            initial = null;
          }
          if (initial != null) {
            initials.add(initial);
          }
        }
        Iterator<String> iterator = initials.iterator();
        // A name that is empty or all spaces leaves no initials and shows empty text.
        String joined = "";
        // The first initial seeds joined and each later one is added with Concat.join, so a
        // one-word name gives just its initial.
        if (iterator.hasNext()) {
          joined = iterator.next();
        }
        while (iterator.hasNext()) {
          joined = Concat.join(joined, iterator.next());
        }
        getBinding().initialsText.setText(joined);
        // Profile image loaded from chat.preview with profileOptions applied; only its own
        // visibility follows the result.
        com.bumptech.glide.Glide.with(this).load(ImageUtils.buildImageRequest(chat.preview)).listener(
          new ImageLoadListener<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource) {
              Drawable image = (Drawable) resource;
              int i = DEFAULT_POSITION;
              getBinding().profileImage.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onLoadFailed() {
              int i = DEFAULT_POSITION;
              getBinding().profileImage.setVisibility(View.GONE);
              return false;
            }
          }
        ).apply(ImageOptions.profileOptions()).into(getBinding().profileImage);
        getBinding().nameText.setText(chat.repId);
        // Joins repName, lastMessage and location with ", ", leaving out whichever of the first
        // two is empty, while location is always kept; for example, an empty repName with
        // lastMessage "X" gives "X, " and then the location.
        if (chat.repName.length() == 0 && chat.lastMessage.length() == 0) {
          getBinding().locationText.setText(chat.location);
        } else if (chat.repName.length() == 0) {
          getBinding().locationText.setText(ViewInflater.concat(chat.lastMessage, ", ", chat.location));

        } else if (chat.lastMessage.length() == 0) {
          getBinding().locationText.setText(ViewInflater.concat(chat.repName, ", ", chat.location));

        } else {
          getBinding().locationText.setText(JsonFields.concat(chat.repName, ", ", chat.lastMessage, ", ", chat.location));
        }
        // The link row is only made visible here, never hidden, and a click dispatches with this
        // activity and the chat.
        if (chat.status.length() > 0) {
          getBinding().linkLabel.setVisibility(View.VISIBLE);
          getBinding().linkText.setVisibility(View.VISIBLE);
          getBinding().linkText.setText(chat.status);
          getBinding().linkText.setOnClickListener(new DispatchingClickListener(0, this, chat));
        }
        // The editable note starts from chat.subject; the save item later reads this field back.
        getBinding().notesInput.setText(chat.subject);
        // Without lastActivityTime, both end time and duration show N/A.
        if (chat.lastActivityTime != null) {
          getBinding().endTimeText.setText(StringUtils.replace(StringUtils.replace(DateUtils.Companion.getDateStringInFormat(chat.lastActivityTime, "MMM d, yyyy hh:mm a"), "am", "AM"), "pm", "PM"));
          // Category "0" or "1" uses one fixed string; any other value shows the category, a space
          // and then another string, so "5" becomes "5 " followed by that string.
          if (Checks.areEqual(chat.category, "1") ||
            Checks.areEqual(chat.category, "0")) {
            getBinding().durationText.setText(getString(2131886699));
          } else {
            getBinding().durationText.setText(ViewInflater.concat(chat.category, " ", getString(2131886780)));
          }
        } else {
          getBinding().endTimeText.setText("N/A");
          getBinding().durationText.setText("N/A");
        }
      }
    }
  }

  @Override
  public PresenterFactory<ChatNotesPresenter> createPresenterFactory() {
    // Every presenter the factory makes shares this single repository instance.
    EventRepository eventRepository = EventRepository.InstanceProvider.getInstance();
    return new ChatNotesPresenter.ChatNotesPresenterFactory(eventRepository);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original exception is thrown as it is, and the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
