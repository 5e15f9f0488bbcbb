package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart description; the stand-in chart draws none.
 */
public class Description extends ComponentBase {
}
