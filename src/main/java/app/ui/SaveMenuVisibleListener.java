/*
 * Shows the profile fragment's save menu item whenever the switch it is attached to changes, in
 * either direction. A null mSaveMenuItem is reported through Checks.throwUninitialized instead of
 * being used.
 */
package app.ui;

import android.view.MenuItem;
import android.widget.CompoundButton;

import app.util.Checks;

public final class SaveMenuVisibleListener implements CompoundButton.OnCheckedChangeListener {

   public final VirtualFairProfileFragment fragment;


   public SaveMenuVisibleListener(VirtualFairProfileFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      MenuItem saveMenuItem = this.fragment.mSaveMenuItem;
      if(saveMenuItem == null) {
         Checks.throwUninitialized("mSaveMenuItem");
      }

      saveMenuItem.setVisible(true);
   }
}
