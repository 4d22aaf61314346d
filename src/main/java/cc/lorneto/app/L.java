/*
 * Logging hook whose d method ignores its tag and message.
 */
package cc.lorneto.app;

public class L {
    public static void d(String tag, String desc) {
    }
}
