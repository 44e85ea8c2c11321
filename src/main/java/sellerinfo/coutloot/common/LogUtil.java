/*
 * Logging helpers in which only logD does any work: the other methods have empty bodies.
 */
package sellerinfo.coutloot.common;

import android.util.Log;

public class LogUtil {

    public static void info(String title, String message) {
    }

    public static void printObject(String title, Object object) {
    }

    public static void printObject(Object object) {
    }

    public static void printException(Exception exception) {
    }

    /**
     * Joins the arguments, each followed by a newline, and logs them at info level under the tag
     * "logged". For example, logD("a", "b") logs "a\nb\n", and a null array throws inside the try
     * and is printed.
     */
    public static void logD(String... message) {
        try {
            StringBuilder logString = new StringBuilder();
            for (String mes : message) {
                logString.append(mes);
                logString.append("\n");
            }

            Log.i("logged", logString.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void toastObject(Object object) {
    }
}
