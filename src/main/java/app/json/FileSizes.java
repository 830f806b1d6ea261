/*
 * Turns a byte count into a localized size string, picking bytes, KB, MB or GB at powers of 1024
 * and truncating the shown number to a whole value.
 */
package app.json;

import app.mvp.PresenterActivity;

import com.torlator.csmandroid.R;

import java.util.Locale;

public final
class FileSizes {

    public static String formatSize(int size, PresenterActivity context) {
        String formatText;
        // Negative sizes give a fixed "0B" without reading any string resource.
        if (size < 0) {
            formatText = "0B";

        } else if (size < 1024) {
            formatText = String.format(Locale.getDefault(),
                    context.getString(R.string.document_size_bytes),
                    size);

        } else if (size < 1048576) {
            // The cast drops the fraction, so 1536 bytes shows as 1 in the KB string, not 1.5.
            formatText = String.format(Locale.getDefault(),
                    context.getString(R.string.document_size_kb),
                    (int) (size / 1024d));

        } else if (size < 1073741824) {
            formatText = String.format(Locale.getDefault(),
                    context.getString(R.string.document_size_mb),
                    (int) (size / 1048576d));

        } else {
            // An int tops out at 2147483647, which divided by 1073741824 is about 1.99, so this
            // branch always shows 1.
            formatText = String.format(Locale.getDefault(),
                    context.getString(R.string.document_size_gb),
                    (int) (size / 1073741824d));
        }
        return formatText;
    }
}
