package com.journeyapps.barcodescanner;

/** The camera preview's rotation listener (a_2.c); this$0 is the preview it belongs to. */
public final class a_2$c {
    public final a_2 this$0;

    public a_2$c(a_2 this$0) {
        this.this$0 = this$0;
    }
}
