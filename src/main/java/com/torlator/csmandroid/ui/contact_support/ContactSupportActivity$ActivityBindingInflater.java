/*
 * Inflates the contact-support layout and wraps its views in a ContactSupportBinding.
 * ContactSupportActivity hands this binding function to its base class. invoke looks up each
 * required child in a fixed order and builds the binding only when all six lookups succeed.
 * Otherwise it throws an exception that names the first view it could not find.
 */
package com.torlator.csmandroid.ui.contact_support;

import app.binding.ContactSupportBinding;
import functions.BindingFunction;
import app.util.Checks;
import intrinsics.MethodReference;
import app.util.io.IoHelpers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.SCEditTextWidget;

public final class ContactSupportActivity$ActivityBindingInflater extends MethodReference implements BindingFunction {
   /**
    * Single shared instance; its constructor arguments record the one-argument inflate method of
    * ContactSupportBinding that this function stands for.
    */
   public static final ContactSupportActivity$ActivityBindingInflater BINDING_INFLATER = new ContactSupportActivity$ActivityBindingInflater(1, ContactSupportBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityContactSupportBinding;", 0);

   public ContactSupportActivity$ActivityBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object argument) {
      LayoutInflater inflater = (LayoutInflater)argument;
      Checks.checkNotNullParameter(inflater, "p0");
      // Inflated with no parent and not attached to one, so the layout's own root becomes the
      // binding's root view.
      View view = inflater.inflate(2131492902, null, false);
      // missingId is updated before each lookup, so when a lookup returns null it already holds
      // that view's ID. For example, if the email field is absent, the exception names the email
      // field's ID, not the submit button's.
      int missingId = 2131296421;
      ColoredButton submitButton = (ColoredButton)IoHelpers.findChildViewById(view, 2131296421);
      if(submitButton != null) {
         missingId = 2131296752;
         SCEditTextWidget nameField = (SCEditTextWidget)IoHelpers.findChildViewById(view, 2131296752);
         if(nameField != null) {
            missingId = 2131296753;
            SCEditTextWidget emailField = (SCEditTextWidget)IoHelpers.findChildViewById(view, 2131296753);
            if(emailField != null) {
               missingId = 2131296754;
               SCEditTextWidget messageField = (SCEditTextWidget)IoHelpers.findChildViewById(view, 2131296754);
               if(messageField != null) {
                  missingId = 2131297841;
                  Toolbar toolbar = (Toolbar)IoHelpers.findChildViewById(view, 2131297841);
                  if(toolbar != null) {
                     missingId = 2131297868;
                     // This text view must exist for the binding to be built, but it is not passed
                     // to the binding.
                     if((TextView)IoHelpers.findChildViewById(view, 2131297868) != null) {
                        // The root is cast to LinearLayout, so the layout's top-level element must
                        // be one.
                        return new ContactSupportBinding((LinearLayout)view, submitButton, nameField, emailField, messageField, toolbar);
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
