/*
 * Supplies transcript type strings to a drop-down, with getCount and getItem read straight from
 * items. When highlightEnabled is set and a row equals selectedValue, getDropDownView appends a
 * styled hint line to that row and makes it open ClickActionListener's kind 0 dialog. Every other
 * row is reset to a plain, non-clickable single line.
 */
package app.ui.actions

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.mvp.PresenterActivity
import com.torlator.csmandroid.R

/**
 * Drop-down adapter for transcript types. When highlighting is enabled, the selected value
 * gets an extra hint line that opens an explanation dialog.
 */
class TranscriptTypeAdapter(activity: PresenterActivity<*, *, *>, val items: ArrayList<String>,
                            presenter: Retryable, transcriptTypeLabel: String) :
    ArrayAdapter<String>(activity, R.layout.dropdown_list_item, items){
    val mView: PresenterActivity<*, *, *>
    var highlightEnabled = false
    var selectedValue: String? = null

    init {
        // The presenter argument must itself be a PresenterActivity, or construction throws
        // ClassCastException.
        mView = presenter as PresenterActivity<*, *, *>
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        // selectedValue is dereferenced only when highlightEnabled is true, and in that case it
        // must not be null.
        if (highlightEnabled && items[position] == selectedValue!!) {
            view.setSingleLine(false)
            view.text = view.text.toString() + "\n" + context.getString(R.string.more_drills)
            val learnMore = SpannableString(view.text)
            // The span starts one character before the hint, so the newline is styled too. For an
            // item "Official" and a 10-character hint, the text has 19 characters and the span
            // covers 8 to 19.
            learnMore.setSpan(
                TextAppearanceSpan(context, R.style.font_small_gray_italic),
                learnMore.length - context.getString(R.string.more_drills)
                    .length - 1, learnMore.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.setText(learnMore, TextView.BufferType.SPANNABLE)
            view.setOnClickListener(ClickActionListener(this, 0))
        } else {
            // Drop-down views can come back through convertView, so a row that was highlighted
            // earlier gets its line mode, listener, clickability and color reset here.
            view.setSingleLine(true)
            view.setOnClickListener(null)
            view.isClickable = false
            view.setTextColor(Color.BLACK)
        }
        return view
    }

    override fun getItem(position: Int): String {
        return items[position]
    }
}
