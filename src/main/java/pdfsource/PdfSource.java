package pdfsource;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;

/**
 * PDF viewer document source that opens a local file. kind names the kind of source; the file
 * must be set before the viewer loads.
 */
public final class PdfSource implements DocumentSource {
    public final int kind;
    public File file;

    public PdfSource(int kind) {
        this.kind = kind;
    }

    @Override
    public PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException {
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        return core.newDocument(descriptor, password);
    }
}
