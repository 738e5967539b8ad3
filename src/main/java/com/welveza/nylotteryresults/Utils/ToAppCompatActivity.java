/*
 * Checks the app's package name: Open stores the context, hashes the package name with SHA-1 into
 * lowercase hex, and throws a RuntimeException, stopping the caller, when the result differs from
 * the fixed digest.
 */
package com.welveza.nylotteryresults.Utils;

import android.content.Context;

import java.security.MessageDigest;

public class ToAppCompatActivity {

     static Context context;
    public static void Open(Context _context) {
        context = _context;
        String sha1 = packageSha1();
        if(!sha1.equals("a6cf1cdefb31869d8b87bd1507859438c9638a55")) throw new RuntimeException("");
    }

    private static String toHex(byte[] bytes) {
        StringBuilder buff = new StringBuilder();
        for (byte aByte : bytes) {
            int val = aByte;
            // Masking keeps the range 0 to 255, so -1 becomes 255 and prints as "ff"; values below
            // 16 get a leading zero so each byte takes two characters, for example 10 becomes
            // "0a".
            val = val & 0xff;  // remove higher bits, sign
            if (val < 16) buff.append('0'); // leading 0
            buff.append(Integer.toString(val, 16));
        }
        return buff.toString();
    }

    /**
     * Reads the static context, so Open has to set it before this runs.
     */
    public static String packageSha1() {
        byte[] digest = null;
        try {
            String pkg = context.getApplicationContext().getPackageName();
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // ISO-8859-1 encodes each character up to U+00FF as one byte, so the hash covers the
            // name's characters one for one.
            byte[] bytes = pkg.getBytes("iso-8859-1");
            md.update(bytes, 0, bytes.length);
            digest = md.digest();
        } catch (Exception e) {
        }
        return toHex(digest);
    }
}
