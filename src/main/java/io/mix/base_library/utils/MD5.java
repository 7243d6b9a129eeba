/*
 * Turns input into a lowercase 32-character hex MD5 digest in two ways. hexdigest hashes raw bytes
 * and returns an empty string if anything throws. md5 hashes a string's bytes in the platform
 * default charset. If hashing throws, md5 returns its input unchanged, or null for a null input.
 */
package io.mix.base_library.utils;

import java.security.MessageDigest;

public class MD5 {
    public static String hexdigest(byte[] bytes) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] data = bytes;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            data = messageDigest.digest();

            char[] hexChars = new char[32];
            // j advances twice per byte, once in the loop header and once through ++j, so 16
            // digest bytes fill the 32 chars.
            for (int i = 0, j = 0; i < 16; i++, j++) {
                // k is the sign-extended byte. Shifting with >>> 4 and masking with 0xF still
                // yields the high nibble, so byte -1 gives 'f' then 'f'.
                int k = data[i];
                hexChars[j] = hexDigits[(0xF & k >>> 4)];
                hexChars[++j] = hexDigits[(k & 0xF)];
            }
            return new String(hexChars);
        } catch (Exception e) {
        }
        return "";
    }

    public static String md5(String string) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(string.getBytes());
            byte[ ] messageDigestArr = messageDigest.digest();
            StringBuffer stringBuffer = new StringBuffer("");
            for (int i = 0;i < messageDigestArr.length;i++)
            {
                int dest = messageDigestArr[i];
                // Maps the signed byte into 0 to 255, so -1 becomes 255.
                if(dest < 0)
                    dest += 256;
                // Pads values below 16 to two digits, because toHexString(10) gives just "a".
                if(dest < 16)
                    stringBuffer.append("0");
                stringBuffer.append(Integer.toHexString(dest));
            }
            string = stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }
}
