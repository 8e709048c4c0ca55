/*
 * Shows a receipt in a cancelable dialog as a column of bold black text views, one per receipt
 * section taken from a ReceiptUtil. The constructor inflates the layout, builds the AlertDialog
 * with a transparent window and a hidden soft keyboard, and registers a show listener. The text
 * views are created only inside that listener, so the container stays empty until show() is
 * called. Each show clears the container and rebuilds it from the ReceiptUtil given to the
 * constructor, and the cross image dismisses the dialog.
 */
package com.garlanor.posclient.ui.dialogues;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garlanor.posclient.R;
import com.garlanor.posclient.utils.ReceiptUtil;

import java.lang.ref.WeakReference;

public class ReceiptDialog {


    /**
     * Held weakly, so this reference alone does not keep the context alive; addTextView reads it
     * again for every view it creates.
     */
    private WeakReference<Context> mContext;
    private OnDialogSelectListener mOnDialogSelectListener;
    /**
     * Created once in the constructor; show() and the cross click both act on this same instance.
     */
    private Dialog dialog;
    /**
     * Column that addInLayout fills; it is emptied on every show before being refilled.
     */
    private LinearLayout linearLayout;

    public interface OnDialogSelectListener {

    }

    public ReceiptDialog(Context context, ReceiptUtil receiptUtil, OnDialogSelectListener onDialogSelectListener) {

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_receipt, null);
        linearLayout = (LinearLayout) dialogView.findViewById(R.id.ll_layout);
        ImageView imageView=(ImageView)dialogView.findViewById(R.id.iv_cross);

        // A null listener leaves the field null.
        if (onDialogSelectListener != null) {
            this.mOnDialogSelectListener = onDialogSelectListener;
        }
        this.mContext = new WeakReference<>(context);

        // setCancelable(true) lets the back key close the dialog as well as the cross.
        dialog = new AlertDialog.Builder(this.mContext.get())
                .setCancelable(true)
                .setView(dialogView)
                .create();
        // Keeps the soft keyboard hidden when the dialog window takes focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Transparent window background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                // Views of an earlier show are removed first, so the receipt appears once.
                if (linearLayout != null ) {
                        linearLayout.removeAllViews();
                        // Reads the ReceiptUtil captured by the constructor, so changes made to
                        // that object between shows appear on the next show.
                        addInLayout(receiptUtil);
                }

                // Set again on each show, replacing the previous listener, so only one click
                // handler is active.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (dialog != null)
                            dialog.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Call order fixes screen order: title at 20sp, then parts one to four at 16, 20, 25 and 16sp.
     * Runs of CR and LF in parts two to four collapse to one newline, so "A\r\n\r\nB" becomes
     * "A\nB"; part one keeps its blank lines.
     */
    private void addInLayout(ReceiptUtil receiptUtil) {
        // The title is skipped when null or empty, and its added newline leaves a gap below it;
        // the four parts are added unconditionally.
        if (receiptUtil.getTitlePart()!=null&&receiptUtil.getTitlePart().length()>0)
        addTextView(receiptUtil.getTitlePart().concat("\n"),20.0f);
        addTextView(receiptUtil.getFirstPartInstr(),16.0f);
        addTextView(receiptUtil.getSecondPartInstr().replaceAll("[\r\n]+", "\n"),20.0f);
        addTextView(receiptUtil.getThirdPartInstr().replaceAll("[\r\n]+", "\n"),25.0f);
        addTextView(receiptUtil.getFourthPartInstr().replaceAll("[\r\n]+", "\n"),16.0f);
    }

    /**
     * Sizes are in sp, so they scale with the system font setting; a null typeface with BOLD gives
     * the default family in bold.
     */
    private void addTextView(String content,float size){
        TextView textView = new TextView(mContext.get());
        textView.setText(content);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.setTypeface(null, Typeface.BOLD);
        linearLayout.addView(textView);
    }

    /**
     * The receipt views are built in the show listener, not here.
     */
    public void show() {
        if (dialog != null)
            dialog.show();
    }


}
