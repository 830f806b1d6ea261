package exceptions;

/**
 * An SVG document could not be read or rendered.
 */
public final class SvgException extends RuntimeException {
    public SvgException(Throwable cause) {
        super(cause);
    }

    public SvgException(String message) {
        super(message);
    }
}
