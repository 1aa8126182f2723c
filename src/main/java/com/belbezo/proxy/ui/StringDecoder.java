/*
 * Turns a Base64 string back into text through two XOR layers, whose keys are carried at the end
 * of the decoded text itself.
 */
package com.belbezo.proxy.ui;

import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;

public class StringDecoder {

    private static  String xorDecode(String encrypted, String key) {
        char[] encryptedChars = encrypted.toCharArray();
        char[] keyChars = key.toCharArray();
        char[] decrypted = new char[encryptedChars.length];
        for (int i = 0; i < encryptedChars.length; ++i) {
            // The key repeats cyclically: a 3-char key applies its chars 0,1,2,0,1 to a 5-char
            // input.
            decrypted[i] = (char) (encryptedChars[i] ^ keyChars[i % key.length()]);
        }
        return new String(decrypted);
    }

    public static String decode(String encodedString) {
        String decodedString = new String(Base64.decode(encodedString.getBytes(), Base64.NO_WRAP));
        // the last 13 chars and the 13 before them carry the keys for the payload in front
        String k1 = xorDecode(decodedString.substring(decodedString.length() - 13), "");
        String k2 = xorDecode(decodedString.substring(decodedString.length() - 26, decodedString.length() - 13), k1);
        // The payload key is a 32-char lowercase MD5 hex digest, so it repeats every 32 characters
        // before the result is Base64-decoded again.
        String k3 = xorDecode(decodedString.substring(0, decodedString.length() - 26), EncryptUtils.encryptMD5ToString(k2 + k1 + "").toLowerCase());
        return new String(Base64.decode(k3.getBytes(), Base64.NO_WRAP));
    }
}
