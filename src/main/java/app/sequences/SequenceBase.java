/*
 * Parent of SequencesKt that passes 0 to the E_2 constructor.
 */
package app.sequences;

import S6.E_2;

public class SequenceBase extends E_2 {
    protected SequenceBase() {
        super(0);
    }
}
