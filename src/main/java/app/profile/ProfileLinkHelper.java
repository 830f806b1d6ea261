package app.profile;

import app.navigation.MenuRegistry;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Finds the account link among the More menu's download links: it is the first one.
 */
public final class ProfileLinkHelper {
    private ProfileLinkHelper() {
    }

    public static MenuRegistry.MenuItem2 findAccountLink(List links) {
        if (links.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return (MenuRegistry.MenuItem2) links.get(0);
    }
}
