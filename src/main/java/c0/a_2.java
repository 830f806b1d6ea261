package c0;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** AbsSavedState (androidx.customview) under its short name. */
public abstract class a_2 extends AbsSavedState {
    protected a_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
