package emoji

import android.graphics.Typeface
import androidx.emoji2.text.flatbuffer.MetadataList

/** The emojis an emoji font can draw: the font's typeface with the metadata read from it. */
class EmojiMetadata(val typeface: Typeface, val metadataList: MetadataList)
