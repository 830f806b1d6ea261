package m;

import android.content.Context;

import androidx.appcompat.view.SupportMenuInflater;

/** SupportMenuInflater (appcompat) under its short name. */
public final class f_2 extends SupportMenuInflater {
    public f_2(Context context) {
        super(context);
    }
}
