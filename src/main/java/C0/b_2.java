package C0;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

/** Material's TextAppearanceFontCallback under its short name: g is onFontRetrieved, f onFontRetrievalFailed. */
public abstract class b_2 extends TextAppearanceFontCallback {
    /** kind tells the merged subclasses apart; this class does not need it. */
    public b_2(int kind) {
    }

    public abstract void f(int reason);

    public abstract void g(Typeface typeface, boolean fontResolvedSynchronously);

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        g(typeface, fontResolvedSynchronously);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        f(reason);
    }
}
