/*
 * Caches Typeface objects loaded from the assets fonts folder, keyed by file name, in one static
 * map shared by all callers. applyFont loads a face through getFont and sets it on a TextView.
 * clear empties the map, so the next getFont reloads the face from assets.
 */
package com.garlanor.posclient.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontsStorage {

    public static final String FONT_ROBOTO_THIN = "Roboto-Thin.ttf";
    public static final String FONT_ROBOTO_REGULAR = "Roboto-Regular.ttf";
    public static final String FONT_ROBOTO_BOLD = "Roboto-Bold.ttf";
    public static final String FONT_ROBOTO_LIGHT = "Roboto-Light.ttf";

    private static Map<String, Typeface> storage = new HashMap<>();

    /**
     * Does nothing when the view is null; getFont returns DEFAULT instead of null, so a face that
     * cannot be created falls back to the default font.
     */
    public static void applyFont(Context context, String path, TextView view) {
        final Typeface tf = getFont(context, path);
        if (tf != null && view != null) {
            view.setTypeface(tf);
        }
    }

    //============================================================================================//
    //========================================== API GETTER ======================================//
    //============================================================================================//

    /**
     * Get typeface by his path.
     *
     * @param context Reference to application context.
     * @param path    Font file path in assets.
     * @return Return typeface or Typeface.DEFAULT if it could not be created.
     */
    public static Typeface getFont(final Context context, final String path) {
        if (storage == null) {
            storage = new HashMap<>();
        }
        // Lookup and insert run under the map's lock, so concurrent callers asking for one path
        // create the face only once.
        synchronized (storage) {
            Typeface tf = storage.get(path);
            if (tf != null) {
                return tf;
            }
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + path);
            if (tf != null) {
                storage.put(path, tf);
                return tf;
            }
        }
        return Typeface.DEFAULT;
    }


    /**
     * Clear map with fonts.
     */
    public static void clear() {
        if (storage != null) {
            storage.clear();
        }
    }
}
