/*
 * Edit text that takes its font file name from the first CustomFontView attribute and falls back
 * to Roboto-Regular.ttf when that is absent or empty. It hands the name to FontsStorage. The
 * shorter constructors chain into the three-argument one with the AppCompat edit-text style.
 */
package com.garlanor.posclient.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.garlanor.posclient.R;
import com.garlanor.posclient.utils.FontsStorage;

public class CustomEditText extends AppCompatEditText
{
    public CustomEditText(Context context,
                          AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        String fontStyle = null;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    R.styleable.CustomFontView);
            fontStyle = (String)ta.getText(0);
            // Recycling returns the typed array to the framework's pool; the font name has already
            // been copied out.
            ta.recycle();
        }

        if (TextUtils.isEmpty(fontStyle))
            fontStyle = "Roboto-Regular.ttf";
        applyFont(fontStyle);
    }

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public void applyFont(String fontStyle) {
        // Skipped for a null name and in the layout editor preview, where isInEditMode is true.
        if (fontStyle != null && !isInEditMode()) {
            FontsStorage.applyFont(getContext(), fontStyle, this);
        }
    }
}
