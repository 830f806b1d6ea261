package com.google.android.material.floatingactionbutton;

/**
 * Material's FloatingActionButtonImpl.InternalVisibilityChangedListener under its short name:
 * told when a show or hide animation of the button ends.
 */
public interface a_2 {
}
