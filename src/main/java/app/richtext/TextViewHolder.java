/*
 * Holds one HtmlTextView reference, fixed at construction.
 */
package app.richtext;

import com.torlator.sympcore.htmltextview.HtmlTextView;

public final class TextViewHolder {
    public final HtmlTextView textView;

    public TextViewHolder(HtmlTextView textView) {
        this.textView = textView;
    }
}
