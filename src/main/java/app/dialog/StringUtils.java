/*
 * True only for a non-null string with at least one character.
 */
package app.dialog;

public class StringUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
