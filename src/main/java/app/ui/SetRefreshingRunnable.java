/*
 * Sets the chats fragment's refresh indicator to a fixed state when run, so the change can be
 * posted and applied later.
 */
package app.ui;

import app.binding.VfChatsBinding;
import app.util.Checks;

public final class SetRefreshingRunnable implements Runnable {

   public final VirtualFairChatsFragment fragment;
   public final boolean refreshing;


   public SetRefreshingRunnable(VirtualFairChatsFragment fragment, boolean refreshing) {
      this.fragment = fragment;
      this.refreshing = refreshing;
   }

   @Override
   public void run() {
      // The binding is read at run time, not at construction, and must still be non-null then.
      VfChatsBinding binding = (VfChatsBinding)this.fragment.binding;
      Checks.checkNotNull(binding);
      binding.refreshLayout.setRefreshing(this.refreshing);
   }
}
