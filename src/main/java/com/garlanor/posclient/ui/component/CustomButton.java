/*
 * Button that loads its typeface from the first CustomFontView attribute, defaulting to
 * Roboto-Regular.ttf, and ignores rapid repeat presses. A touch-down within one second of the last
 * accepted one is consumed without reaching the base class. Every other touch event passes
 * straight through.
 */
package com.garlanor.posclient.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.garlanor.posclient.R;
import com.garlanor.posclient.utils.FontsStorage;

import java.util.Date;

public class CustomButton extends AppCompatButton {

    private static final int minInterval = 1000;
    private long lastTouched = -1;
    private boolean wasTouched = false;

    public CustomButton(Context context,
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

    public CustomButton(Context context) {
        this(context, null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        // Passes the AppCompat button style attribute so inflated buttons keep the theme's button
        // look.
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public void applyFont(String fontStyle) {
        if (fontStyle != null && !isInEditMode()) {
            FontsStorage.applyFont(getContext(), fontStyle, this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){

            Date now = new Date();
            long time = now.getTime();
            // A swallowed press leaves lastTouched unchanged, so the window counts from the last
            // accepted press. Downs at 0, 600 and 1200 ms give 600 ≤ 1000, which is ignored, and
            // 1200 > 1000, which is accepted. wasTouched lets the very first press through
            // whatever lastTouched holds.
            if(time-lastTouched <= minInterval && wasTouched){
                // Too fast, let's do nothing
                return true;
            }else{
                // Remember the time of this touch
                wasTouched = true;
                lastTouched = time;
                return super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }
}
