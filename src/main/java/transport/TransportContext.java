/*
 * A value object naming an event destination. It is compared by content, so equal destinations
 * match in hash-based collections, and toString shows its fields.
 */
package transport;

import android.util.Base64;

/** Where events go: a backend by name, optional backend-specific extras, and a priority. */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    /**
     * backendName and priority must not be null and throw NullPointerException otherwise; extras
     * may be null.
     */
    public TransportContext(String backendName, byte[] extras, Priority priority) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    /** The same backend and extras with another priority. */
    public TransportContext withPriority(Priority priority) {
        return new TransportContext(this.backendName, this.extras, priority);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TransportContext)) {
            return false;
        }
        TransportContext context = (TransportContext) other;
        // Extras are compared by byte content, and two null extras count as equal.
        return this.backendName.equals(context.backendName)
                && java.util.Arrays.equals(this.extras, context.extras)
                && this.priority.equals(context.priority);
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, with extras hashed by content, so
        // equal contexts get equal hashes.
        return ((this.backendName.hashCode() ^ 1000003) * 1000003 ^ java.util.Arrays.hashCode(this.extras)) * 1000003
                ^ this.priority.hashCode();
    }

    @Override
    public String toString() {
        // Extras are shown as single-line Base64, or as nothing when null.
        String encodedExtras = this.extras == null ? "" : Base64.encodeToString(this.extras, Base64.NO_WRAP);
        return "TransportContext(" + this.backendName + ", " + this.priority + ", " + encodedExtras + ")";
    }
}
