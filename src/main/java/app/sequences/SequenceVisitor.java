/*
 * Abstract hooks that take a continuation: collect works over an iterator, and visit works over
 * one value.
 */
package app.sequences;

import T.P_2;

import java.util.Iterator;

public abstract class SequenceVisitor<T> {
    public abstract Object collect(Iterator it, P_2 continuation);

    public abstract void visit(Object obj, P_2 continuation);
}
