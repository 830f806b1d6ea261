package app.listing;

/**
 * A listing made of entries, such as the entries a session lists.
 */
public final class Listing {
    private Listing() {
    }

    /** One entry of a listing. */
    public static final class Item {
    }
}
