/*
 * Plain constants in declaration order, carrying no data.
 */
package com.mm.michat.animal.giftanimal;

/**
 * The kinds of gift that have their own overlay animation in this package.
 */
public enum TIMGiftType {
    FLOWER, CLOTHES, JEWELRY, CAR, HORSE
}
