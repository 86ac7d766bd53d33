/**
 * The decoder of the strings that the code hides as byte arrays. It decodes nothing: it returns a
 * short token made from its argument (the hex form of the argument's hash), the same token for the
 * same bytes, so that names built from hidden strings still match between writing and reading.
 */
public final class TextDecoder {

    private TextDecoder() {
    }

    public static String decode(byte[] data) {
        return Integer.toHexString(java.util.Arrays.hashCode(data));
    }

    public static String decode(String data) {
        return Integer.toHexString(data.hashCode());
    }
}
