/**
 * The hook that every original class calls first in its static initializer, with its class id.
 */
public final class Static {

    private Static() {
    }

    public static void regClass(int id) {
    }
}
