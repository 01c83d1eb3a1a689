package com.longtailvideo.jwplayer.crypto;

import java.io.UnsupportedEncodingException;

/**
 * XXTEA cipher, decryption only
 */
public final class XxteaCipher {
    private static final int DELTA = 0x9e3779b9;

    /**
     * toInts takes a little-endian byte array and returns an int array.
     * @param bytes
     * @return int[] converted
     */
    public static int[] toInts(byte[] bytes) {
        // Rounds the length up to whole ints, so 5 or 8 bytes both give 2 ints; missing high bytes
        // stay zero.
        int[] out = new int[(bytes.length & 3) == 0 ? bytes.length >>> 2 : (bytes.length >>> 2) + 1];
        for (int i = 0, n = bytes.length; i < n; i++) {
            // Byte i goes into int i/4 at bit (i%4)*8, so byte 5 fills bits 8-15 of int 1.
            out[i >>> 2] |= (bytes[i] & 0xFF) << ((i & 3) << 3);
        }
        return out;
    }

    /**
     * toBytes takes a little-endian int array and returns a byte array.
     * @param ints
     * @return byte[] converted
     */
    public static byte[] toBytes(int[] ints) {
        // Output is always ints.length*4 bytes; zero bytes added by toInts are kept.
        byte[] out = new byte[ints.length << 2];
        for (int i = 0, n = out.length; i < n; i++) {
            out[i] = (byte) (ints[i >>> 2] >>> ((i & 3) << 3));
        }
        return out;
    }

    public static byte[] decrypt(String keytext, byte[] ciphertext) {
        try {
            byte[] k = keytext.getBytes("UTF-8");
            // An empty input comes back as the same array, undecrypted.
            if (ciphertext.length == 0) return ciphertext;
            int[] v = toInts(ciphertext);
            // The key is padded or truncated to 16 bytes
            if (k.length != 16) {
                byte[] newKey = new byte[16];
                if (k.length < 16) {
                    System.arraycopy(k, 0, newKey, 0, k.length);
                } else {
                    System.arraycopy(k, 0, newKey, 0, 16);
                }
                k = newKey;
            }
            // After padding, the key is always exactly 4 ints.
            int[] key = toInts(k);
            if (v.length != 0) {
                int n = v.length;
                // y starts as v[0], the following word of the last element.
                int y = v[0];
                // Runs 6 + 52/n rounds, so 2 ints give 32; sum wraps modulo 2^32 and counts down
                // to zero.
                for (int sum = (52 / n + 6) * DELTA; sum != 0; sum -= DELTA) {
                    int e = (sum >>> 2) & 3;
                    for (int p = n - 1; p >= 0; p--) {
                        // z is the preceding word, wrapping to the last word when p is 0.
                        int z = v[p > 0 ? p - 1 : n - 1];
                        y = v[p] - (((y ^ sum) + (z ^ key[(p & 3) ^ e])) ^ (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))));
                        v[p] = y;
                    }
                }
            }
            return toBytes(v);
        } catch (UnsupportedEncodingException iee) {
            return null;
        }
    }
}
