package com.journeyapps.barcodescanner;

/**
 * The barcode scanner's camera preview under its short name. a re-opens a running preview whose
 * display rotation no longer matches the rotation it was opened with.
 */
public abstract class a_2 {
    /** Display rotation at the time the camera was opened; -1 until then. */
    public int openedOrientation = -1;

    public abstract boolean isActive();

    public abstract int getDisplayRotation();

    public abstract void pause();

    public abstract void resume();

    public static void a(a_2 preview) {
        if (preview.isActive() && preview.getDisplayRotation() != preview.openedOrientation) {
            preview.pause();
            preview.resume();
        }
    }
}
