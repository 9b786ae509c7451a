/*
 * Checks that mode-3 compression of a repetitive JSON snapshot makes it shorter, and that Base64
 * encoding, then decoding and decompressing, gives back the exact original bytes.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The compressed snapshot that the game and page save (sSaveDateForCompress): mode 3 and Base64, read back whole. */
@RunWith(RobolectricTestRunner.class)
public class ByteCompressorTest {

    @Test
    public void snapshotRoundTripsThroughBase64() {
        // Two hundred near-identical entries make the text repetitive enough that compression must
        // shorten it.
        StringBuilder json = new StringBuilder("{\"level\":[");
        for (int i = 0; i < 200; i++) {
            json.append("{\"id\":").append(i % 7).append(",\"name\":\"stage\"},");
        }
        json.append("{}]}");
        byte[] raw = json.toString().getBytes(StandardCharsets.UTF_8);

        byte[] packed = ByteCompressor.compress(raw, 3);
        // NO_WRAP keeps the saved string on one line, and decoding must use the same flag to get
        // the packed bytes back.
        String saved = new String(Base64.encode(packed, Base64.NO_WRAP), StandardCharsets.UTF_8);

        assertTrue(packed.length < raw.length);
        assertArrayEquals(raw, ByteCompressor.decompress(Base64.decode(saved, Base64.NO_WRAP)));
    }
}
