/*
 * Compresses a byte array into an LZ77-style stream and expands it back, in one of two modes
 * chosen by the caller. Mode 1 sends a 12-bit hash of a match's first three bytes in place of an
 * offset, so decompress must rebuild the same hash table from its own output; mode 3 sends
 * explicit distances found by searching up to 16 earlier positions per hash bucket. Output is a
 * 9-byte header (flags byte, compressed size, uncompressed size) followed by groups of up to 31
 * tokens. Each group is led by a 32-bit little-endian control word whose bits, lowest first, mark
 * each token as a literal byte (0) or a match (1). compress writes the header last, once the
 * output length is known, and falls back to the header plus the raw input when the output is not
 * shrinking.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

public class ByteCompressor {

    public static final int HEADER_FLAG_NONE = 0;

    public static final int MODE_STORED = 0;
    public static final int MODE_EXTENDED = 1;
    public static final int MODE_MASK = 5;
    public static final int MODE_BASIC = 0;

    /**
     * 4096 buckets, one per value of the 12-bit hash (val ^ (val >>> 12)) & 0xfff used by both
     * modes and by decompress.
     */
    private static final int DICT_SIZE = (1 << 12);
    private static final int MIN_MATCH_SHORT = 2;
    private static final int MAX_HEADER_LEN = 6;
    private static final int LONG_WORD_LEN = 4;
    private static final int WORD_SIZE = 4;
    private static final int HEADER_LONG_LEN = 9;
    private static final int HEADER_SHORT_LEN = 1;
    /**
     * Chain depth for mode 3; slot indexes are taken with & (MAX_CHAIN - 1), so this must stay a
     * power of two.
     */
    private static final int MAX_CHAIN = 16;

    /**
     * @return 9 when the long header flag is set, otherwise 3.
     */
    static int headerLength(byte[] src) {
        // Bit 1 of the flags byte selects the header size; writeHeader always sets it, so every
        // non-empty output of compress has a 9-byte header.
        return ((src[0] & 2) == 2) ?
                HEADER_LONG_LEN : 3;
    }

    /**
     * Gets the uncompressed data size from compressed data.
     * @return the size of uncompressed data.
     */
    public static long readUncompressedSize(byte[] src) {
        // In the 9-byte header the uncompressed size is the 4 bytes at offset 5; in the 3-byte
        // form it is the single byte at offset 2.
        return headerLength(src) == HEADER_LONG_LEN ?
                readLittleEndian(src, WORD_SIZE + 1, LONG_WORD_LEN) :
                readLittleEndian(src, 2, HEADER_SHORT_LEN);
    }

    /**
     * Gets the compressed data size stored in the header.
     */
    public static long readHeaderField(byte[] src) {
        // The compressed size sits at offset 1, 4 bytes long in the long header and 1 byte in the
        // short one; compress stores the full output length there, header included.
        return headerLength(src) == HEADER_LONG_LEN ?
                readLittleEndian(src, HEADER_SHORT_LEN, LONG_WORD_LEN) :
                readLittleEndian(src, HEADER_SHORT_LEN, HEADER_SHORT_LEN);
    }

    /**
     * Write the 9-byte header into output buffer.
     */
    private static void writeHeader(byte[] result, int mode,
                                    boolean isLast, int srcLen, int dstOffset) {

        // Bit 0 is what decompress tests to tell a compressed stream (set) from a stored copy
        // (clear); compress passes true only on the compressed path. Bit 1 marks the 9-byte
        // header.
        result[0] = (byte) ((isLast ? 1 : HEADER_FLAG_NONE)
                | 2);

        // Mode goes in bits 2-3, where decompress reads it back with (src[0] >>> 2) & 3; for
        // example a compressed mode-3 header byte is 1 | 2 | 12 | 64 = 79.
        result[0] |= (byte) (mode << 2);

        result[0] |= 1 << 6;

        result[0] |= 0;

        // Bytes 1-4 get the total output length and bytes 5-8 the source length, matching
        // readHeaderField and readUncompressedSize.
        writeLittleEndian(result, HEADER_SHORT_LEN, dstOffset, WORD_SIZE);
        writeLittleEndian(result, WORD_SIZE + HEADER_SHORT_LEN, srcLen,
                WORD_SIZE);
    }

    /**
     * Compresses the given bytes.
     *
     * @param src           array of bytes
     * @param mode          compression mode, 1 or 3
     * @return compressed array of bytes
     */
    public static byte[] compress(byte[] src, int mode) {

        // The working buffer allows 400 bytes beyond the input; the stored-copy check below stops
        // compression once output outgrows about 97% of the consumed input, and the result is
        // trimmed to start bytes at the end.
        byte[] result = new byte[src.length + 400];
        // htab holds the last 3-byte value seen in each bucket (used by mode 1 only); htab_pos is
        // a presence flag in mode 1 and a signed byte insertion count in mode 3.
        int htab[] = new int[DICT_SIZE];
        byte htab_pos[] = new byte[DICT_SIZE];
        // Positions above fin are never matched: the last 11 bytes go out as literals, so the 3-
        // and 4-byte look-ahead reads stay inside src and decompress can copy its tail as plain
        // bytes.
        int fin = src.length - MAX_HEADER_LEN - LONG_WORD_LEN - 1;

        // Only modes 1 and 3 are accepted; this runs before the empty-input check, so a bad mode
        // throws even for empty src.
        if (mode != MODE_EXTENDED && mode != (MODE_EXTENDED | 2)) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // chain[h] holds earlier positions with hash h: one slot in mode 1, a ring of MAX_CHAIN
        // slots in mode 3.
        int chain[][];
        if (mode == MODE_EXTENDED) {
            chain = new int[DICT_SIZE][1];
        } else {
            chain = new int[DICT_SIZE][MAX_CHAIN];
        }

        // Empty input yields an empty array with no header at all.
        if (src.length == 0) {
            return new byte[0];
        }

        // output starts after the header and the first control word
        int start = HEADER_LONG_LEN + WORD_SIZE;
        // controlInst is where the pending control word will be written, controlOffs is the read
        // position in src, and val holds the 3 bytes at controlOffs, least significant first.
        int controlInst;
        int controlOffs;
        int len;
        int a;
        int val;

        // Inputs shorter than 11 bytes skip the match loop and are emitted entirely as literals by
        // the tail loop.
        if (fin >= 0) {
            val = (int) readLittleEndian(src, 0, WORD_SIZE - 1);
            controlInst = HEADER_LONG_LEN;
            controlOffs = 0;
        } else {
            controlInst = HEADER_LONG_LEN;
            controlOffs = 0;
            val = 0;
        }

        // Counts literals since the last match in mode 1 and gates the run case below.
        int hashdups = 0;
        // Token bits are shifted in from the top behind a sentinel bit that starts at bit 31;
        // after 31 tokens the sentinel reaches bit 0 and the group is full.
        long mask = 0x80000000L;
        while (controlOffs <= fin) {
            // For a full group, mask >>> 1 drops the sentinel so the first token lands in bit 0,
            // and bit 31 is set to act as the decoder's sentinel; then 4 bytes are reserved for
            // the next control word.
            if ((mask & 1) == 1) {
                // store uncompressed when compression does not pay off
                if (controlOffs > (src.length >> 2) * 3 &&
                        start > controlOffs - (controlOffs >> 5)) {
                    // The stored form is checked only at group boundaries; for example at
                    // controlOffs 800 of a 1000-byte input it is chosen once start exceeds 775,
                    // and its clear bit 0 makes decompress copy the bytes raw.
                    byte result2[] = new byte[src.length + HEADER_LONG_LEN];
                    writeHeader(result2, mode, false, src.length,
                            src.length + HEADER_LONG_LEN);
                    System.arraycopy(src, 0, result2, HEADER_LONG_LEN, src.length);
                    return result2;
                }
                writeLittleEndian(result, controlInst, (mask >>> 1) |
                        (1L << 31), WORD_SIZE);

                mask = 1L << 31;
                controlInst = start;
                start += 4;
            }

            if (mode == MODE_EXTENDED) {

                // 12-bit hash of the three bytes at controlOffs.
                final int hashH = (val ^ (val >>> 12)) & 0xfff;

                // Mode 1 keeps only the latest position per bucket; a is zero when that position
                // held the same 3 bytes, since htab stores the value itself.
                int controlOffsH = chain[hashH][0];
                a = htab[hashH] ^ val;
                htab[hashH] = val;
                chain[hashH][0] = controlOffs;

                // A match needs a bucket already marked by a literal and a distance above 2, or
                // the run case: distance 1, at least three literals since the last match, and the
                // same byte at offsets -3 to +2.
                if (a == 0 && htab_pos[hashH] != 0
                        && (controlOffs - controlOffsH > MIN_MATCH_SHORT
                        || (controlOffs == controlOffsH + 1 && hashdups >= 3
                        && controlOffs > 3
                        && src[controlOffs] == src[controlOffs - 3]
                        && src[controlOffs] == src[controlOffs - 2]
                        && src[controlOffs] == src[controlOffs - 1]
                        && src[controlOffs] == src[controlOffs + 1]
                        && src[controlOffs] == src[controlOffs + 2]))) {
                    mask = (mask >>> 1) | (1L << 31);

                    // If the fourth byte differs the match is exactly 3 bytes, sent as the 2-byte
                    // token hash << 4 with low nibble 1, which decompress reads back as length 1 +
                    // 2 = 3.
                    int matchEnd = controlOffs + 3;
                    if (src[controlOffsH + 3] != src[matchEnd]) {
                        a = 1 | (hashH << 4);
                        result[start] = (byte) (a >>> (8 * 0));
                        result[start + 1] = (byte) (a >>> (8 * 1));
                        start += HEADER_SHORT_LEN + 1;

                    } else {

                        // Limits the match to 255 bytes and to the bytes before the last 4 of src.
                        int maxLen = src.length - LONG_WORD_LEN - controlOffs + 1 - 1;
                        if (maxLen > 0xff) maxLen = 0xff;

                        // Bytes 0-3 already match; extend one byte at a time from offset 4.
                        matchEnd = controlOffs + 4;
                        if (src[controlOffsH + matchEnd - controlOffs] ==
                                src[matchEnd]) {
                            matchEnd++;
                            if (src[controlOffsH + matchEnd - controlOffs] ==
                                    src[matchEnd]) {
                                matchEnd++;
                                while (
                                        src[controlOffsH + matchEnd - controlOffs] ==
                                                src[matchEnd] && matchEnd - controlOffs < maxLen) {
                                    matchEnd++;
                                }
                            }
                        }

                        len = matchEnd - controlOffs;
                        a = hashH << 4;

                        // Lengths 4-17 fit the low nibble as len - 2; for example length 10 with
                        // hash 0x123 gives 0x1238 in 2 bytes. A zero nibble marks the 3-byte form,
                        // whose third byte is the full length 18-255.
                        if (len < 18) {
                            len = len - 2;

                            a |= len;

                            result[start] = (byte) (a >>> (8 * 0));
                            result[start + 1] = (byte) (a >>> (8 * 1));

                            start += HEADER_SHORT_LEN + 1;
                        } else {
                            a |= len << 16;

                            writeLittleEndian(result, start, a, HEADER_SHORT_LEN + 2);
                            start += HEADER_SHORT_LEN + 2;
                        }


                    }

                    hashdups = 0;
                    // Resume after the match; positions inside it are never hashed, and decompress
                    // likewise hashes only up to each match's start.
                    val = (int) readLittleEndian(src, matchEnd, WORD_SIZE - 1);
                    controlOffs = matchEnd;
                } else {
                    // Literal: mark the bucket, copy the byte, and roll val forward one byte,
                    // taking the new top byte from src[controlOffs + 2].
                    hashdups++;
                    htab_pos[hashH] = 1;
                    result[start] = src[controlOffs];
                    start += 1;

                    controlOffs++;
                    val = ((val >>> 8) & 0xffff) | (src[controlOffs + 2] & 0xff) << 16;

                    mask >>>= 1;
                }

            } else {
                // Mode 3 rereads val at each step; len caps the match at 255 bytes and at the
                // bytes before the last 4 of src.
                val = (int) readLittleEndian(src, controlOffs, WORD_SIZE - 1);
                len = src.length - LONG_WORD_LEN - controlOffs + 1 - 1;
                if (len > 0xff) len = 0xff;

                final int hashH = (val ^ (val >>> 12)) & 0xfff;

                // Insertions into this bucket, kept as a signed byte; a negative count means it
                // passed 127, so all 16 slots are searched.
                int dups = htab_pos[hashH];

                int matchOffset = 0;
                int matchLen = 0;

                for (int i = 0; i < MAX_CHAIN && (dups > i || dups < 0); i++) {
                    int tmpOff = chain[hashH][i];
                    // A candidate must match the first 3 bytes and lie more than 2 bytes back; it
                    // is then extended from byte 3 until a mismatch or until len is reached.
                    if ((byte) val == src[tmpOff]
                            && (byte) (val >>> 8) == src[tmpOff + 1]
                            && (byte) (val >>> (8 * 2)) == src[tmpOff + 2]
                            && tmpOff < controlOffs - MIN_MATCH_SHORT) {
                        a = 3;
                        while (true) {
                            if (!(src[tmpOff + a] == src[controlOffs + a])) break;
                            if (a >= len) break;
                            a++;
                        }

                        // Keeps the longest match, preferring the later (nearer) position on a
                        // tie, which gives shorter distance codes.
                        if (a > matchLen || (a == matchLen && tmpOff > matchOffset)) {
                            matchOffset = tmpOff;
                            matchLen = a;
                        }
                    }
                }

                // Stores the current position in the bucket's ring at dups & 15, overwriting the
                // oldest of 16 entries once the ring is full.
                chain[hashH][dups & (MAX_CHAIN - 1)] = controlOffs;
                dups++;
                htab_pos[hashH] = (byte) dups;

                int distance;
                // Distances must fit the 17-bit distance field of the 3-byte code.
                if (matchLen >= 3 && (distance = controlOffs - matchOffset) < 131071) {

                    // Every position inside the match is also added to its chain, so later
                    // searches can find matches that start there.
                    for (int i = 1; i < matchLen; i++) {
                        int posH = controlOffs + i;
                        val = (int) readLittleEndian(src, posH, 3);
                        int hashHH = (val ^ (val >>> 12)) & 0xfff;
                        byte hpos = htab_pos[hashHH];
                        htab_pos[hashHH] = (byte) (hpos + 1);
                        chain[hashHH][hpos & (MAX_CHAIN - 1)] = posH;
                    }

                    controlOffs = controlOffs + matchLen;
                    mask = (mask >>> 1) | (1L << 31);

                    // The low two bits tag the code: 00 is one byte (length 3, distance up to 63,
                    // e.g. distance 10 writes 40), 01 two bytes (length 3, distance up to 16383),
                    // 10 two bytes (length 4-18, distance up to 1023), and 11 three or four bytes.
                    if (matchLen == 3 && distance <= 63) {
                        writeLittleEndian(result, start, distance << 2, HEADER_SHORT_LEN);
                        start++;
                    } else {

                        if (matchLen == 3 && distance <= 16383) {
                            writeLittleEndian(result, start, (distance << 2) | 1, HEADER_SHORT_LEN * 2);
                            start += HEADER_SHORT_LEN * 2;
                        } else if (matchLen > 18 || distance > 1023) {
                            // Lengths up to 33 use a 5-bit field of matchLen - 2, always at least
                            // 1, with the distance from bit 7. Longer ones leave bits 2-6 zero,
                            // which decompress reads as the 4-byte form: matchLen - 3 in 8 bits
                            // and the distance from bit 15.
                            if (matchLen <= 33) {
                                int tmp = matchLen - 2;
                                a = (distance << 7) | (tmp << 2) | 3;
                                writeLittleEndian(result, start, a, 3);
                                start += 3;
                            } else {
                                int tmp = matchLen - 3;
                                a = (distance << 15) | (tmp << 7) | 3;
                                writeLittleEndian(result, start, a, 4);
                                start += 4;

                            }
                        } else {

                            // Tag 10: a 4-bit field of matchLen - 3 and a 10-bit distance from bit
                            // 6.
                            a = ((distance << 6) | ((matchLen - 3) << 2) | 2);
                            writeLittleEndian(result, start, a, HEADER_SHORT_LEN * 2);
                            start += HEADER_SHORT_LEN * 2;

                        }
                    }

                } else {
                    result[start] = src[controlOffs];
                    start += 1;

                    controlOffs++;
                    mask >>>= 1;

                }
            }
        }

        // Tail: the remaining bytes are all literals, with full groups flushed as in the main
        // loop.
        while (controlOffs <= src.length - 1) {
            if ((mask & 1) == 1) {

                writeLittleEndian(result, controlInst, (mask >>> 1) | (1L << 31), WORD_SIZE);
                controlInst = start;
                mask = 1L << 31;
                start += 4;

            }

            result[start] = src[controlOffs];
            start += 1;
            controlOffs++;

            mask >>>= 1;
        }

        // Moves the sentinel down to bit 0 so the last, partly filled word has the same layout as
        // a full one; unused positions read as literal bits.
        while ((mask & 1) != 1) {
            mask >>>= 1;

        }

        writeLittleEndian(result, controlInst, (mask >>> 1)
                | (1L << 31), WORD_SIZE);

        // Written last, when start equals the compressed length including the header.
        writeHeader(result, mode, true, src.length, start);

        byte dstBytes[] = new byte[start];
        System.arraycopy(result, 0, dstBytes, 0, start);
        result = dstBytes;
        return result;
    }

    /**
     * Builds a value from numBytes bytes at offset, first byte least significant; for example
     * bytes 0x34, 0x12 give 0x1234.
     */
    static long readLittleEndian(byte[] buf, int offset, final int numBytes) {
        long result = 0;
        for (int i = 0; i < numBytes; ++i) {
            int b = buf[offset + i] & 0xff;
            result |= ((long) b) << (8 * i);
        }
        return result;
    }

    /**
     * Stores the low numBytes bytes of i, least significant first; higher bytes are dropped.
     */
    static void writeLittleEndian(byte[] buf, int offset, long i, final int numBytes) {
        for (int j = 0; j < numBytes; ++j) {
            byte b = (byte) (i >>> (8 * j));
            buf[offset + j] = b;
        }
    }

    /**
     * @param src Input byte array of compressed data.
     * @return Uncompressed byte array.
     */
    public static byte[] decompress(byte[] src) {
        // The output size comes from the header, and src_length serves as the input cursor,
        // starting just past the header.
        int resultLength = (int) readUncompressedSize(src);
        int src_length = headerLength(src);
        byte[] result = new byte[resultLength];

        // htab maps each 12-bit hash to the latest output position hashed, which lets mode-1 match
        // tokens, carrying a hash instead of an offset, find their source.
        int htab[] = new int[DICT_SIZE];
        byte htab_pos[] = new byte[DICT_SIZE];

        int dst = 0;
        int offset;
        int len;
        // c holds look-ahead bytes at the cursor (3 in mode 1, 4 in mode 3); lastDst is the last
        // output position entered into htab.
        int c = 0;
        int htabh;
        int hashVal;
        int tmpLen;
        long mask;
        int lastDst;

        int mode = (src[0] >>> 2) & 3;

        if (mode != MODE_EXTENDED && mode != (MODE_EXTENDED | 2)) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // RAW mode
        if ((src[0] & 1) != 1) {
            byte dstBytes[] = new byte[resultLength];

            System.arraycopy(
                    src, headerLength(src), dstBytes, 0,
                    resultLength
            );
            result = dstBytes;
            return result;
        }

        // A mask of 1 means only the sentinel is left, so the first pass loads a control word.
        mask = 1;
        lastDst = -1;

        while (true) {
            // The look-ahead c is refreshed here only while at least 11 output bytes remain, since
            // in the tail every token is a literal.
            if (mask == 1) {
                mask = readLittleEndian(src, src_length, WORD_SIZE);
                src_length += 4;

                if (dst <= resultLength - 6 - 4 - 1) {
                    if (mode == MODE_EXTENDED) {
                        c = (int) readLittleEndian(src, src_length, WORD_SIZE - 1);
                    } else {
                        c = (int) readLittleEndian(src, src_length, WORD_SIZE);
                    }
                }
            }

            if ((mask & 1) == 1) {
                mask = mask >>> 1;

                if (mode == MODE_EXTENDED) {
                    // Mode 1: bits 4-15 are the hash and the low nibble is the length minus 2, or
                    // 0 when a third byte holds the full length.
                    htabh = (c >>> 4) & 0xfff;
                    offset = htab[htabh];
                    tmpLen = c & 0xf;

                    if (tmpLen != 0) {
                        len = tmpLen + MIN_MATCH_SHORT;
                        src_length += HEADER_SHORT_LEN + 1;
                    } else {
                        len = ((src[src_length + HEADER_SHORT_LEN + 1]) & 0xff);
                        src_length += HEADER_SHORT_LEN + 2;
                    }
                } else {
                    // Mode 3 decodes the tag bits as compress wrote them, giving a distance that
                    // is turned into an absolute offset below.
                    if ((c & 3) == 0) {
                        src_length += HEADER_SHORT_LEN;
                        offset = (c & 0xff) >>> 2;
                        len = 3;
                    } else if ((c & 2) != 0) {
                        if ((c & 1) == 0) {
                            src_length += HEADER_SHORT_LEN + 1;
                            offset = (c & 0xffff) >>> 6;
                            len = ((c >>> 2) & 0xf) + 3;
                        } else {
                            // A non-zero field in bits 2-6 means the 3-byte form.
                            if ((c & 127) != 3) {
                                src_length += 3;
                                offset = (c >>> 7) & 0x1ffff;
                                len = ((c >>> 2) & 0x1f) + 2;
                            } else {
                                src_length += 4;
                                offset = c >>> 15;
                                len = ((c >>> 7) & 0xff) + 3;
                            }
                        }
                    } else {
                        offset = (c & 0xffff) >>> 2;
                        len = 3;
                        src_length += HEADER_SHORT_LEN + 1;
                    }

                    offset = dst - offset;
                }

                // Bytes are copied one at a time from the front, so a source that overlaps the
                // destination repeats itself; for example distance 1 and length 8 writes one byte
                // eight times.
                result[dst + 0] = result[offset + 0];
                result[dst + 1] = result[offset + 1];
                result[dst + 2] = result[offset + 2];
                for (int i = 3; i < len; i++) {
                    result[dst + i] = result[offset + i];
                }
                dst += len;

                if (mode == MODE_EXTENDED) {

                    // Hashes every position from lastDst + 1 up to the match start, rolling the
                    // 3-byte value; positions inside the match are skipped when lastDst jumps to
                    // dst - 1.
                    hashVal = (int) readLittleEndian(result, lastDst + 1, WORD_SIZE - 1);
                    while (lastDst < dst - len) {
                        lastDst++;

                        htabh = (hashVal ^ (hashVal >>> 12)) & 0xfff;
                        htab[htabh] = lastDst;
                        htab_pos[htabh] = 1;
                        hashVal = ((hashVal >>> 8) & 0xffff) | ((result[lastDst + 3] & 0xff) << 16);

                    }

                    c = (int) readLittleEndian(src, src_length, WORD_SIZE - 1);
                } else {
                    c = (int) readLittleEndian(src, src_length, WORD_SIZE);
                }

                lastDst = dst - 1;
            } else {
                // Within the last 11 output bytes every token is a literal, so the rest is copied
                // straight, skipping each 4-byte control word when the mask runs out.
                if (dst > resultLength - 6 - 4 - 1) {
                    while (dst <= resultLength - 1) {
                        if (mask == 1) {
                            src_length += 4;
                            mask = 1L << (WORD_SIZE * 8 - 1);
                        }

                        result[dst] = src[src_length];
                        dst += 1;
                        src_length += 1;

                        mask = mask >>> 1;
                    }

                    break;
                }

                result[dst] = src[src_length];
                dst += 1;
                src_length += 1;

                mask = mask >>> 1;

                if (mode == MODE_EXTENDED) {

                    // Hashes positions only up to dst - 3, since each hash reads three bytes of
                    // output.
                    while (lastDst < dst - 3) {
                        lastDst++;

                        hashVal = (int) readLittleEndian(result, lastDst, WORD_SIZE - 1);

                        htabh = (hashVal ^ (hashVal >>> 12)) & 0xfff;
                        htab[htabh] = lastDst;
                        htab_pos[htabh] = 1;
                    }

                    // Rolls the look-ahead by one byte, adding the next input byte at the top:
                    // bits 16-23 in mode 1, plus bits 24-31 in mode 3.
                    c = 0xffff & (c >> 8) | ((src[src_length + WORD_SIZE - 2] & 0xff) << (8 * (WORD_SIZE - 2)));

                } else {
                    c = 0xffff & (c >> 8) | ((src[src_length + WORD_SIZE - 2] & 0xff) << (8 * (WORD_SIZE - 2))) | ((src[src_length + WORD_SIZE - 1] & 0xff) << (8 * (WORD_SIZE - 1)));
                }
            }
        }

        return result;
    }

}
