/*
 * Reads and writes string, long, int and boolean values in one private preferences file named
 * "coutLoot", so every key shares that single file. Each getter opens the file and returns the
 * stored value, or the caller's default when the key is absent. Each setter writes one key and
 * commits it synchronously, returning whether the write succeeded.
 */
package sellerinfo.coutloot.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefsUtils {

        public static String getStringPreference(Context context, String key, String defaultId) {
            // A null context throws here, as it does in every method except getBooleanPreference.
            SharedPreferences settings = context.getSharedPreferences("coutLoot", Context.MODE_PRIVATE);
            String defaultValue = defaultId;
            if (settings != null) {
                defaultValue = settings.getString(key, defaultValue);
            }
            return defaultValue;
        }

        public static boolean setStringPreference(Context context, String key, String value) {
            SharedPreferences settings = context.getSharedPreferences("coutLoot", Context.MODE_PRIVATE);
            // A null or empty key is rejected with false before anything is written; the other
            // setters do no key check.
            if (settings == null || TextUtils.isEmpty(key))
                return false;

            SharedPreferences.Editor editor = settings.edit();
            editor.putString(key, value);
            // commit() writes on the calling thread and returns whether it succeeded, which is the
            // value returned to the caller.
            return editor.commit();
        }

        public static long getLongPreference(Context context, String key, long defaultId) {
            SharedPreferences settings = context.getSharedPreferences("coutLoot", Context.MODE_PRIVATE);
            long defaultValue = defaultId;
            if (settings != null) {
                // Unlike the int getter, a key stored under another type is not caught here and
                // the exception reaches the caller.
                defaultValue = settings.getLong(key, defaultValue);
            }
            return defaultValue;
        }

        public static boolean setLongPreference(Context context, String key, long value) {
            SharedPreferences settings = context.getSharedPreferences("coutLoot", Context.MODE_PRIVATE);
            if (settings != null) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putLong(key, value);
                return editor.commit();
            }
            return false;
        }

        public static int getIntegerPreference(Context context, String key, int defaultId) {
            SharedPreferences settings = context.getSharedPreferences("coutLoot", Context.MODE_PRIVATE);
            int defaultValue = defaultId;
            if (settings != null) {
                // getInt throws when the key holds another type, and the empty catch then keeps
                // the default. For example, a key saved with setLongPreference returns defaultId.
                try {
                    defaultValue = settings.getInt(key, defaultValue);
                } catch (Exception e) {

                }
            }

            return defaultValue;
        }

        public static boolean setIntegerPreference(Context context, String key, int value) {
            SharedPreferences settings = context.getSharedPreferences("coutLoot", Context.MODE_PRIVATE);
            if (settings != null) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt(key, value);
                return editor.commit();
            }
            return false;
        }

        public static boolean getBooleanPreference(Context context, String key, boolean defaultId) {
            boolean defaultValue = defaultId;
            // This is the only method that accepts a null context; in that case it returns the
            // default without opening the file.
            if (context != null) {
                SharedPreferences settings = context.getSharedPreferences("coutLoot", Context.MODE_PRIVATE);
                if (settings != null) {
                    defaultValue = settings.getBoolean(key, defaultValue);
                }
            }
            return defaultValue;
        }

        public static boolean setBooleanPreference(Context context, String key, boolean value) {
            SharedPreferences settings = context.getSharedPreferences("coutLoot", Context.MODE_PRIVATE);
            if (settings != null) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean(key, value);
                return editor.commit();
            }
            return false;
        }
    }
