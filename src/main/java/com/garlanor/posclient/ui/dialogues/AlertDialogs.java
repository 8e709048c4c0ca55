/*
 * Shared helper that shows one AlertDialog at a time. Each show method fills a builder with title,
 * message, buttons and cancelability. It then dismisses the dialog it showed last, shows the new
 * one and keeps a reference to it. The helper is created on the first getInstance call and reused
 * afterwards, so all callers share that single current dialog.
 */
package com.garlanor.posclient.ui.dialogues;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.garlanor.posclient.R;

public class AlertDialogs {

    /**
     * Adds no methods; it gives callers a named listener type for these dialogs' buttons.
     */
    public interface OnDialogClickListener extends DialogInterface.OnClickListener { }

    private Dialog dialog;
    private static AlertDialogs instance;
    private AlertDialogs() {}
    public static AlertDialogs getInstance() {
        if (instance == null) instance = new AlertDialogs();
        return instance;
    }

    /** Show Yes|No Dialog with preconfigured button labels **/
    public void showDialogYesNo(Context context, String title, String message,
                                OnDialogClickListener yesListener, OnDialogClickListener noListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.yes), yesListener);
        builder.setNegativeButton(context.getString(R.string.no), noListener);
        // When cancelable is false, back presses and outside taps do not close the dialog; only
        // the buttons do.
        builder.setCancelable(cancelable);
        dismissPreviousAndShowNew(builder);
    }

    /** Show Positive | Neutral Dialog with custom text labels **/
    public void showDialogWithPositiveAndNeutral(Context context, String title, String message,
                                                 String positiveText, String neutralText, OnDialogClickListener positiveClicked, OnDialogClickListener neutralClicked, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) builder.setTitle(title);
        builder
                .setMessage(message)
                .setPositiveButton(positiveText, positiveClicked)
                .setNeutralButton(neutralText, neutralClicked)
                .setCancelable(cancelable);
        dismissPreviousAndShowNew(builder);
    }

    /** Show Ok Dialog with preconfigured button label **/
    public void showDialogOK(Context context, String title, String message, OnDialogClickListener positiveListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Unlike the other methods, this passes the title to the builder even when it is null.
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.ok), positiveListener);
        builder.setCancelable(cancelable);
        dismissPreviousAndShowNew(builder);
    }

    /** Show Yes Dialog with a fixed button label **/
    public void showDialogYes(Context context, String title, String message, OnDialogClickListener positiveListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) builder.setTitle(title);
        builder.setMessage(message);
        // The label is a fixed string here, not the R.string.yes resource that showDialogYesNo
        // uses.
        builder.setPositiveButton("Yes", positiveListener);
        builder.setCancelable(cancelable);
        dismissPreviousAndShowNew(builder);
    }

    /**
     * Failures from dismiss or show are printed and swallowed. If show throws, the field still
     * points at the previous, already dismissed dialog, so the next call dismisses that one again.
     */
    private void dismissPreviousAndShowNew(AlertDialog.Builder builder) {
        /** Drop previous dialog **/
        try { if (dialog != null) dialog.dismiss(); } catch (Exception e) { e.printStackTrace(); }
        /** Show new dialog **/
        try { dialog = builder.show(); } catch (Exception e) { e.printStackTrace(); }
    }
}
