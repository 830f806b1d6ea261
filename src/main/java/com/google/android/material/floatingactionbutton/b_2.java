package com.google.android.material.floatingactionbutton;

/**
 * Material's FloatingActionButtonImpl under its short name: the base of the button's
 * show/hide animation implementation (app.fab.FabImpl).
 */
public class b_2 {
}
