/*
 * Minimal contract: anything that can hand out an iterator of elements.
 */
package app.sequences;

import java.util.Iterator;

public interface Sequence<T> {
    Iterator<T> iterator();
}
