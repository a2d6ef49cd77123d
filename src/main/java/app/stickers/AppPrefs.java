/*
 * Wraps the private preferences file "status_app", with one editor created at construction;
 * callers put values through that editor and then commit.
 */
package app.stickers;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public int interstitialCounter = 0;
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;


    public AppPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }


    /**
     * Returns the stored string, or an empty string when the key is missing.
     */
    public String getString(String key) {
        // The empty default lets callers such as AdManager call trim() on the result without a
        // null check.
        if (prefs.contains(key))
            return prefs.getString(key, null);
        else
            return "";

    }

}
