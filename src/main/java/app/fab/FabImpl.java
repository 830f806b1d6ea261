/*
 * Concrete final subclass of b_2 that adds nothing to it.
 */
package app.fab;

import com.google.android.material.floatingactionbutton.b_2;

public final class FabImpl extends b_2 {
}
