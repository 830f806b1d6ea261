package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** A receiver of a measurement call's result under its short name: a gets the result bundle. */
public interface a0_2 {
    void a(Bundle result);
}
