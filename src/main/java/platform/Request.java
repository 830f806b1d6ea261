/*
 * Holds a library's name and version, and rejects null for either at construction. Equality,
 * hashing and the text form all use both fields.
 */
package platform;

/** A library's name and version, as reported with the app's Firebase requests. */
public final class Request {
    public final String libraryName;
    public final String version;

    public Request(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.libraryName = libraryName;
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Request)) {
            return false;
        }
        Request request = (Request) other;
        return this.libraryName.equals(request.libraryName) && this.version.equals(request.version);
    }

    @Override
    public int hashCode() {
        // The name hash is mixed with 1000003 and multiplied by it before the version hash is
        // XORed in, so a name and version that are swapped between two objects usually give
        // different hashes.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
