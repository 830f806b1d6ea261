/*
 * Link movement that reacts to touch down and up on clickable spans: down selects the span's text
 * and up fires its click. A touch outside any span clears the selection and passes the event to
 * Touch for scrolling.
 */
package app.richtext;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class ClickableLinkMovement extends LinkMovementMethod {
    public static ClickableLinkMovement instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Removing the padding and adding the scroll offset puts the touch in layout
            // coordinates, so the offset lookup finds the character under the finger.
            int x = ((int)event.getX()) - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = ((int)event.getY()) - widget.getTotalPaddingTop() + widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Only spans covering that exact character count, and only the first one is used.
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    spans[0].onClick(widget);
                    return true;
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                    return true;
                }
                return true;
            }

            Selection.removeSelection(buffer);
            Touch.onTouchEvent(widget, buffer, event);
            // Touch still handles the event here, but false reports it as not consumed.
            return false;
        }
        // Other actions, such as moves, go straight to Touch, and its result is returned.
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
