/*
 * Builds a Typeface from font files that are already resolved, through TypefaceCompat, with impl
 * as one shared instance.
 */
package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

/** Builds typefaces from downloaded font files, through androidx.core's TypefaceCompat. */
class TypefaceFactory {
    /**
     * Passes a null cancellation signal, so the build cannot be cancelled.
     */
    fun createFromFonts(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
        TypefaceCompat.createFromFontInfo(context, null, fonts, style)

    companion object {
        @JvmField
        val impl = TypefaceFactory()
    }
}
