/*
 * Feeds an SVG document kept in a string to SvgReader's parsing.
 */
package svg;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * An SVG document held in a string.
 */
public final class SvgStringSource extends SvgReader {
    public final String svg;

    public SvgStringSource(String svg) {
        this.svg = svg;
    }

    /**
     * Each call encodes the string as UTF-8 and returns a fresh stream over those bytes.
     */
    @Override
    public InputStream openSource() {
        return new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8));
    }
}
