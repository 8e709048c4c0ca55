/*
 * Text view with the same font handling as the custom button and edit text. The first
 * CustomFontView attribute names the font file, Roboto-Regular.ttf is the default, and
 * FontsStorage applies it.
 */
package com.garlanor.posclient.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garlanor.posclient.R;
import com.garlanor.posclient.utils.FontsStorage;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context,
                          AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        String fontStyle = null;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    R.styleable.CustomFontView);
            fontStyle = (String)ta.getText(0);
            ta.recycle();
        }

        if (TextUtils.isEmpty(fontStyle))
            fontStyle = "Roboto-Regular.ttf";
        applyFont(fontStyle);
    }

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        // Unlike the button and edit text, this passes no default style attribute, so only the
        // theme and the layout attributes style the view.
        this(context, attrs, 0);
    }

    public void applyFont(String fontStyle) {
        if (fontStyle != null && !isInEditMode()) {
            FontsStorage.applyFont(getContext(), fontStyle, this);
        }
    }
}
