/*
 * Handles a tap on one row of the documents list, using the adapter's mode and selectionMode
 * together with the row's position. In normal mode (mode zero or below), a private document
 * switches the screen to its search state: the search container is shown, the empty view and both
 * menu items are hidden, and the title is cleared. Any other document opens in the activity. In
 * selection mode, a tap flips the row's checkbox if it is visible. Otherwise only dimmed rows
 * react: mode 3 flips the checkbox and other modes open the document.
 */
package app.documents.conversion;

import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DocumentsBinding;
import app.util.Checks;
import app.documents.DocumentStore;

import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsAdapter;

import java.util.ArrayList;

public final class DocumentRowClickListener implements View.OnClickListener {

    public final DocumentsAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    /**
     * The row index captured when the listener was created; every click reads the adapter's items
     * at this index.
     */
    public final int position;

    public DocumentRowClickListener(DocumentsAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.adapter.mode;
        ArrayList<DocumentsAdapter.DocumentItem> list = this.adapter.items;
        int pos = this.position;
        DocumentsActivity documentsActivity = this.adapter.activity;
        // Zero or below is the normal browsing mode; positive modes reach the selection branches
        // below.
        if (mode <= 0) {
            DocumentStore.Document document = list.get(pos).document;
            if (document.isPrivate) {
                ((DocumentsBinding) documentsActivity.getBinding()).searchContainer.setVisibility(0);
                ((DocumentsBinding) documentsActivity.getBinding()).emptyView.setVisibility(8);
                ActionBar supportActionBar = documentsActivity.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setTitle("");
                }
                MenuItem menuItem = documentsActivity.editItem;
                // editItem must be set before any click in this mode; throwUninitialized throws,
                // so the throw null that follows is never reached.
                if (menuItem == null) {
                    Checks.throwUninitialized("editItem");
                    throw null;
                }
                menuItem.setVisible(false);
                MenuItem addNewItem = documentsActivity.addNewItem;
                // Both menu items are hidden, and the click ends here without opening the private
                // document.
                if (addNewItem != null) {
                    addNewItem.setVisible(false);
                    return;
                } else {
                    Checks.throwUninitialized("addNewItem");
                    throw null;
                }
            }
            DocumentStore.Document idDocument = list.get(pos).document;
            DocumentStore.Document documentIdDocument = list.get(pos).document;
            // The activity receives both the document's id and its documentId, taken from the same
            // item.
            documentsActivity.openDocument(idDocument.id, documentIdDocument.documentId);
            return;
        } else if (this.adapter.selectionMode) {
            DocumentsAdapter.DocumentViewHolder documentViewHolder = (DocumentsAdapter.DocumentViewHolder) this.holder;
            // 0 is View.VISIBLE; a tap on a row whose checkbox is hidden does nothing in selection
            // mode.
            if (documentViewHolder.checkBox.getVisibility() == 0) {
                CompoundButton compoundButton = documentViewHolder.checkBox;
                compoundButton.setChecked(!compoundButton.isChecked());
                return;
            }
            return;
        } else {
            DocumentsAdapter.DocumentViewHolder documentViewHolder = (DocumentsAdapter.DocumentViewHolder) this.holder;
            // Rows that are not dimmed ignore taps in these positive modes.
            if (!documentViewHolder.dimmed) {
                return;
            }
            // Mode 3 flips the checkbox instead of opening the document; every other positive mode
            // opens it, as the normal branch does.
            if (mode == 3) {
                CompoundButton compoundButton = documentViewHolder.checkBox;
                compoundButton.setChecked(!compoundButton.isChecked());
                return;
            }
            DocumentStore.Document idDocument = list.get(pos).document;
            DocumentStore.Document documentIdDocument = list.get(pos).document;
            documentsActivity.openDocument(idDocument.id, documentIdDocument.documentId);
            return;
        }
    }
}
