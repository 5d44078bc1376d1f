/*
 * Changed by the link in ExpandableTextView; new content always resets it to STATUS_CONTRACT.
 */
package com.mm.michat.collect.widget.more;

/**
 * Whether an {@link ExpandableTextView} shows its whole text or only the first lines.
 */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
