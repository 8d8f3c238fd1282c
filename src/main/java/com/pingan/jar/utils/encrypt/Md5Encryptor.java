/*
 * Hashes the UTF-8 bytes of a text with MD5 and returns them as 32 lower-case hex digits.
 */
package com.pingan.jar.utils.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Encryptor {

    /**
     * The MD5 digest of the UTF-8 text, as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a signed byte into 0..255, so -1 prints as ff; %02x pads, so 5
                // prints as 05.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Both exceptions mean the platform lacks MD5 or UTF-8, so they are rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
