/*
 * Keeps final references to a ScrollView root, an HtmlTextView and a Toolbar, set once by the
 * constructor, so callers read each view straight from the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.torlator.sympcore.htmltextview.HtmlTextView;

public final class ScrollHtmlBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final HtmlTextView htmlText;

  @NonNull
  public final Toolbar toolbar;

  public ScrollHtmlBinding(@NonNull ScrollView rootView, @NonNull HtmlTextView htmlText,
      @NonNull Toolbar toolbar) {
    // The constructor stores its arguments as given; @NonNull only marks the expectation and no
    // check is made here.
    this.rootView = rootView;
    this.htmlText = htmlText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
