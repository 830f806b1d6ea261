package app.util;

/**
 * The page size of a job search, held in an object so that the search callbacks can read the size
 * a retry asked for. 0 until set.
 */
public final class PageSize {
    public int pageSize;
}
