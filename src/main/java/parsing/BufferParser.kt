package parsing

import android.graphics.Typeface
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.flatbuffer.MetadataList
import java.nio.ByteBuffer

/** Reads the emoji metadata that an emoji font file carries. */
object BufferParser {
    /** The metadata list in [buffer], read by emoji2's MetadataRepo. */
    @JvmStatic
    fun parse(buffer: ByteBuffer): MetadataList = MetadataRepo.create(Typeface.DEFAULT, buffer).metadataList
}
