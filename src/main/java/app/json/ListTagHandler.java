/*
 * Renders HTML lists in android.text.Html output through a stack of per-list span objects.
 * TagPreprocessor first renames ul, ol and li to SYMPUL, SYMPOL and SYMPLI; Html passes only tags
 * it does not know to a TagHandler, so these reach handleTag. Each list open pushes a bullet or
 * numbered item object and each close pops it. On an item open the current list marks where the
 * item starts, and numbered lists also write the number; on close the handler finds that mark and
 * covers the item's text with indent and bullet spans sized by nesting depth.
 */
package app.json;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import text.StringUtils;

import java.util.Stack;

import org.xml.sax.XMLReader;

public final
class ListTagHandler
implements Html.TagHandler {
    /**
     * Indent per nesting level in pixels; a level 2 bullet item gets a 40px leading margin.
     */
    public static final int INDENT_STEP = 20;
    /**
     * Its size is the current nesting depth, and its top is the list whose items are being
     * handled.
     */
    public final Stack<ListItemSpan> tagStack = new Stack<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
            XMLReader xmlReader) {

        if ("SYMPUL".equalsIgnoreCase(tag)) {
            if (opening) {
                tagStack.push(new BulletItemSpan());
            } else {
                // Popping on close keeps depth matched to the open lists, so later items use the
                // outer list's object and counter.
                tagStack.pop();
            }

        } else if ("SYMPOL".equalsIgnoreCase(tag)) {
            if (opening) {
                OrderedItemSpan ordered = new OrderedItemSpan();
                // Each ordered list starts at 1; nested lists keep separate counters because each
                // has its own object.
                ordered.number = 1;
                tagStack.push(ordered);
            } else {
                tagStack.pop();
            }

        } else if ("SYMPLI".equalsIgnoreCase(tag)) {

            // Items outside any list are ignored.
            if (!tagStack.empty()) {
                if (opening) {
                    tagStack.peek().openItem(output);
                } else {
                    ListItemSpan item = tagStack.peek();
                    int listLevel = tagStack.size();
                    // The item is ended with a newline so the paragraph spans below cover whole
                    // lines.
                    if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                        output.append("\n");
                    }
                    Object[] markers = item.createSpans(output, listLevel);
                    // Taken after the newline is added, so the spans set below include it.
                    int unmarkedLength = output.length();

                    // The mark span set when the item was opened gives the item's start.
                    ListItemSpan[] itemSpans = output.getSpans(0,
                            output.length(),
                            ListItemSpan.class);
                    ListItemSpan itemSpan;
                    if (itemSpans.length == 0) {
                        itemSpan = null;
                    } else {
                        // The last span returned is used as this item's mark; each mark is removed
                        // once its item closes.
                        itemSpan = itemSpans[itemSpans.length - 1];
                    }
                    int unmarkedStart = output.getSpanStart(itemSpan);
                    output.removeSpan(itemSpan);
                    // An empty item, whose start equals its end, gets no spans.
                    if (unmarkedStart != unmarkedLength) {
                        for (Object markerProtected : markers) {
                            output.setSpan(markerProtected, unmarkedStart,
                                    unmarkedLength,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        } else {
            "Found an unsupported tag ".concat(tag);
        }
    }

    public static final
    class TagPreprocessor {
        // Renames list tags to the custom tags handled by ListTagHandler.
        public static String convertListTags(String html) {
            // Only the exact tags are renamed; a tag with attributes, such as "<li class=...>", is
            // left as it is.
            html = StringUtils.replace(html, "<ul>", "<SYMPUL>");
            html = StringUtils.replace(html, "</ul>", "</SYMPUL>");
            html = StringUtils.replace(html, "<ol>", "<SYMPOL>");
            html = StringUtils.replace(html, "</ol>", "</SYMPOL>");
            html = StringUtils.replace(html, "<li>", "<SYMPLI>");
            html = StringUtils.replace(html, "</li>", "</SYMPLI>");
            return html;
        }
    }

    /**
     * Used only to read the default bullet margin through getLeadingMargin; it is never attached
     * to text.
     */
    public static final BulletSpan BULLET_SPAN = new BulletSpan(10);

    public static final
    class BulletItemSpan extends ListItemSpan {

        @Override
        public Object[] createSpans(Editable output, int listLevel) {
            // Level 1 keeps a gap of 10; level 2 subtracts BULLET_SPAN's margin; from level 3 it
            // also loses 20 per level above 1, so level 3 subtracts 40 more.
            int bulletIndent = 10;
            // The leading margin grows with depth: 20, 40 and 60 px for levels 1 to 3.
            LeadingMarginSpan leadingSpan = new LeadingMarginSpan.Standard(
                    INDENT_STEP * listLevel);

            if (listLevel > 1) {
                bulletIndent = 10;
                bulletIndent -= BULLET_SPAN.getLeadingMargin(true);
                if (listLevel > 2) {
                    bulletIndent -= INDENT_STEP * (listLevel - 1);
                }
            }
            BulletSpan bulletSpan = new BulletSpan(bulletIndent);

            Object[] spans = new Object[2];
            spans[0] = leadingSpan;
            spans[1] = bulletSpan;
            return spans;
        }
    }

    public static final
    class OrderedItemSpan extends ListItemSpan {

        public int number;

        @Override
        public Object[] createSpans(Editable output, int listLevel) {
            // Level 1 gets 20 and level 2 gets 40, but any deeper level drops back to 20, since
            // 20*L minus 20*(L-1) is 20.
            int indent = INDENT_STEP * listLevel;
            if (listLevel > 2) {
                indent -= INDENT_STEP * (listLevel - 1);
            }
            LeadingMarginSpan leadingSpan = new LeadingMarginSpan.Standard(
                    indent);

            Object[] spans = new Object[1];
            spans[0] = leadingSpan;
            return spans;
        }

        @Override
        public void openItem(Editable output) {
            super.openItem(output);
            // The number is written into the text and then incremented, so the next item in this
            // list shows the next number.
            output.append(Integer.toString(number++)).append(". ");
        }
    }

    public abstract static
    class ListItemSpan {

        public abstract Object[] createSpans(Editable output, int listLevel);

        public void openItem(Editable output) {

            final int len = output.length();
            // Starts the item on a new line unless the text already ends with one; the tab is
            // written after that newline.
            if (len > 0 && output.charAt(len - 1) != '\n') {
                output.append("\n\t");
            }
            final int pos = output.length();
            // A zero-width SPAN_MARK_MARK span stays at the item start while text is appended
            // after it, so a number written next falls inside the item's range.
            output.setSpan(this, pos, pos,
                    Spanned.SPAN_MARK_MARK);
        }
    }
}
