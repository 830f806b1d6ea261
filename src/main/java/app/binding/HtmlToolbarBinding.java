/*
 * Keeps final references to a LinearLayout root, an HtmlTextView and a Toolbar, passed in once
 * through the constructor, so callers read the views straight from the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.torlator.sympcore.htmltextview.HtmlTextView;

public final class HtmlToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HtmlTextView htmlText;

  @NonNull
  public final Toolbar toolbar;

  public HtmlToolbarBinding(@NonNull LinearLayout rootView, @NonNull HtmlTextView htmlText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.htmlText = htmlText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The LinearLayout is handed back widened to View, the return type ViewBinding requires.
    return rootView;
  }
}
