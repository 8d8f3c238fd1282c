package base64;

import android.util.Base64;

/**
 * Base64 text of image bytes for the upload requests.
 */
public class Base64Helper {

    /**
     * NO_WRAP keeps the whole output on one line, with no line breaks.
     */
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
