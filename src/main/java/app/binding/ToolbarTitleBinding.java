/*
 * Keeps final references to a RelativeLayout root, a TextView title label and a Toolbar, set once
 * by the constructor, so callers read each view straight from the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleLabel,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same RelativeLayout stored at construction, typed as View for the ViewBinding
    // interface.
    return rootView;
  }
}
