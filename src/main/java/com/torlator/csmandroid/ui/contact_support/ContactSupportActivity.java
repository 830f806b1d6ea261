/*
 * Hosts the contact-support screen: the base PresenterActivity is given the shared binding
 * function and gets its presenter from the factory below. onCreate installs the toolbar as the
 * action bar with an up arrow and a title, labels the three input fields from string resources and
 * wires the submit button. onPostCreate then adds a click listener to the email field. Both
 * methods read getBinding() only after their super call has run.
 */
package com.torlator.csmandroid.ui.contact_support;

import app.ellezo.ui.ClickDispatcher;
import app.binding.ContactSupportBinding;
import app.ellezo.employerlist.NavClickListener;
import app.util.Checks;
import app.mvp.PresenterActivity;
import app.mvp.PresenterFactory;

import android.os.Bundle;
import android.view.MenuItem;

public final class ContactSupportActivity extends PresenterActivity<ContactSupportPresenter, Object, ContactSupportBinding> {
   public static final int INITIAL_STATE;

   static {
      INITIAL_STATE = 0;
   }

   public ContactSupportActivity() {
      super(ContactSupportActivity$ActivityBindingInflater.BINDING_INFLATER);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The action bar exists only after setSupportActionBar, so the getSupportActionBar calls
      // below must come after this line.
      this.setSupportActionBar(((ContactSupportBinding)this.getBinding()).toolbar);
      androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
      Checks.checkNotNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar = this.getSupportActionBar();
      Checks.checkNotNull(actionBar);
      actionBar.setTitle(this.getString(2131886316));
      ContactSupportBinding binding = (ContactSupportBinding)this.getBinding();
      String label = this.getString(2131886322);
      Checks.checkNotNullExpressionValue(label, "getString(...)");
      binding.emailField.setLabel(label);
      binding = (ContactSupportBinding)this.getBinding();
      label = this.getString(2131886319);
      Checks.checkNotNullExpressionValue(label, "getString(...)");
      binding.nameField.setLabel(label);
      binding = (ContactSupportBinding)this.getBinding();
      label = this.getString(2131886328);
      Checks.checkNotNullExpressionValue(label, "getString(...)");
      binding.messageField.setLabel(label);
      binding = (ContactSupportBinding)this.getBinding();
      // Submit clicks go to a ClickDispatcher built with this activity and the value 1.
      ClickDispatcher clickDispatcher = new ClickDispatcher(this, 1);
      binding.submitButton.setOnClickListener(clickDispatcher);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Checks.checkNotNullParameter(item, "item");
      // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as a back
      // press. The event is still passed to the superclass, and its result is returned.
      if(item.getItemId() == android.R.id.home) {
         this.onBackPressed();
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   public final void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      ContactSupportBinding binding = (ContactSupportBinding)this.getBinding();
      // The email field gets its click listener here, after onCreate has finished and has set its
      // label.
      NavClickListener clickListener = new NavClickListener(this, 1);
      binding.emailField.setOnClickListener(clickListener);
   }

   @Override
   public final PresenterFactory<ContactSupportPresenter> createPresenterFactory() {
      // The base class uses this factory to get a new ContactSupportPresenter.
      return new ContactSupportPresenter.ContactSupportPresenterFactory();
   }
}
