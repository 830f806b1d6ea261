/*
 * Fills a RecyclerView with document rows grouped by section, with optional header rows, status
 * text, icons and selection checkboxes. loadDocuments rebuilds the items list from a
 * DocumentsDataSource, adds each non-empty section through addSection, sorts the list, re-links
 * the selected list to the new items and calls notifyDataSetChanged. onCreateViewHolder and
 * onBindViewHolder then turn each DocumentItem into a header row or a document row. Every bind
 * reads the mode, selectionMode and filter fields, so they must be set before rows are bound.
 * Checkbox changes write to selected and update delete controls on the activity, and each document
 * that is still converting gets a Timer that runs a ConversionPollTask every second.
 */
package com.torlator.csmandroid.ui.documents_list

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlator.csmandroid.R
import app.documents.conversion.ConversionPollTask
import app.documents.conversion.DocumentRowClickListener
import app.documents.DocumentStore as DocumentsDataSource
import app.documents.DocumentStore.Document as Document2
import app.common.ViewInflater
import compat.ColorCompat
import java.util.Timer

/**
 * context and activity have the same type. context supplies strings and colors, and activity is
 * used by the checkbox listener to reach menu items, adapters and the sheet delete button. When
 * progressTracker is null, no conversion polling starts and no timer tasks are cancelled.
 */
class DocumentsAdapter(
    val context: DocumentsActivity,
    @JvmField val activity: DocumentsActivity,
    val progressTracker: DocumentsListViewModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Document view type is 1. Header view type is 0.
    @JvmField
    var selectionMode = false
    /**
     * Values tested are 0 to 3. Mode 0 adds section headers. Any mode above 0 shows order text in
     * selection mode and greys rows that are not marked dimmed. Modes 2 and 3 have extra rules in
     * onBindViewHolder.
     */
    @JvmField
    var mode = 0
    /**
     * loadDocuments rebuilds this list, with header and document rows mixed. An adapter position
     * indexes directly into it.
     */
    @JvmField
    val items = ArrayList<DocumentItem>()
    /**
     * Compared for exact equality with document ids during bind, so an empty string turns every
     * match icon off.
     */
    var filter = ""
    /**
     * Holds the same DocumentItem instances as items. DocumentItem is not a data class, so
     * contains and remove match by identity, which is why loadDocuments maps old entries onto the
     * new items by id.
     */
    @JvmField
    val selected = ArrayList<DocumentItem>()
    /**
     * Shared by every row. onBindViewHolder sets the matrix to zero saturation and attaches it to
     * this paint, which greys a title drawn through a hardware layer.
     */
    val paint = Paint()
    val colorMatrix = ColorMatrix()
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns 0 for header items and 1 for documents, and onCreateViewHolder branches on the same
     * values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader) 0 else 1
    }

    /**
     * A recycled holder may carry another row's state, so every visibility, color and listener is
     * reset before this document's state is applied.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val title = items[position].title
            holder.titleView.text = title
        }
        else if (holder is DocumentViewHolder) {
            // addSection always gives document rows a document. The later doc!! and the !! on
            // locked, isPrivate and isDefault throw if any of these is null.
            val doc = items[position].document
            val label = doc?.label
            holder.titleView.text = label

            // Both reset colors read the same resource, and the Error and converting branches
            // below replace them.
            val convertFailedColor: Int = ColorCompat.getColor(context, R.color.action_bar_inactive)

            val approvedColor: Int = ColorCompat.getColor(context, R.color.action_bar_inactive)

            holder.statusView.setTextColor(convertFailedColor)
            holder.statusView.visibility = View.GONE

            holder.titleView.setTextColor(approvedColor)

            // The listener is removed first so that clearing the check on a recycled row does not
            // run the previous row's listener and change selected.
            holder.checkBox.setOnCheckedChangeListener(null)
            holder.checkBox.isChecked = false
            holder.stateIcon.visibility = View.GONE
            holder.warningIcon.visibility = View.GONE
            holder.progressBar.visibility = View.GONE
            holder.detailView.visibility = View.GONE
            holder.defaultView.visibility = View.GONE
            holder.messageView.visibility = View.GONE
            holder.dimmed = false
            if (doc!!.locked!!) {
                holder.stateIcon.setImageResource(R.drawable.ic_signature_icon)
                holder.stateIcon.visibility = View.VISIBLE
            }
            // This check runs after the locked check, so a document that is both locked and
            // private shows the private icon.
            if (doc.isPrivate!!) {
                holder.stateIcon.setImageResource(R.drawable.ic_marked_private_icon)
                holder.stateIcon.visibility = View.VISIBLE
            }
            // Because of short-circuiting, approved is read only when a review comment exists.
            if (doc.reviewComment.isNotEmpty() && !doc.approved!! && !doc.resubmitted) {
                holder.warningIcon.visibility = View.VISIBLE
            }
            if (filter.isNotEmpty()) {
                if (doc.id == filter) holder.matchIcon.visibility = View.VISIBLE
                else holder.matchIcon.visibility = View.GONE
            }
            else holder.matchIcon.visibility = View.GONE
            if (doc.isDefault!!) {
                holder.defaultView.visibility = View.VISIBLE
            }

            // This branch sets the status text, and the conversion state below may overwrite it.
            if (doc.approved != null && doc.approved!!) {
                // approved: show how long ago the document was modified
                val modified = doc.modified!!
                // elapsed is in milliseconds, with thresholds of 1 minute, 1 hour, 1 day and 30
                // days. For example, 5,400,000 fails the one-hour test, passes the one-day test,
                // and passes 1 to the hours string through integer division.
                val elapsed = System.currentTimeMillis() - modified.time
                val modifiedText = if (elapsed < 60000L) {
                    context.getString(R.string.modified_a_moment_ago)
                }
                else if (elapsed < 3600000L) {
                    String.format(context.getString(R.string.modified_minutes_ago), elapsed / 60000L)
                }
                else if (elapsed < 86400000L) {
                    String.format(context.getString(R.string.modified_hours_ago), elapsed / 3600000L)
                }
                else if (elapsed < 2592000000L) {
                    String.format(context.getString(R.string.modified_days_ago), elapsed / 86400000L)
                }
                else {
                    context.getString(R.string.modified_a_long_time_ago)
                }
                holder.statusView.text = modifiedText
                holder.statusView.visibility = View.VISIBLE
            }
            // not approved
            else { // null is false
                holder.detailView.visibility = View.VISIBLE
                // Setting dimmed to true keeps the row at full opacity and color in the greying
                // step at the end of bind.
                if (mode == 2) {
                    // unapproved documents are not dimmed in mode 2
                    holder.dimmed = true
                }

                // Adding custom status text
                if (!doc.customStatus.isNullOrEmpty()) {
                    holder.messageView.visibility = View.VISIBLE
                    holder.messageView.text = doc.customStatus
                }
            }
            // "Ready" keeps the status text from the approval branch, and approved, unlocked ready
            // documents keep full opacity. Any value other than "Ready" or "Error" is treated as
            // still converting.
            if (doc.converted == "Ready") {
                if (doc.approved != null && doc.approved!! && !doc.locked!!) {
                    holder.dimmed = true
                }
            }
            else if (doc.converted == "Error") {
                holder.statusView.text = context.getString(R.string.documents_failed_to_convert)
                holder.statusView.setTextColor(
                    ColorCompat.getColor(
                        context,
                        R.color.error_red
                    )
                )
                holder.statusView.visibility = View.VISIBLE
                holder.titleView.setTextColor(
                    ColorCompat.getColor(
                        context,
                        R.color.documents_sign_needed
                    )
                )
                holder.stateIcon.setImageResource(R.drawable.ic_available_icon_inactive)
                holder.stateIcon.visibility = View.VISIBLE
            }
            else {
                holder.titleView.setTextColor(ColorCompat.getColor(context, R.color.documents_sign_needed))
                holder.statusView.setTextColor(
                    ColorCompat.getColor(
                        context,
                        R.color.documents_sign_needed
                    )
                )
                holder.statusView.text = context.getString(R.string.documents_converting)
                holder.statusView.visibility = View.VISIBLE
                holder.progressBar.visibility = View.VISIBLE
            }

            // In selection mode, locked or private documents get the select icon instead of a
            // checkbox. When mode is above 0, orderView shows the item's section title.
            if (selectionMode) {
                if (mode > 0) {
                    holder.orderView.visibility = View.VISIBLE
                    holder.orderView.text = items[position].title
                }
                else {
                    holder.orderView.visibility = View.GONE
                }
                if (!doc.locked!! && !doc.isPrivate!!) {
                    holder.checkBox.visibility = View.VISIBLE
                    holder.selectIcon.visibility = View.GONE
                }
                else {
                    holder.checkBox.visibility = View.GONE
                    holder.selectIcon.visibility = View.VISIBLE
                }
            }
            else {
                holder.checkBox.visibility = View.GONE
                holder.selectIcon.visibility = View.GONE
            }

            // mode 3 always shows the checkbox
            if (mode == 3) {
                // This runs after the selection-mode block, so it forces the checkbox visible even
                // for locked or private rows and even outside selection mode. The checked state is
                // restored from selected because bind cleared it.
                holder.checkBox.visibility = View.VISIBLE
                if (selected.contains(items[holder.adapterPosition])) {
                    holder.checkBox.isChecked = true
                }
            }
            // Reads adapterPosition when the box changes, not the position at bind time, so the
            // item is looked up at its current place.
            holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    selected.add(items[(holder as DocumentViewHolder).adapterPosition])
                }
                else {
                    selected.remove(items[(holder as DocumentViewHolder).adapterPosition])
                }
                // If deleteItem is null, nothing changes. In selection mode, the active delete
                // item shows only while at least one item is selected. Outside selection mode,
                // both items are hidden.
                val activity = activity
                if (activity.deleteItem != null) {
                    if (activity.adapter.selectionMode) {
                        if (activity.adapter.selected.size > 0) {
                            activity.deleteItem.isVisible = false
                            activity.deleteActiveItem.isVisible = true
                        } else {
                            activity.deleteItem.isVisible = true
                            activity.deleteActiveItem.isVisible = false
                        }
                    } else {
                        activity.deleteItem.isVisible = false
                        activity.deleteActiveItem.isVisible = false
                    }
                }
                // The sheet and its delete button exist only in pick mode (mode above 0).
                if (mode > 0) {
                    // Reads the selection of activity.fullListAdapter, which need not be this
                    // adapter, to decide whether the sheet's delete button is enabled.
                    if (activity.fullListAdapter.selected.size > 0) {
                        activity.fullDocSheetDeleteBtn.isEnabled = true
                        activity.fullDocSheetDeleteBtn.setImageResource(R.drawable.ic_trash_active_icon)
                    } else {
                        activity.fullDocSheetDeleteBtn.isEnabled = false
                        activity.fullDocSheetDeleteBtn.setImageResource(R.drawable.ic_trash_inactive_icon)
                    }
                }
            }
            colorMatrix.setSaturation(0f)
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            val itemView = holder.itemView
            // When mode is above 0, selection mode is off and the row is not marked dimmed, the
            // title is greyed and the row alpha is halved; in mode 3 such rows also get a disabled
            // checkbox. Every other case restores the layer, the enabled state and the alpha,
            // which recycled holders need.
            if (mode > 0 && !selectionMode && !holder.dimmed) {
                holder.titleView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
                if (mode == 3) {
                    holder.checkBox.isEnabled = false
                }
                itemView.alpha = .5f
            }
            else {
                holder.titleView.setLayerType(View.LAYER_TYPE_NONE, null)
                holder.checkBox.isEnabled = true
                itemView.alpha = 1f
            }
            // Each bind creates a new listener that captures this adapter, the holder and the
            // bound position.
            itemView.setOnClickListener(DocumentRowClickListener(this, holder, position))
        }
    }

    /**
     * viewType 0 inflates the header layout, and any other value inflates the document row. Each
     * lateinit view of the holder is looked up here once, so binding never calls findViewById.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // documents list row view
        return if (viewType == 0) {
            val itemView = ViewInflater.inflate(
                parent, R.layout.documents_list_header, parent, false,
                "null cannot be cast to non-null type android.view.ViewGroup"
            ) as ViewGroup
            val holder = HeaderViewHolder(itemView)
            holder.titleView = itemView.findViewById(R.id.document_list_header_title)
            holder
        }
        else {
            val itemView = ViewInflater.inflate(
                parent, R.layout.document_list_fragment_row, parent, false,
                "null cannot be cast to non-null type android.view.ViewGroup"
            ) as ViewGroup
            val holder = DocumentViewHolder(itemView)
            holder.titleView = itemView.findViewById(R.id.document_row_title)
            holder.statusView = itemView.findViewById(R.id.document_row_status_text)
            holder.checkBox = itemView.findViewById(R.id.document_row_checkbox)
            holder.matchIcon = itemView.findViewById(R.id.document_row_match_icon)
            holder.selectIcon = itemView.findViewById(R.id.document_row_select_icon)
            holder.stateIcon =
                itemView.findViewById(R.id.document_row_escrow_icon_private_icon)
            holder.progressBar = itemView.findViewById(R.id.document_row_progress)
            holder.detailView = itemView.findViewById(R.id.document_row_detail_text_view)
            holder.messageView = itemView.findViewById(R.id.document_row_message_text_view)
            holder.defaultView = itemView.findViewById(R.id.document_row_default_text_view)
            // orderView is found by the header title id inside the row layout.
            holder.orderView = itemView.findViewById(R.id.document_list_header_title)
            holder.warningIcon = itemView.findViewById(R.id.document_row_warning_icon)
            holder
        }
    }

    /**
     * An empty list adds nothing, not even a header. Each document item stores the section title,
     * which TitleComparator later sorts on.
     */
    fun addSection(title: String, currentList: ArrayList<Document2>) {
        if (currentList.isNotEmpty()) {
            if (mode == 0) items.add(DocumentItem(true, title, null)) // section header only in mode 0
            for (doc in currentList) {
                items.add(DocumentItem(false, title, doc))
                // poll documents that are still converting
                if (doc.converted != "Error" && doc.converted != "Ready") {
                    if (progressTracker != null) {
                        val timer = Timer()
                        timer.scheduleAtFixedRate(
                            ConversionPollTask(
                                progressTracker,
                                doc.documentId!!
                            ), 0, 1000
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets mode before adding sections, because addSection reads mode to decide whether to add
     * headers.
     */
    fun loadDocuments(
        documents: DocumentsDataSource,
        mode: Int,
        showDate: Boolean,
        selectedIds: ArrayList<String>,
        filter: String?
    ) {
        items.clear()
        // Cancels every task held in progressTracker.timerTasks and empties that list before the
        // sections are rebuilt.
        if (progressTracker != null) {
            val timerTasks = progressTracker.timerTasks
            if (timerTasks != null) {
                for (task in timerTasks) {
                    task.cancel()
                }
            }
            progressTracker.timerTasks?.clear()
        }
        this.mode = mode
        val info = documents.documentInfo
        val coverLetters = documents.coverLetterDocs
        // A label from documentInfo takes precedence over the built-in string, and a non-string
        // value there makes the cast throw. Sections are added in a fixed order before sorting.
        var label = info["cover letter"] as String?
        if (label == null) label = context.getString(R.string.documents_section_cover_letter)
        addSection(label, coverLetters)
        val others = documents.otherDocs
        label = info["other"] as String?
        if (label == null) label = context.getString(R.string.documents_section_other)
        addSection(label, others)
        val resumes = documents.resumeDocs
        label = info["resume"] as String?
        if (label == null) label = context.getString(R.string.documents_section_resume)
        addSection(label, resumes)
        val employments = documents.employmentDocs
        label = info["student employment"] as String?
        if (label == null) label = context.getString(R.string.documents_section_student_employment)
        addSection(label, employments)
        val transcripts = documents.transcriptDocs
        label = info["transcript"] as String?
        if (label == null) label = context.getString(R.string.documents_section_transcripts)
        addSection(label, transcripts)
        val writingSamples = documents.writingSampleDocs
        label = info["writing sample"] as String?
        if (label == null) label = context.getString(R.string.documents_section_writing_samples)
        addSection(label, writingSamples)

        // Both sorts are stable. By date, items with no modified date, such as headers, come
        // first. By title, items sort by section title, and a header is added before its documents
        // with the same title, so each header stays above its section.
        if (showDate) {
            if (items.size > 1) items.sortWith(DateComparator())
        }
        else {
            if (items.size > 1) items.sortWith(TitleComparator())
        }
        // Ids are restored only when nothing is selected yet. An existing selection is kept
        // across reloads by matching document ids against the new items. Ids with no matching
        // document are skipped.
        if (selected.isEmpty()) {
            for (id in selectedIds) {
                val itemSelected = items.find {
                    it.document?.id == id
                }
                if (itemSelected != null) selected.add(itemSelected)
            }
        }
        else {
            // Takes a copy first because selected is cleared and refilled while the old entries
            // are still being read.
            val previous = ArrayList(selected)
            selected.clear()
            for (old in previous) {
                val current = items.find {
                    !it.isHeader && it.document?.id == old.document?.id
                }
                if (current != null) selected.add(current)
            }
        }
        // A null filter becomes an empty string, which hides every match icon.
        this.filter = filter ?: ""
        // Rebinds every row, because the items list was replaced as a whole.
        notifyDataSetChanged()
    }

    /**
     * titleView is assigned in onCreateViewHolder. A null itemView throws at itemView!!.
     */
    inner class HeaderViewHolder internal constructor(itemView: View?) :
        RecyclerView.ViewHolder(
            itemView!!
        ) {
        lateinit var titleView: TextView
    }

    inner class DocumentViewHolder constructor(itemView: View?) :
        RecyclerView.ViewHolder(
            itemView!!
        ) {
        lateinit var titleView: TextView
        lateinit var statusView: TextView
        lateinit var checkBox: CheckBox
        lateinit var matchIcon: ImageView
        lateinit var selectIcon: ImageView
        lateinit var stateIcon: ImageView
        lateinit var progressBar: ProgressBar
        lateinit var detailView: TextView
        lateinit var messageView: TextView
        lateinit var defaultView: TextView
        lateinit var orderView: TextView
        lateinit var warningIcon: ImageView
        /**
         * Set on every bind. When true, the row stays at full alpha with an ungreyed title in
         * modes above 0.
         */
        @JvmField
        var dimmed: Boolean = false
    }

    /**
     * Header items have a null document and carry the section title. Document items carry the same
     * title plus their document.
     */
    class DocumentItem(
        @JvmField val isHeader: Boolean,
        @JvmField val title: String,
        @JvmField val document: Document2?
    )

    internal class DateComparator : Comparator<DocumentItem> {
        /**
         * compareValues sorts ascending, so the oldest date comes first and a null date sorts
         * before any date.
         */
        override fun compare(lhs: DocumentItem, rhs: DocumentItem): Int {
            val rmodified = rhs.document?.modified
            return compareValues(
                lhs.document?.modified,
                rmodified,
            )
        }
    }

    internal class TitleComparator : Comparator<DocumentItem> {
        /**
         * Compares section titles only, not document labels, so documents within a section keep
         * their relative order.
         */
        override fun compare(lhs: DocumentItem, rhs: DocumentItem): Int {
            val ltitle = lhs.title
            val rtitle = rhs.title
            return compareValues(ltitle, rtitle)
        }
    }
}
