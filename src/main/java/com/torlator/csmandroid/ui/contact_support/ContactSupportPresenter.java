/*
 * Provides a presenter for the contact-support screen that adds nothing to BasePresenter, plus the
 * factory that creates it.
 */
package com.torlator.csmandroid.ui.contact_support;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

public final class ContactSupportPresenter extends BasePresenter<Object> {
   public static final class ContactSupportPresenterFactory implements PresenterFactory {
      @Override
      public final BasePresenter create() {
         return new ContactSupportPresenter();
      }
   }
}
