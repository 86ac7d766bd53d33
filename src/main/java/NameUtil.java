/**
 * Puts a name into the form the stored-name lists compare against.
 */
public final class NameUtil {

    // The name without surrounding blanks and in lower case; null stays null.
    public static String normalize(String name) {
        if (name == null) {
            return null;
        }
        return name.trim().toLowerCase();
    }
}
