/*
 * Abstract clickable span base; subclasses must supply onClick.
 */
package app.richtext;

import android.text.style.ClickableSpan;

public abstract class LinkSpan extends ClickableSpan {
    public LinkSpan() {
    }
}
