/*
 * Turns a LayoutInflater into an ActivityChatNotesBinding, acting as a one-argument method
 * reference to the binding's inflate so the activity can hand INSTANCE to its superclass. invoke
 * inflates the layout without a parent, then looks up each required child in a fixed order and
 * stops at the first one that is absent. The found views, the root cast to LinearLayout and the
 * toolbar go into the binding. An absent view ends in a NullPointerException that names its
 * resource.
 */
package com.torlator.csmandroid.ui.chat_notes;

import app.binding.ActivityChatNotesBinding;
import functions.BindingFunction;
import intrinsics.MethodReference;
import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public final class ChatNotesActivity$Inflater extends MethodReference implements BindingFunction {
  /**
   * Shared stateless instance; the arity of 1 matches invoke taking only the inflater, and the
   * signature string describes the inflate method this reference stands for.
   */
  public static final ChatNotesActivity$Inflater INSTANCE = new ChatNotesActivity$Inflater(1, ActivityChatNotesBinding.class,
      "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityChatNotesBinding;", 0);

  /**
   * Hands the method-reference metadata to MethodReference unchanged.
   */
  public ChatNotesActivity$Inflater(int arity, Class owner, String name,
                  String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public Object invoke(Object p0) {
    LayoutInflater inflater = (LayoutInflater) p0;
    // With a null parent and attachToRoot false, inflate returns the layout's own root view
    // unattached, so every lookup below searches inside that root.
    View inflate = inflater.inflate(2131492900, (ViewGroup) null, false);
    // Id of the view being looked up, reported if it is missing.
    int missingId = 2131296452;
    // Each lookup first records its id in missingId, so a null result drops out of the nesting to
    // the throw with that id; for example, if only the toolbar is absent, missingId holds
    // 2131297841 when the throw is reached.
    TextView chatTimeText = (TextView) ViewFinder.findChildViewById(inflate, 2131296452);
    if (chatTimeText != null) {
      missingId = 2131296454;
      TextView durationText = (TextView) ViewFinder.findChildViewById(inflate, 2131296454);
      if (durationText != null) {
        missingId = 2131296455;
        ImageView avatarImage = (ImageView) ViewFinder.findChildViewById(inflate, 2131296455);
        if (avatarImage != null) {
          missingId = 2131296456;
          ImageView avatarPlaceholder = (ImageView) ViewFinder.findChildViewById(inflate, 2131296456);
          if (avatarPlaceholder != null) {
            missingId = 2131296457;
            ImageView profileImage = (ImageView) ViewFinder.findChildViewById(inflate, 2131296457);
            if (profileImage != null) {
              missingId = 2131296458;
              TextView linkText = (TextView) ViewFinder.findChildViewById(inflate, 2131296458);
              if (linkText != null) {
                missingId = 2131296459;
                TextView linkLabel = (TextView) ViewFinder.findChildViewById(inflate, 2131296459);
                if (linkLabel != null) {
                  missingId = 2131296460;
                  TextView initialsText = (TextView) ViewFinder.findChildViewById(inflate, 2131296460);
                  if (initialsText != null) {
                    missingId = 2131296461;
                    TextView nameText = (TextView) ViewFinder.findChildViewById(inflate, 2131296461);
                    if (nameText != null) {
                      missingId = 2131296462;
                      TextView locationText = (TextView) ViewFinder.findChildViewById(inflate, 2131296462);
                      if (locationText != null) {
                        missingId = 2131296463;
                        TextView endTimeText = (TextView) ViewFinder.findChildViewById(inflate, 2131296463);
                        if (endTimeText != null) {
                          missingId = 2131296468;
                          EditText notesInput = (EditText) ViewFinder.findChildViewById(inflate, 2131296468);
                          if (notesInput != null) {
                            // The root is cast only after the earlier children are found; a root
                            // that is not a LinearLayout throws ClassCastException rather than the
                            // missing-view error.
                            LinearLayout rootLayout = (LinearLayout) inflate;
                            missingId = 2131297841;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(inflate, 2131297841);
                            if (toolbar != null) {
                              missingId = 2131297843;
                              // The app bar is only checked for presence and is not passed to the
                              // binding.
                              if ((AppBarLayout) ViewFinder.findChildViewById(inflate, 2131297843) != null) {
                                // The same root object fills two of the constructor's slots.
                                return new ActivityChatNotesBinding(
                                    rootLayout,
                                    chatTimeText,
                                    durationText,
                                    avatarImage,
                                    avatarPlaceholder,
                                    profileImage,
                                    linkText,
                                    linkLabel,
                                    initialsText,
                                    nameText,
                                    locationText,
                                    endTimeText,
                                    notesInput,
                                    rootLayout,
                                    toolbar);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the recorded id into a
    // resource name for the message.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
  }
}
