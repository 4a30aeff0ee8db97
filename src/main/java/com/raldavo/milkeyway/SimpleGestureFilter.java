package com.raldavo.milkeyway;

/**
 * Swipe detection for the tracker, which only declares a field of this type.
 */
public class SimpleGestureFilter {
}
