/*
 * Joins three strings in order; a null part becomes "null".
 */
package util;

/**
 * String joining used by NotificationService2.
 */
public final class Strings {

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
