/*
 * Compresses and decompresses byte arrays with an LZ77-style scheme in two modes, 1 and 3, chosen
 * per call to compress and stored in the first header byte so decompress can read it back.
 * Compressed output is a 9-byte header (flag byte, 4-byte little-endian encoded length, 4-byte
 * decoded length), then groups of one 4-byte control word and up to 31 items, each a literal byte
 * or a back-reference token. Mode 1 tokens carry a 12-bit hash instead of a distance, so
 * decompress must rebuild the same hash table from the bytes it writes; mode 3 tokens carry an
 * explicit distance.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class LzCodec {

	private static final int HEADER_SIZE_LONG = 9;
	private static final int LENGTH_BYTES = 4;
	public static final int EMPTY_FLAG = 0;
	public static final int LENGTH_OFFSET_LONG = 5;
	public static final int MODE_STORED = 0;
	private static final int MODE_ONE = 1;
	public static final int FLAG_BIT_SET = 1;
	public static final int NO_FLAGS = 0;
	private static final int WORD_BYTES = 4;
	private static final int HASH_SIZE = 1 << 12;
	private static final int MIN_MATCH_SHORT = 2;
	private static final int MAX_CHAIN_LENGTH = 16;
	private static final int TRAILER_SIZE_HINT = 6;

	/**
	 * Bit 1 of the first byte selects a 9-byte header, otherwise a 3-byte one; writeHeader always
	 * sets that bit.
	 */
	static int headerLength(byte[] bytes) {
        long l_bsi = System.currentTimeMillis();
        int result = (bytes[0] & 0x02) == 0x02 ? HEADER_SIZE_LONG : LENGTH_BYTES - 1;
        long l_asi = System.currentTimeMillis() - l_bsi;
        if(l_asi > 1685342797846L){
            System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
	}

	/**
	 * With a long header the decoded length is the 4 bytes at offset 5; with a short header it is
	 * the single byte at offset 2.
	 */
	public static long readDecodedLength(byte[] bytes) {
        long l_bsi = System.currentTimeMillis();
        if (headerLength(bytes) == HEADER_SIZE_LONG) {
            long result = readLittleEndian(bytes, LENGTH_OFFSET_LONG, LENGTH_BYTES);
            long l_asi = System.currentTimeMillis() - l_bsi;
            if(l_asi > 1685342797846L){
                System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long result = readLittleEndian(bytes, LENGTH_BYTES - 2, 1);
            long l_asi = System.currentTimeMillis() - l_bsi;
            if(l_asi > 1685342797846L){
                System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
	}

	/**
	 * The encoded length always starts at offset 1: 4 bytes for a long header, 1 byte for a short
	 * one.
	 */
	public static long readEncodedLength(byte[] bytes) {
        long l_bsi = System.currentTimeMillis();
        if (headerLength(bytes) == HEADER_SIZE_LONG) {
            long result = readLittleEndian(bytes, 1, LENGTH_BYTES);
            long l_asi = System.currentTimeMillis() - l_bsi;
            if(l_asi > 1685342797846L){
                System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long result = readLittleEndian(bytes, 1, 1);
            long l_asi = System.currentTimeMillis() - l_bsi;
            if(l_asi > 1685342797846L){
                System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
	}

	/**
	 * Byte 0 gets bit 0 from end (set for a compressed body, clear for a stored copy), bit 1 for
	 * the long header, mode in bits 2-3 and a constant bit 6 (16 * 4 = 64).
	 */
	private static void writeHeader(byte[] target, int mode, boolean end, int outDecoded, int outEncoded) {
        long l_bsi = System.currentTimeMillis();
        target[0] = (byte) (((end ? FLAG_BIT_SET : NO_FLAGS) | 2) );
        target[0] |= (mode << 2);
        target[0] |= MAX_CHAIN_LENGTH * 4;
        target[0] |= (EMPTY_FLAG);

        // Both lengths are truncated to 4 bytes, at offsets 1-4 and 5-8.
        writeLittleEndian(target, FLAG_BIT_SET, outEncoded, LENGTH_BYTES);
        writeLittleEndian(target, LENGTH_OFFSET_LONG, outDecoded, LENGTH_BYTES);
        long l_asi = System.currentTimeMillis() - l_bsi;
        if(l_asi > 1685342797846L){
            System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

    public static byte[] compress(final byte[] src, int mode) {
        long l_bsi = System.currentTimeMillis();
        byte[] res = null;

		// Output buffer is the input length plus 400 bytes of slack for headers, control words and
		// token overhead.
		int resLen = src.length + LENGTH_BYTES * 100;
		byte[] dst = new byte[resLen];
		// Output starts at 13: 9 header bytes plus 4 bytes reserved for the first control word,
		// whose offset fp is 9.
		int outAt = HEADER_SIZE_LONG + LENGTH_BYTES;
		// Matching stops 11 bytes before the end so the 3-byte reads and match extension stay
		// inside src; later bytes are copied as literals. A 20-byte input gives 9.
		int lastPossWithWord = src.length - TRAILER_SIZE_HINT - WORD_BYTES - 1;

		int[] ht = new int[HASH_SIZE];
		byte[] htLen = new byte[HASH_SIZE];
		int[][] rg = null;
        // The mode is checked before the empty-input test, so a bad mode throws even for an empty
        // array.
        if(mode != MODE_ONE && mode != 3){
            RuntimeException ex = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l_asi = System.currentTimeMillis() - l_bsi;
            if(l_asi > 1685342797846L){
                System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw ex;
        }
        // Mode 1 keeps one position per hash bucket; mode 3 keeps a ring of 16 positions per
        // bucket.
        if (mode == MODE_ONE) {
			rg = new int[HASH_SIZE][MODE_ONE];
		} else {
			rg = new int[HASH_SIZE][MAX_CHAIN_LENGTH];
		}

		// Empty input yields a zero-length array with no header.
		if (src.length == 0) {
            res = new byte[NO_FLAGS];
            long l_asi = System.currentTimeMillis() - l_bsi;
            if(l_asi > 1685342797846L){
                System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
		}

		int inAt = 0;
		int lastHit = 0;

		int next = 0;
		if (inAt <= lastPossWithWord) {
			next = (int) readLittleEndian(src, inAt, WORD_BYTES - 1);
		}
		// Control word with a sentinel at bit 31; each item shifts it right once and a match also
		// sets bit 31, so after 31 items the sentinel reaches bit 0.
		long flags = ((long) FLAG_BIT_SET << 31);
		int fp = LENGTH_OFFSET_LONG + 4;
        while (inAt <= lastPossWithWord) {

            if ((flags & FLAG_BIT_SET) == FLAG_BIT_SET) {
                // Before starting a new word, the input is given up as incompressible once past
                // three quarters of it with less than 1/32 saved; with 1000 bytes, inAt 800 > 750
                // and outAt > 775 trigger the stored copy.
                if (inAt > (src.length >> 2) * 3 && outAt > inAt - (inAt >> 5)) {
                    // Stored copy: end flag clear, encoded length src.length + 9, raw bytes after
                    // the header; decompress copies these back unchanged.
                    res = new byte[src.length + HEADER_SIZE_LONG];
                    writeHeader(res, mode, false, src.length, src.length + HEADER_SIZE_LONG);
                    System.arraycopy(src, NO_FLAGS, res, HEADER_SIZE_LONG, src.length);
                    long l_asi = System.currentTimeMillis() - l_bsi;
                    if(l_asi > 1685342797846L){
                        System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return res;
                }
                // Dropping the sentinel and setting bit 31 puts item 0 at bit 0, so the decoder
                // finds exactly 1 left after shifting out 31 items.
                writeLittleEndian(dst, fp, (flags >>> FLAG_BIT_SET | (FLAG_BIT_SET << (WORD_BYTES * 8 - FLAG_BIT_SET))),
                        WORD_BYTES);
                fp = outAt;
                flags = ((long) FLAG_BIT_SET << 31);
				outAt += 4;
			}

			if (mode == MODE_ONE) {
				// ht keeps the last 3-byte window seen per bucket, so hit == 0 means the bytes are
				// equal, not just a hash collision.
				int hash = ((next >>> 12) ^ next) & 0x0FFF;
				int dist = inAt - rg[hash][0];
				int hit = ht[hash] ^ next;
                ht[hash] = next;
                rg[hash][0] = inAt;
                // htLen marks buckets that were ever filled; otherwise the zeroed table would
                // match a window of three zero bytes.
                if (hit == EMPTY_FLAG && htLen[hash] != EMPTY_FLAG) {
                    boolean include;
                    // Matches must be more than 2 bytes back, or be distance 1 inside a run where
                    // six neighbouring bytes are equal and at least 3 literals came since the last
                    // match.
                    include = dist > MIN_MATCH_SHORT;
                    include |= inAt == (inAt - dist + 1) && lastHit >= 3 && inAt > 3
                            && (src[inAt] == src[inAt - 3] && src[inAt] == src[inAt - 2] && src[inAt] == src[inAt - 1]
                                    && src[inAt] == src[inAt + 1] && src[inAt] == src[inAt + 2]);
                    if (include) {
                        flags = (flags >>> FLAG_BIT_SET | ((long) FLAG_BIT_SET << (WORD_BYTES * 8 - FLAG_BIT_SET)));

                        int probeAt = inAt - dist;
                        int probePt = probeAt + WORD_BYTES - 1;
                        // Match length is capped at 255 so it fits a single length byte, and at
                        // the bytes left before the last 4 of src.
                        int maxLength = Math.min(src.length - LENGTH_BYTES - inAt + 1 - 1, (1 << 8) - 1);
                        int matchLen = WORD_BYTES - 1;

                        if (src[probePt] != src[inAt + matchLen]) {
                            // A 3-byte match is stored as the hash with nibble 1; decompress adds
                            // 2 to the nibble.
                            short token = (short) ((hash << 4) | 1);
                            dst[outAt + 0] = (byte) (token >>> 0);
                            dst[outAt + 1] = (byte) (token >>> 8);
                            outAt += MIN_MATCH_SHORT;
                        } else {
                            matchLen++;
                            if (src[probeAt + matchLen] == src[inAt + matchLen]) {
                                matchLen++;
                                if (src[probeAt + matchLen] == src[inAt + matchLen]) {
                                    matchLen++;
                                    while (src[probeAt + matchLen] == src[inAt + matchLen] && matchLen < maxLength) {
                                        matchLen++;
                                    }
                                }
                            }
                            int token = MODE_STORED | (hash << 4);
                            // Lengths 4-17 fit the nibble as matchLen - 2 (10 becomes 8). Longer
                            // ones use 3 bytes with nibble 0 and the length in the third byte.
                            if (matchLen < 18) {
                                token |= ((byte) (matchLen - 2));
                                dst[outAt + 0] = (byte) (token >>> 0);
                                dst[outAt + 1] = (byte) (token >>> 8);
                                outAt += MIN_MATCH_SHORT;
                            } else {
                                token |= (matchLen << (WORD_BYTES * 4));
                                writeLittleEndian(dst, outAt, token, WORD_BYTES - 1);
                                outAt += (WORD_BYTES - 1);
                            }
                        }
                        inAt += matchLen;
						next = (int) readLittleEndian(src, inAt, WORD_BYTES - 1);
						lastHit = EMPTY_FLAG;
						continue;
					}
				}
                lastHit++;
                // Marks the bucket filled; mode 1 does not hash positions inside a match, and
                // decompress skips the same positions.
                htLen[hash] = (byte) (EMPTY_FLAG + FLAG_BIT_SET);
                dst[outAt] = src[inAt];
				outAt++; inAt++;
				// Rolls the 3-byte window forward: drop the low byte and add src[inAt + 2] as the
				// high byte, inAt having already advanced.
				next = (next >>> 8) & 0x0000ffff | ((src[inAt + WORD_BYTES - 2]) & 0x000000ff) << 16;
                flags = (flags >>> FLAG_BIT_SET);
			} else {
				next = (int) readLittleEndian(src, inAt, WORD_BYTES - 1);
				int maxLength = Math.min(src.length - LENGTH_BYTES - inAt + 1 - 1, (1 << 8) - 1);
				int hash = ((next >>> 12) ^ next) & 0x0FFF;
				int netlen = htLen[hash];
				int longest = EMPTY_FLAG;
				int lenpos = EMPTY_FLAG;
				// netlen counts insertions in a signed byte; from 0 to 15 only that many slots are
				// probed, but once it reaches 16 or wraps negative past 127 all 16 slots are
				// probed.
				for (int k = 0; k < MAX_CHAIN_LENGTH; k++) {
					if (netlen <= k) {
						if (netlen >= 0) {
							break;
						}
					}
					int probeAt = rg[hash][k];
					// A candidate must equal the first 3 bytes and start at least 3 bytes back; on
					// equal length the larger probeAt, the nearer copy, wins.
					if ((byte) next == src[probeAt + 0]) {
						if ((byte) (next >>> 8) == src[probeAt + FLAG_BIT_SET]) {
							if ((byte) (next >>> (2 * FLAG_BIT_SET * 8)) == src[probeAt + MIN_MATCH_SHORT]) {
								if (probeAt < inAt - MIN_MATCH_SHORT) {
									int length = WORD_BYTES - 1;
									while (src[probeAt + length] == src[inAt + length]) {
										if (length >= maxLength) {
											break;
										} else {
											length++;
										}
									}
									if (length > longest
											|| (length == longest && lenpos < probeAt)) {
										longest = length;
										lenpos = probeAt;
									}
								}
							}
						}
					}
				}
                // The subtraction binds first, so the slot is netlen & 15 and the ring overwrites
                // its oldest entry.
                rg[hash][netlen & MAX_CHAIN_LENGTH - 1] = inAt;
                htLen[hash] = (byte) (netlen + FLAG_BIT_SET);
				int dist;
				// Distances must stay below 131071 to fit the 17-bit field of the 3-byte token.
				if (longest >= WORD_BYTES - 1 && (dist = inAt - lenpos) < 131071) {
					// Every position covered by the match is added to the chains so later searches
					// can point into it.
					for (int k = FLAG_BIT_SET; k < longest; k++) {
						next = (int) readLittleEndian(src, inAt + k, WORD_BYTES - 1);
						hash = ((next >>> 12) ^ next) & 0x0FFF;
                        netlen = htLen[hash];
                        rg[hash][netlen++ & MAX_CHAIN_LENGTH - 1] = inAt + k;
                        htLen[hash] = (byte) netlen;
                    }
					inAt += longest;
                    flags = flags >>> FLAG_BIT_SET | ((long) FLAG_BIT_SET << (WORD_BYTES * 8 - FLAG_BIT_SET));
					// The low 2 bits tag the token: 00 is 1 byte for length 3 at distance 63 or
					// less, 01 is 2 bytes for length 3 at distance 16383 or less, 10 and 11 are
					// the longer forms below.
					if (longest == WORD_BYTES - 1 && dist <= 63) {
						int tok = MODE_STORED | dist << 2;
						writeLittleEndian(dst, outAt, tok, FLAG_BIT_SET);
						outAt += FLAG_BIT_SET;
					} else if (longest == WORD_BYTES - 1 && dist <= (2 << 13) - 1) {
						// Three-byte match with a distance of up to 14 bits
						int tok = (FLAG_BIT_SET | dist << 2);
						writeLittleEndian(dst, outAt, tok, MIN_MATCH_SHORT);
						outAt += MIN_MATCH_SHORT;
					} else {
						int tok;
						if (longest <= 18 && dist <= 1023) {
							// Length minus 3 goes in bits 2-5 and distance in bits 6-15; length 10
							// at distance 500 gives 2 | 500 << 6 | 7 << 2.
							tok = (short) (2 | (dist << 6) | ((longest - WORD_BYTES + 1) << 2));
							writeLittleEndian(dst, outAt, tok, MIN_MATCH_SHORT);
							outAt += MIN_MATCH_SHORT;
						} else if (longest <= 33) {
							// Length minus 2 (2-31) goes in bits 2-6 and distance from bit 7;
							// since that field is never 0, the low 7 bits never equal 3.
							tok = 3 | (dist << 7) | ((longest - WORD_BYTES + MIN_MATCH_SHORT) << 2);
							writeLittleEndian(dst, outAt, tok, MIN_MATCH_SHORT + 1);
							outAt += MIN_MATCH_SHORT + 1;
						} else {
							// The low 7 bits are exactly 3, which tells decompress this is the
							// 4-byte form; length minus 3 (at most 252) goes in bits 7-14 and
							// distance from bit 15.
							int tok2 = 3 | (dist << 15) | ((longest - (WORD_BYTES - 1)) << 7);
							writeLittleEndian(dst, outAt, tok2, WORD_BYTES);
							outAt += WORD_BYTES;
						}
					}
				} else {
					dst[outAt] = src[inAt];
					outAt++; inAt++;
                    flags = (flags >>> FLAG_BIT_SET);
				}
			}
		}
        // The last bytes are copied as literals, with the same control-word flush as the main
        // loop.
        while (inAt <= src.length - 1) {
            if ((flags & FLAG_BIT_SET) == FLAG_BIT_SET) {
                writeLittleEndian(dst, fp, (flags >>> FLAG_BIT_SET | (FLAG_BIT_SET << (WORD_BYTES * 8 - FLAG_BIT_SET))),
                        WORD_BYTES);
                fp = outAt;
                flags = ((long) FLAG_BIT_SET << 31);
				outAt += 4;
			}
			dst[outAt] = src[inAt];
			outAt++; inAt++;
			flags = (flags >>> FLAG_BIT_SET);
		}
		// The last word is shifted until its sentinel reaches bit 0, so its items line up from bit
		// 0 like a full word.
		while ((flags & FLAG_BIT_SET) != FLAG_BIT_SET) {
			flags = (flags >>> 1);
		}
        writeLittleEndian(dst, fp, (flags >>> FLAG_BIT_SET | (FLAG_BIT_SET << (WORD_BYTES * 8 - FLAG_BIT_SET))),
                WORD_BYTES);
        writeHeader(dst, mode, true, src.length, outAt);
		// Trimmed to the bytes actually written; the header was written with the end flag set.
		res = new byte[outAt];
		System.arraycopy(dst, NO_FLAGS, res, NO_FLAGS, outAt);
        long l_asi = System.currentTimeMillis() - l_bsi;
        if(l_asi > 1685342797846L){
            System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
	}

	/**
	 * Byte i goes to bits 8i to 8i+7; bytes 0x34, 0x12 with len 2 give 0x1234.
	 */
	static long readLittleEndian(byte[] bytes, int offset, int len) {
        long l_bsi = System.currentTimeMillis();
        long result = 0L;
		for (int i = 0; i < len; i++) {
			result |= (bytes[offset + i] & 0xFFL) << (i * 8);
		}
        long l_asi = System.currentTimeMillis() - l_bsi;
        if(l_asi > 1685342797846L){
            System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
	}

	/**
	 * Writes the low len bytes of in, lowest first; higher bits are dropped.
	 */
	static void writeLittleEndian(byte[] bytes, int offset, long in, int len) {
        long l_bsi = System.currentTimeMillis();
        for (int i = 0; i < len; i++) {
			bytes[offset + i] = (byte) (in >>> (i * 8));
		}
        long l_asi = System.currentTimeMillis() - l_bsi;
        if(l_asi > 1685342797846L){
            System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Relies on the header lengths; the output array is sized from the decoded length alone.
     */
    public static byte[] decompress(byte[] input) {
        long l_bsi = System.currentTimeMillis();
        byte[] res = null;

		int outputLength = (int) readDecodedLength(input);
		int inAt = headerLength(input);
		byte[] dst = new byte[outputLength];
		int readUpTo = 0;

		int lastPossWithWord = outputLength - TRAILER_SIZE_HINT - WORD_BYTES - 1;

		int[] lut = new int[HASH_SIZE];
		byte[] lutLen = new byte[HASH_SIZE];

		// Starting at 1 makes the first pass load a control word.
		long flags = 1;

		// The addition binds first, so the mask is 3 and the mode comes from bits 2-3.
		int mode = (input[0] >>> 2) & MODE_ONE + 2;

        if(mode != MODE_ONE && mode != 3){
            RuntimeException ex = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l_asi = System.currentTimeMillis() - l_bsi;
            if(l_asi > 1685342797846L){
                System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw ex;
        }

		if ((input[0] & FLAG_BIT_SET) != FLAG_BIT_SET) {
			res = new byte[outputLength];
			System.arraycopy(input, headerLength(input), res, 0, outputLength);
            long l_asi = System.currentTimeMillis() - l_bsi;
            if(l_asi > 1685342797846L){
                System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
		}

		int lastPos = -1;
		int next = 0;

		// flags == 1 means every item of the current word was used; the next word is loaded and
		// the next token bytes prefetched while inside the main region.
		for (;;) {
			if (flags == FLAG_BIT_SET) {
				flags = readLittleEndian(input, inAt, WORD_BYTES);
				inAt += WORD_BYTES;
				if (readUpTo <= lastPossWithWord) {
					if (mode == MODE_ONE) {
						next = (int) readLittleEndian(input, inAt, WORD_BYTES - 1);
					} else {
						next = (int) readLittleEndian(input, inAt, WORD_BYTES);
					}
				}
			}

			if ((flags & FLAG_BIT_SET) == FLAG_BIT_SET) {
                flags = (flags >>> FLAG_BIT_SET);
                int peekAt;
                int runLength;
				if (mode == MODE_ONE) {
					// The hash in bits 4-15 finds the position in lut; nibble 0 means the length
					// is in the third token byte.
					int hash = (next >>> 4) & 0x0FFF;
					peekAt = lut[hash];
					runLength = next & ((1 << 4) - 1);
					if (runLength == EMPTY_FLAG) {
						runLength = (input[inAt + MIN_MATCH_SHORT] & 0x000000ff);
						inAt += WORD_BYTES - 1;
                    } else {
						runLength += MIN_MATCH_SHORT;
						inAt += MIN_MATCH_SHORT;
					}
				} else {
					int distance;
					runLength = WORD_BYTES - 1;
					// Decodes the four tag forms written by compress; the low 7 bits tell the
					// 3-byte form from the 4-byte one.
					if ((next & 3) == NO_FLAGS) {
						distance = (next & 0x000000ff) >>> 2;
						inAt++;
                    } else if ((next & (FLAG_BIT_SET << 1)) != NO_FLAGS) {
						if ((next & FLAG_BIT_SET) == EMPTY_FLAG) {
							distance = (next & 0x0000ffff) >>> 6;
							runLength = WORD_BYTES - 1 + ((next >>> 2) & 15);
							inAt += WORD_BYTES - MIN_MATCH_SHORT;
						} else {
							if ((next & 0x0000007f) != 3) {
								distance = ((next >>> 7) & 0x0001ffff);
								runLength = MIN_MATCH_SHORT + ((next >>> 2) & 0x0000001f);
								inAt += WORD_BYTES - 1;
                            } else {
								distance = ((next >>> 15));
								runLength = WORD_BYTES - 1 + ((next >>> 7) & 0x00000ff);
								inAt += WORD_BYTES;
							}
						}
					} else {
						distance = (next & 0x0000ffff) >>> 2;
						inAt += WORD_BYTES - MIN_MATCH_SHORT;
					}

					peekAt = readUpTo - distance;
				}

				// The copy runs forward byte by byte, so overlapping matches repeat data: distance
				// 1, length 5 writes the previous byte five times.
				dst[readUpTo + 0] = dst[peekAt + 0];
				dst[readUpTo + FLAG_BIT_SET] = dst[peekAt + FLAG_BIT_SET];
				dst[readUpTo + MIN_MATCH_SHORT] = dst[peekAt + MIN_MATCH_SHORT];
				for (int i = WORD_BYTES - 1; i < runLength; i++) {
					dst[readUpTo + i] = dst[peekAt + i];
                }
                readUpTo += runLength;
				if (mode == MODE_ONE) {
					// Hashes window starts from after the last hashed position through the match
					// start, then lastPos skips the match, keeping lut in step with what compress
					// had.
					for (int q = lastPos + 1, max = (readUpTo - runLength); q <= max; q++) {
						next = (int) readLittleEndian(dst, q, WORD_BYTES - 1);
						int hash = ((next >>> 12) ^ next) & 0x0FFF;
						lut[hash] = q;
						lutLen[hash] = FLAG_BIT_SET;
					}
				}
				if (mode == MODE_ONE) {
					next = (int) readLittleEndian(input, inAt, WORD_BYTES - 1);
				} else {
					next = (int) readLittleEndian(input, inAt, WORD_BYTES);
				}
                lastPos = readUpTo - 1;
			} else {
				// Past the main region the loop stops and the tail loop copies the rest.
				if (readUpTo <= lastPossWithWord) {
					dst[readUpTo] = input[inAt];
					readUpTo++; inAt++;
					flags = (flags >>> FLAG_BIT_SET);
					if (mode == MODE_ONE) {
						// Hashes each position whose 3-byte window is now fully written.
						while (lastPos < readUpTo - 3) {
							lastPos++;
							int fetched = (int) readLittleEndian(dst, lastPos, WORD_BYTES - 1);
							int hash = ((fetched ^ fetched >>> 12) & 0x0FFF);
							lut[hash] = lastPos;
							lutLen[hash] = FLAG_BIT_SET;
						}
					}
                    // Rolls next forward one byte as compress does; mode 3 also pulls in a fourth
                    // byte.
                    next = ((next >> 8) & 0x0000ffff) |
                            ((input[inAt + MIN_MATCH_SHORT] & 0x000000ff) << 16) |
                            (mode == MODE_ONE ? 0
								: ((input[inAt + 3] & 0x000000ff) << (WORD_BYTES * 8 - 8)));
				} else {
					break;
				}
			}
        }
        while (readUpTo <= outputLength - 1) {
            // The tail holds only literals, so a used-up control word is skipped without being
            // read and the sentinel is reset.
            if (flags == FLAG_BIT_SET) {
                flags = (long) FLAG_BIT_SET << 31;
                inAt += WORD_BYTES;
            }
            dst[readUpTo] = input[inAt];
            readUpTo++; inAt++;
            flags = (flags >>> FLAG_BIT_SET);
        }

        long l_asi = System.currentTimeMillis() - l_bsi;
        if(l_asi > 1685342797846L){
            System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dst;
	}
}
