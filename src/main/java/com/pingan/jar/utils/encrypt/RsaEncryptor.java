/*
 * Encrypts text with an RSA public key taken from config value RSA_PUBLIC_KEY and returns the
 * ciphertext as single-line Base64. One shared instance is reached through getInstance.
 */
package com.pingan.jar.utils.encrypt;

import android.util.Base64;

import com.pingan.common.core.env.PrivateEnvChecker;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a parameter with the server's RSA public key (config RSA_PUBLIC_KEY, Base64 X.509),
 * RSA/ECB/PKCS1Padding, giving Base64 text.
 */
public class RsaEncryptor {

    private static final RsaEncryptor instance = new RsaEncryptor();

    public static RsaEncryptor getInstance() {
        return instance;
    }

    public String encrypt(String text) {
        try {
            // The key is decoded and parsed on every call, not cached.
            byte[] key = Base64.decode(PrivateEnvChecker.getConfig("RSA_PUBLIC_KEY"), Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // With PKCS#1 v1.5 padding the input may be at most the key size in bytes minus 11,
            // e.g. 245 bytes for a 2048-bit key.
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, from a missing key to oversized input, becomes an unchecked exception.
            throw new IllegalStateException("RSA encrypt failed", e);
        }
    }
}
