/*
 * Mutable cell for one grid amount. The selected flag starts false and is changed by the caller;
 * nothing here keeps just one amount selected.
 */
package com.mm.michat.zego.model;

/**
 * One amount on the send-red-envelope price grid, and whether it is the selected one.
 */
public class RedEnvelopesPriceEntity {

    private int price;
    private boolean select;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
