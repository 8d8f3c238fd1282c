/*
 * sign reads the secret on every call and makes a fresh millisecond timestamp and nonce each time,
 * so no two results are reused. RegulatorySignParam carries the three strings back to the caller,
 * who sends them with the request.
 */
package com.alririo.induction.utils.face;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 监管平台接口签名：时间戳、随机串，以及用平台分配的密钥对二者做的 HmacSHA256。
 * 密钥是配置项（系统属性 regulatory.secret），未配置时无法签名。
 */
public class RegulatorySignUtil {

    public static RegulatorySignParam sign() throws Exception {
        String secret = System.getProperty("regulatory.secret");
        if (secret == null || secret.isEmpty()) {
            throw new IllegalStateException("未配置监管平台签名密钥 regulatory.secret");
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        // A random UUID with its dashes removed: 32 hex characters.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder sign = new StringBuilder();
        // The MAC covers the timestamp followed directly by the nonce, with no separator. Each of
        // the 32 result bytes becomes two lowercase hex digits, 64 characters in all.
        for (byte b : mac.doFinal((timestamp + nonce).getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02x", b));
        }
        return new RegulatorySignParam(timestamp, nonce, sign.toString());
    }

    /**
     * Immutable holder of the three strings, constructed only within this package.
     */
    public static class RegulatorySignParam {
        private final String timestamp;
        private final String nonce;
        private final String sign;

        RegulatorySignParam(String timestamp, String nonce, String sign) {
            this.timestamp = timestamp;
            this.nonce = nonce;
            this.sign = sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getNonce() {
            return nonce;
        }

        public String getSign() {
            return sign;
        }
    }
}
