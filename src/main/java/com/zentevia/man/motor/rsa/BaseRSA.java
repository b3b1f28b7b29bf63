package com.zentevia.man.motor.rsa;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

/**
 * Request signature of the registration and payment calls: the parameters as "key=value" pairs
 * sorted by key and joined with '&', encrypted with the server's RSA public key (PKCS#1 padding,
 * block by block) and Base64-encoded. The key (X.509, Base64) is the setting "motor.rsa.public_key";
 * without it the signature is empty and the server will refuse the call.
 */
public class BaseRSA {

    private static final String TAG = "BaseRSA";

    public static String getSign(Map<String, String> params) {
        // Read from the system properties, with an empty default.
        String key = System.getProperty("motor.rsa.public_key", "");
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "no RSA public key set (motor.rsa.public_key)");
            return "";
        }
        try {
            // NO_WRAP keeps the signature on one line with no line breaks.
            return Base64.encodeToString(encrypt(sortedPairs(params).getBytes(Charset.forName("UTF-8")), publicKey(key)),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "sign failed: " + e);
            return "";
        }
    }

    //按 key 排序：a=1&b=2
    static String sortedPairs(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts by String order, so the caller's map order does not matter. A null key
        // throws, and getSign then returns "".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value becomes empty: {b=null, a=1} gives "a=1&b=". Values are not
            // URL-encoded.
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }

    private static PublicKey publicKey(String base64) throws Exception {
        // DEFAULT decoding accepts a key with line breaks.
        byte[] der = Base64.decode(base64, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    private static byte[] encrypt(byte[] data, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 padding takes 11 bytes per block. A 2048-bit key gives 256 - 11 = 245 bytes, so
        // 600 bytes need 3 blocks and give 768 bytes.
        int block = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += block) {
            // Each block is encrypted on its own, and the output is the blocks joined in order.
            out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
        }
        return out.toByteArray();
    }
}
