/*
 * Tests the hex codec the app uses for hex text and dumps. Decoding accepts both letter cases,
 * while encoding emits upper case, so a round trip normalises case but keeps the bytes. Grouped
 * output puts a dash after every n bytes, with 0 meaning no grouping. Non-hex characters and odd
 * lengths fail with the standard exceptions asserted here.
 */
package com.mm.michat.libmedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.HexCodec;

/**
 * The hex text the app decrypts (CryptoUtil2.decryptHex decodes it with HexCodec.decode before
 * the AES step) and the hex dump the box code prints.
 */
public class HexCodecTest {

    @Test
    public void decodeReadsBothCasesAndRoundTripsWithToHex() {
        byte[] bytes = HexCodec.decode("00a1FF7f80");
        assertArrayEquals(new byte[]{0x00, (byte) 0xA1, (byte) 0xFF, 0x7F, (byte) 0x80}, bytes);
        // Lower-case input such as a1 comes back upper case, so only bytes, not strings,
        // round-trip exactly.
        assertEquals("00A1FF7F80", HexCodec.toHex(bytes));
        assertArrayEquals(bytes, HexCodec.decode(HexCodec.toHex(bytes)));
        // Empty text decodes to an empty array rather than null.
        assertEquals(0, HexCodec.decode("").length);
    }

    @Test
    public void groupedOutputPutsDashesBetweenGroups() {
        // With a group size of 2, five bytes give two full groups and a final single byte, and
        // there is no trailing dash.
        assertEquals("0102-0304-05", HexCodec.toHexGrouped(new byte[]{1, 2, 3, 4, 5}, 2));
        assertEquals("0102030405", HexCodec.toHexGrouped(new byte[]{1, 2, 3, 4, 5}, 0));
    }

    @Test(expected = NumberFormatException.class)
    public void nonHexTextIsRejected() {
        HexCodec.decode("zz");
    }

    @Test(expected = StringIndexOutOfBoundsException.class)
    public void oddLengthIsRejected() {
        // Three characters leave the last nibble without a partner, which surfaces as a
        // StringIndexOutOfBoundsException.
        HexCodec.decode("abc");
    }
}
