package com.journeyapps.barcodescanner;

import android.app.Activity;

/** Part of the barcode scanner's CaptureManager under its short name: a is the capture activity. */
public final class b_2 {
    public final Activity a;

    public b_2(Activity a) {
        this.a = a;
    }
}
