/*
 * Renders HTML into an HtmlTextView with clickable links, and pulls a token value out of a
 * URL-style query string. setHtml shows the HTML through HtmlImageGetter, lets Linkify add links
 * for plain URLs, then puts back the HTML's own link spans and applies the primary color from
 * AppSettings. extractToken splits the query on & and then on =, drops trailing empty pieces, and
 * returns the value of the first key that is exactly "token".
 */
package app.json;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import app.chat.JsonFields;
import app.collections.EmptyCollections;
import app.collections.ListUtils;
import collections.ProfileLinkHelper;
import app.richtext.HtmlImageGetter;
import links.ATagClickListener;
import app.text.TextUtils2;
import app.util.Checks;

import com.torlator.sympcore.htmltextview.HtmlTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final
class LinkHelper {

    public static void setHtml(String text, HtmlTextView textView) {
        textView.setOnClickATagListener(new ATagClickListener());

        Spanned span = textView.setHtml(text, new HtmlImageGetter(textView));

        // Start and end offsets are read later from this same span object, so the link spans and
        // their positions both come from the pre-Linkify text.
        URLSpan[] urls =
                span.getSpans(0, span.length(), URLSpan.class);

        textView.setLinksClickable(true);
        Linkify.addLinks(textView, Linkify.ALL);

        // Linkify drops the spans of the html links, so they are put back.
        SpannableString strBuilder = new SpannableString(textView.getText());
        for (URLSpan url : urls) {
            // These offsets stay valid because Linkify adds spans without changing the characters
            // of the text.
            strBuilder.setSpan(url,
                    span.getSpanStart(url),
                    span.getSpanEnd(url),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(strBuilder);
        // This is -1 until AppSettings.loadPrimaryColor has run.
        textView.setLinkTextColor(AppSettings.primaryColor);
    }

    // Splits the query into key=value pairs, dropping trailing empty pieces,
    // and returns the value of "token", or "" if there is none.
    public static String extractToken(String query) {
        Collection noParts = EmptyCollections.EMPTY_LIST;
        String token;
        // Queries with & are split into pairs first; a query with = but no & is one pair; anything
        // else gives "".
        if (TextUtils2.contains(query, "&", false)) {
            // The split is done by hand: "a&&b&" gives a, "", b, "" before trailing pieces are
            // dropped.
            Matcher matcher = Pattern.compile("&").matcher(query);
            List pieces;
            if (!matcher.find()) {
                pieces = ListUtils.listOf(query);
            } else {
                ArrayList<String> found = new ArrayList<>(10);
                int start = 0;
                do {
                    found.add(query.substring(start, matcher.start()));
                    start = matcher.end();
                } while (matcher.find());
                found.add(query.substring(start));
                pieces = found;
            }
            // If every piece is empty, params stays the empty list and no pair is checked.
            Collection params = noParts;
            if (!pieces.isEmpty()) {
                // Walking back to the last non-empty piece, nextIndex()+1 is the count to keep:
                // for [a, "", b, ""] previous() returns b at index 2, so 3 pieces are kept.
                ListIterator iterator = pieces.listIterator(pieces.size());

                while (iterator.hasPrevious()) {
                    if (((String) iterator.previous()).length() != 0) {
                        params = ProfileLinkHelper.prefix(iterator.nextIndex() + 1, pieces);
                        break;
                    }
                }
            }
            for (String pair : (String[]) params.toArray(new String[0])) {
                // Each pair is split on every =, so "token=a=b" yields token, a, b and only a is
                // returned.
                Matcher pairMatcher = Pattern.compile("=").matcher(pair);
                List pairPieces;
                if (!pairMatcher.find()) {
                    pairPieces = ListUtils.listOf(pair);
                } else {
                    ArrayList<String> found = new ArrayList<>(10);
                    int start = 0;
                    do {
                        found.add(pair.substring(start, pairMatcher.start()));
                        start = pairMatcher.end();
                    } while (pairMatcher.find());
                    found.add(pair.substring(start));
                    pairPieces = found;
                }
                Collection parts = noParts;
                if (!pairPieces.isEmpty()) {
                    ListIterator iterator = pairPieces.listIterator(pairPieces.size());

                    while (iterator.hasPrevious()) {
                        if (((String) iterator.previous()).length() != 0) {
                            parts = ProfileLinkHelper.prefix(iterator.nextIndex() + 1, pairPieces);
                            break;
                        }
                    }
                }
                String[] keyValue = (String[]) parts.toArray(new String[0]);

                // The first "token" key wins. One with no value, as in "token=&a=1", leaves
                // keyValue one element long and gives "".
                if (keyValue.length > 0 && Checks.areEqual(keyValue[0], "token")) {
                    token = keyValue.length > 1 ? keyValue[1] : "";
                    return token;
                }
            }
        } else if (TextUtils2.contains(query, "=", false)) {
            // Without &, the whole query is treated as a single pair and split the same way.
            Matcher matcher = Pattern.compile("=").matcher(query);
            List pieces;
            if (!matcher.find()) {
                pieces = ListUtils.listOf(query);
            } else {
                ArrayList<String> found = new ArrayList<>(10);
                int start = 0;
                do {
                    found.add(query.substring(start, matcher.start()));
                    start = matcher.end();
                } while (matcher.find());
                found.add(query.substring(start));
                pieces = found;
            }

            Collection parts = noParts;
            if (!pieces.isEmpty()) {
                ListIterator iterator = pieces.listIterator(pieces.size());

                while (iterator.hasPrevious()) {
                    if (((String) iterator.previous()).length() != 0) {
                        parts = ProfileLinkHelper.prefix(iterator.nextIndex() + 1, pieces);
                        break;
                    }
                }
            }

            // Example: "token=abc" gives [token, abc] and returns abc; "token=" trims to [token]
            // and returns "".
            String[] keyValue = (String[]) parts.toArray(new String[0]);

            if (Checks.areEqual(keyValue[0], "token")) {
                token = keyValue.length > 1 ? keyValue[1] : "";
                return token;
            }
        }
        // Reached when no pair's key is token, and for queries with neither & nor =.
        token = "";
        return token;
    }

}
