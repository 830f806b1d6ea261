package support;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.binding.ContactSupportBinding;

import com.torlator.csmandroid.ui.contact_support.ContactSupportActivity;

/**
 * Listener of the contact support topic menu: the picked topic's title goes into the topic field.
 */
public final class TopicMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ContactSupportActivity activity;
    public final int kind;

    public TopicMenuListener(ContactSupportActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ContactSupportBinding binding = this.activity.getBinding();
        binding.topicField.getEtValue().setText(item.getTitle());
        return true;
    }
}
