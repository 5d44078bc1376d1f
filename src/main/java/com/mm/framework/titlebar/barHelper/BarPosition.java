/*
 * Names the left, centre and right areas, and ordinal() follows that order.
 */
package com.mm.framework.titlebar.barHelper;

public enum BarPosition {
    Left, Center, Right
}
