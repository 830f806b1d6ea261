package svg;

import android.graphics.Picture;
import android.graphics.RectF;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an SVG document (AndroidSVG) and records it into a Picture of the document's size.
 */
public abstract class SvgReader {
    /** Opens the document to read. */
    public abstract InputStream openSource() throws IOException;

    public SvgResult parse(InputStream in) throws IOException {
        try {
            Picture picture = SVG.getFromInputStream(in).renderToPicture();
            return new SvgResult(picture, new RectF(0, 0, picture.getWidth(), picture.getHeight()));
        } catch (SVGParseException e) {
            throw new IOException(e);
        }
    }
}
