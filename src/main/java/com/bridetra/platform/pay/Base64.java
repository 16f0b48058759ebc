/*
 * Converts bytes to text in the standard Base64 alphabet (A-Z, a-z, 0-9, +, /) with '=' padding,
 * and back. Two static tables, built once, map each 6-bit value to a character and each ASCII
 * character to its 6-bit value or -1. encode works on 3-byte groups and pads the tail; decode
 * strips whitespace, requires a multiple of four characters, and returns null for malformed input
 * instead of throwing.
 */
package com.bridetra.platform.pay;

/**
 * Base64 encoder and decoder.
 */
public final class Base64 {
    private static final char[] ENCODE_TABLE;

    /**
     * Indexed by character codes below 128; -1 marks characters outside the alphabet, '='
     * included, which is how decode tells padding from data.
     */
    private static final byte[] DECODE_TABLE;

    static {
        DECODE_TABLE = new byte[128];
        ENCODE_TABLE = new char[64];

        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
    
    /**
     * Checks whether the character is whitespace.
     * 
     * @param c
     *            the character to check
     */
    private static boolean isWhitespace(char c) {
        return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
    }

    /**
     * Checks whether the character is the padding character.
     * 
     * @param c
     *            the character to be checked
     */
    private static boolean isPadding(char c) {
        return (c == '=');
    }

    /**
     * Checks whether the character belongs to the Base64 alphabet.
     * 
     * @param c
     *            the character to be checked
     */
    private static boolean isValidBase64Char(char c) {
        // The c < 128 test must come first, or a wider character would index past the table.
        return c < 128 && Base64.DECODE_TABLE[c] != -1;
    }

    /**
     * Encodes data as Base64.
     * 
     * @param raw
     *            Raw data
     */
    public static String encode(byte[] raw) {
        if (raw == null) {
            return null;
        }

        // Output has four characters per started 3-byte group: 4 bytes give len 1 and last 1, so 8
        // characters.
        int last = raw.length % 3;
        int len = raw.length / 3;
        char[] encodedChars = new char[(last == 0 ? len : len + 1) * 4];

        for (int i = 0, encodedCharsIdx = 0; i < len; i++) {
            byte byte0 = raw[i * 3];
            byte byte1 = raw[i * 3 + 1];
            byte byte2 = raw[i * 3 + 2];

            byte b0 = (byte) (byte1 & 0x0f);
            byte b1 = (byte) (byte0 & 0x3);

            // Shifting a negative byte copies its sign bit in from the left; the XOR clears those
            // copies so the value stays in 0..63. Example 0x80: -128 >> 2 is -32, and the XOR with
            // 0xc0 leaves 0x20 = 32, as an unsigned shift would.
            byte v0 = ((byte0 & 0x80) == 0 ? (byte) (byte0 >> 2) : (byte) ((byte0 >> 2) ^ 0xc0));
            byte v1 = ((byte1 & 0x80) == 0 ? (byte) (byte1 >> 4) : (byte) ((byte1 >> 4) ^ 0xf0));
            byte v2 = ((byte2 & 0x80) == 0 ? (byte) (byte2 >> 6) : (byte) ((byte2 >> 6) ^ 0xfc));

            // b1 holds the low 2 bits of byte0 and b0 the low 4 bits of byte1, shifted up to join
            // the top bits of the following byte. For 0x4D 0x61 0x6E the indices are 19, 6|16=22,
            // 1|4=5 and 46, giving TWFu.
            encodedChars[encodedCharsIdx++] = Base64.ENCODE_TABLE[v0];
            encodedChars[encodedCharsIdx++] = Base64.ENCODE_TABLE[v1 | (b1 << 4)];
            encodedChars[encodedCharsIdx++] = Base64.ENCODE_TABLE[v2 | (b0 << 2)];
            encodedChars[encodedCharsIdx++] = Base64.ENCODE_TABLE[byte2 & 0x3f];
        }

        switch (last) {
        // One leftover byte gives two characters and two '=': 0x4D gives indices 19 and 1<<4=16,
        // so TQ==.
        case 1: {
            int byte0 = raw[raw.length - 1];

            int v0 = ((byte0 & 0x80) == 0 ? (byte) (byte0 >> 2) : (byte) ((byte0 >> 2) ^ 0xc0));
            int b1 = (byte0 & 0x3);

            encodedChars[encodedChars.length - 4] = ENCODE_TABLE[v0];
            encodedChars[encodedChars.length - 3] = ENCODE_TABLE[b1 << 4];
            encodedChars[encodedChars.length - 2] = '=';
            encodedChars[encodedChars.length - 1] = '=';
            break;
        }
        // Two leftover bytes give three characters and one '=': 0x4D 0x61 gives TWE=.
        case 2: {
            int byte0 = raw[raw.length - 2];
            int byte1 = raw[raw.length - 1];

            int b0 = (byte1 & 0x0f);
            int b1 = (byte0 & 0x3);

            int v0 = ((byte0 & 0x80) == 0 ? (byte) (byte0 >> 2) : (byte) ((byte0 >> 2) ^ 0xc0));
            int v1 = ((byte1 & 0x80) == 0 ? (byte) (byte1 >> 4) : (byte) ((byte1 >> 4) ^ 0xf0));

            encodedChars[encodedChars.length - 4] = ENCODE_TABLE[v0];
            encodedChars[encodedChars.length - 3] = ENCODE_TABLE[v1 | (b1 << 4)];
            encodedChars[encodedChars.length - 2] = ENCODE_TABLE[b0 << 2];
            encodedChars[encodedChars.length - 1] = '=';
            break;
        }
        }
        return new String(encodedChars);
    }

    /**
     * Decodes Base64 data.
     * 
     * @param encoded
     *            the encoded data
     */
    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }

        char[] base64Data = encoded.toCharArray();
        // Remove white space
        int len = Base64.stripWhitespace(base64Data);

        // The length is counted after whitespace removal, so "TW Fu" passes as four characters.
        if (len % 4 != 0) {
            return null;// Bad Base64 input
        }

        // Empty input decodes to an empty array
        int numberQuadruple = (len / 4);
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        byte decodedData[] = null;
        byte b1 = 0, b2 = 0, b3 = 0, b4 = 0;

        char d1 = 0, d2 = 0, d3 = 0, d4 = 0;

        int i = 0;
        int encodedIndex = 0;
        int dataIndex = 0;
        // Sized for full groups; when the last group is padded, a shorter copy is returned
        // instead.
        decodedData = new byte[(numberQuadruple) * 3];

        // Each group except the last holds four data characters; the last is handled below because
        // it may carry padding.
        for (; i < numberQuadruple - 1; i++) {
            if (!isValidBase64Char((d1 = base64Data[dataIndex++]))
                    || !isValidBase64Char((d2 = base64Data[dataIndex++]))
                    || !isValidBase64Char((d3 = base64Data[dataIndex++]))
                    || !isValidBase64Char((d4 = base64Data[dataIndex++]))) {
                return null;// Problem parsing input
            }

            b1 = Base64.DECODE_TABLE[d1];
            b2 = Base64.DECODE_TABLE[d2];
            b3 = Base64.DECODE_TABLE[d3];
            b4 = Base64.DECODE_TABLE[d4];
            // Table values are 0..63, so no sign handling is needed; the byte cast drops the bits
            // that b3 << 6 pushes past eight.
            decodedData[encodedIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[encodedIndex++] = (byte) ((b3 << 6) | b4);
        }
        if (!isValidBase64Char((d1 = base64Data[dataIndex++]))
                || !isValidBase64Char((d2 = base64Data[dataIndex++]))) {
            return null;// Problem parsing input
        }

        b1 = Base64.DECODE_TABLE[d1];
        b2 = Base64.DECODE_TABLE[d2];
        d3 = base64Data[dataIndex++];
        d4 = base64Data[dataIndex++];
        // The only accepted endings are two '=' or one data character followed by '='; any other
        // invalid character returns null.
        if (!isValidBase64Char(d3) || !isValidBase64Char(d4)) {
            if (isPadding(d3) && isPadding(d4)) {
                // With one data byte the low 4 bits of the second character carry no data and must
                // be zero: TQ== decodes to 0x4D, while TR== returns null.
                if ((b2 & 0xf) != 0) {
                    return null;// Problem parsing input
                }
                // After the loop i is the number of full groups and encodedIndex equals i * 3, so
                // the copy keeps exactly those bytes.
                byte[] tmp = new byte[i * 3 + 1];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[encodedIndex] = (byte) ((b1 << 2) | (b2 >> 4));
                return tmp;
            } else if (!isPadding(d3) && isPadding(d4)) {
                b3 = Base64.DECODE_TABLE[d3];
                // With two data bytes the low 2 bits of the third character carry no data and must
                // be zero.
                if ((b3 & 3) != 0) {
                    return null;// Problem parsing input
                }
                byte[] tmp = new byte[i * 3 + 2];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[encodedIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
                tmp[encodedIndex] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                return tmp;
            } else {
                return null;
            }
        } else {
            b3 = Base64.DECODE_TABLE[d3];
            b4 = Base64.DECODE_TABLE[d4];
            decodedData[encodedIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[encodedIndex++] = (byte) ((b3 << 6) | b4);
        }
        return decodedData;
    }

    /**
     * Removes all blank characters from the character array in place.
     * 
     * @param data
     *            character array
     * @return The number of characters left
     */
    private static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }
        // Compacts in place; characters past the returned count are left over and are ignored
        // because decode works only up to that count.
        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }
}
