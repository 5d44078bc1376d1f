/*
 * Checks AvatarUtils.arrangeItems on small lists of BlindDataBean cards that are built in place,
 * each tagged with a room id and an itemtype. A test compares the room ids of the returned list,
 * in order, against the expected arrangement. Full-width and room cards are mixed in one test, and
 * another uses room cards alone and then an empty list.
 */
package com.mm.michat.content;

import static org.junit.Assert.assertEquals;

import com.mm.michat.collect.bean.BlindDataBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarUtils;

/**
 * The blind-date list's two-column grid (BlindDateActivity): full-width cards (itemtype "1" or
 * "2") must start a row, so AvatarUtils.arrangeItems moves each to an even place among the room
 * cards without losing or repeating any card.
 */
public class BlindDateListRulesTest {

    /**
     * Builds a bare card with only a room id and an itemtype. Here "0" marks a room card and "1"
     * or "2" a full-width one.
     */
    private static BlindDataBean card(String roomId, String itemtype) {
        BlindDataBean b = new BlindDataBean();
        b.setRoom_id(roomId);
        b.itemtype = itemtype;
        return b;
    }

    /**
     * Joins the room ids with single spaces and trims the trailing space, so an assertion can
     * compare one string. For example, ids r1 and r2 give "r1 r2".
     */
    private static String order(List<BlindDataBean> list) {
        StringBuilder s = new StringBuilder();
        for (BlindDataBean b : list) s.append(b.getRoom_id()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void fullWidthCardsStartARowAndNoCardIsLost() {
        List<BlindDataBean> list = new ArrayList<>();
        list.add(card("r1", "0"));
        list.add(card("ad1", "1"));
        list.add(card("r2", "0"));
        list.add(card("r3", "0"));
        list.add(card("ad2", "2"));
        list.add(card("r4", "0"));

        List<BlindDataBean> out = AvatarUtils.arrangeItems(list);

        // ad1 opens the first row, r1 r2 share the next, ad2 takes a row, r3 r4 the last
        assertEquals("ad1 r1 r2 ad2 r3 r4", order(out));
    }

    @Test
    public void aListOfRoomCardsOnlyKeepsItsOrder() {
        List<BlindDataBean> list = new ArrayList<>();
        list.add(card("r1", "0"));
        list.add(card("r2", "0"));
        list.add(card("r3", "0"));
        // With no full-width card there is nothing to move, so the input order must come back
        // unchanged. An empty list must come back empty rather than failing.
        assertEquals("r1 r2 r3", order(AvatarUtils.arrangeItems(list)));
        assertEquals(0, AvatarUtils.arrangeItems(new ArrayList<>()).size());
    }
}
