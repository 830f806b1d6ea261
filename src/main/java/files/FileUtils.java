package files;

import java.io.File;

/**
 * File helpers for the app's cache folders.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Deletes a directory with everything in it. Returns false as soon as one entry cannot be
     * deleted.
     */
    public static boolean deleteDirectory(File directory) {
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                boolean deleted = child.isDirectory() ? deleteDirectory(child) : child.delete();
                if (!deleted) {
                    return false;
                }
            }
        }
        return directory.delete();
    }
}
