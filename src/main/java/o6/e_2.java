package o6;

/**
 * Multipart mode (HttpMime's HttpMultipartMode): STRICT writes every part header in ASCII,
 * BROWSER_COMPATIBLE writes only Content-Disposition and Content-Type in the form's charset,
 * RFC6532 writes every header in UTF-8.
 */
public enum e_2 {
    STRICT,
    BROWSER_COMPATIBLE,
    RFC6532
}
