/*
 * Full-screen, non-cancelable dialog whose title, message, linked extra text, status icon and two
 * button labels are stored by setters. They are applied only when the dialog builds its content.
 * Text left null or empty hides its view, and a missing button label hides that button and widens
 * the other. Close, cancel and OK taps are reported to a single ButtonClickListner as the
 * constants below; the dialog does not dismiss itself on a tap.
 */
package com.garlanor.posclient.ui.dialogues;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanor.posclient.R;

public class CustomDialogue extends Dialog
{

    /**
     * Spans in this text stay clickable, because onCreate sets a link movement method on its view.
     */
    public void setExtraText(SpannableString extraText)
    {
        this.extraText = extraText;
    }

    public void setStatusIcon(int statusIcon)
    {
        this.statusIcon = statusIcon;
    }

    public interface ButtonClickListner
    {
        public void onButtonClick(int buttonType);
    }

    public ButtonClickListner mButtonClickListner;


    /**
     * Codes passed to onButtonClick that let one listener tell the close icon, cancel and OK
     * apart.
     */
    public static final int OK_Click = 1;
    public static final int CANCEL_Click = 2;
    public static final int CLOSE_Click = 3;


    String title;
    String message;
    String positivebuttontext;
    String negativebuttontext;
    SpannableString extraText;
    int statusIcon;


    /**
     * Overloads, rather than overrides, Dialog's CharSequence title setter. It only stores the
     * text, which onCreate shows in tvTitle because the window title bar is removed.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setPositivebuttontext(String positivebuttontext)
    {
        this.positivebuttontext = positivebuttontext;
    }

    public void setNegativebuttontext(String negativebuttontext)
    {
        this.negativebuttontext = negativebuttontext;
    }

    public void setClickListener(ButtonClickListner listener)
    {
        this.mButtonClickListner = listener;
    }


    public CustomDialogue(Context context)
    {
        super(context, R.style.AppCompatAlertDialogStyle);
    }


    public CustomDialogue(Context context, ButtonClickListner listner) {
        super(context, R.style.AppCompatAlertDialogStyle);
        this.mButtonClickListner = listner;
    }


    /**
     * Runs when the dialog is first shown, so the setters must be called before show for their
     * values to appear.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.custom_dialog_map);
        // Back presses and outside taps are ignored; only the listener callbacks can react to the
        // user.
        setCancelable(false);
        // Set after the content so the window fills the screen instead of wrapping the layout.
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvTitle = (TextView)findViewById(R.id.tvTitle);
        TextView tvMessage = (TextView)findViewById(R.id.tvMessage);
        TextView tvExtraText = (TextView)findViewById(R.id.tvExtraText);
        ImageView imageStatusIcon = (ImageView)findViewById(R.id.imgStatusIcon);
        Button btncancel = (Button)findViewById(R.id.btnCancel);
        Button btnok = (Button)findViewById(R.id.btnOk);
        ImageView iv_close = (ImageView)findViewById(R.id.imgClose);


        if (title == null || TextUtils.isEmpty(title))
        {
            tvTitle.setVisibility(View.GONE);
        }
        if (message == null || TextUtils.isEmpty(message))
        {
            tvMessage.setVisibility(View.GONE);
        }
        if (extraText == null || TextUtils.isEmpty(extraText))
        {
            tvExtraText.setVisibility(View.GONE);
        }
        if (positivebuttontext == null || TextUtils.isEmpty(positivebuttontext))
        {
            btnok.setVisibility(View.GONE);
            // With OK hidden, cancel spans the full width with a 10-pixel bottom margin; the
            // mirror case below does the same for OK. When both labels are empty, both buttons are
            // hidden.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 10);
            btncancel.setLayoutParams(layoutParams);
        }

        if (negativebuttontext == null || TextUtils.isEmpty(negativebuttontext))
        {
            btncancel.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 10);
            btnok.setLayoutParams(layoutParams);
        }
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvExtraText.setText(extraText);
        btnok.setText(positivebuttontext);
        btncancel.setText(negativebuttontext);
        // Makes ClickableSpan parts of the extra text respond to taps; the transparent highlight
        // hides the tint on a tapped link.
        tvExtraText.setMovementMethod(LinkMovementMethod.getInstance());
        tvExtraText.setHighlightColor(Color.TRANSPARENT);

        imageStatusIcon.setImageResource(statusIcon);

        // A listener must be set, by the constructor or setClickListener, before any of these
        // taps, since each handler calls it directly.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mButtonClickListner.onButtonClick(CLOSE_Click);
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonClickListner.onButtonClick(CANCEL_Click);
            }
        });
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mButtonClickListner.onButtonClick(OK_Click);
            }
        });
    }


}
