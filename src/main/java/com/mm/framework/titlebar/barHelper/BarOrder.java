/*
 * Three constants declared in slot order, so ordinal() gives 0, 1 or 2.
 */
package com.mm.framework.titlebar.barHelper;

/**
 * Slot order within one side of the title bar, counted from the outer edge.
 */
public enum BarOrder {
    First, Second, Third
}
