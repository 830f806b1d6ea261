/*
 * Turns a LayoutInflater into a RecyclerPanelBinding for the booth map selection screen, and is
 * passed to that activity's superclass as INSTANCE. Method j inflates the layout with no parent,
 * then looks up seven views one after another, stopping at the first one that is absent. Before
 * each lookup it records that view's id, so when a lookup fails the recorded id names the missing
 * view in the exception message. The constructor only passes its arity, owner, name, signature and
 * flags on to the superclass.
 */
package com.torlator.csmandroid.ui.selteto_selection;

import androidx.viewbinding.ViewBindings;
import I6.l_2;

import J6.h_2;

import app.binding.RecyclerPanelBinding;

import com.torlator.csmandroid.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Builds a RecyclerPanelBinding from activity_selteto_selection and fails if any required view is
 * missing.
 */
public final class SeltetoSelectionInflater extends h_2 implements l_2 {
   /**
    * One shared instance, built with arity 1 and the inflate name and signature text.
    */
   public static final SeltetoSelectionInflater INSTANCE = new SeltetoSelectionInflater(1, RecyclerPanelBinding.class, "inflate",
         "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivitySeltetoSelectionBinding;",
         0);

   public SeltetoSelectionInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object j(Object o) {
      LayoutInflater inflater = (LayoutInflater) o;
      // Inflating with no parent and without attaching returns the layout root itself, which the
      // binding keeps as its root.
      View view = inflater.inflate(R.layout.activity_selteto_selection, null, false);
      // missingId always holds the id of the lookup in progress. If the toolbar lookup returns
      // null, for example, the throw below reports R.id.toolbar.
      int missingId = R.id.itemList;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.itemList);
      if (itemList != null) {
         missingId = R.id.empty_layout;
         RelativeLayout emptyLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.empty_layout);
         if (emptyLayout != null) {
            missingId = R.id.icon;
            // The icon, placeholder and app bar views are only checked for presence and are not
            // stored in the binding.
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.icon) != null) {
               missingId = R.id.placeholder_layout;
               if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.placeholder_layout) != null) {
                  missingId = R.id.toolbar;
                  Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                  if (toolbar != null) {
                     missingId = R.id.toolbar_layout;
                     if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.toolbar_layout) != null) {
                        missingId = R.id.titleText;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.titleText);
                        if (titleText != null) {
                           missingId = R.id.subtitleText;
                           TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.subtitleText);
                           if (subtitleText != null) {
                              // The layout root must be a RelativeLayout, or this cast throws
                              // ClassCastException.
                              return new RecyclerPanelBinding((RelativeLayout) view, itemList, emptyLayout, toolbar, titleText, subtitleText);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName gives the full package:type/entry name of the first missing view for the
      // message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
