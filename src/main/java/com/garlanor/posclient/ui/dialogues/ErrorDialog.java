/*
 * Retained alert dialog fragment for error messages, defaulting to a re-login warning and
 * session-expired text from the application's strings. Callers set title, message, button text and
 * listeners before showing. onCreateDialog builds the dialog from those fields, onStart centers
 * its texts, and both the positive button and cancel go through doCloseDialog. show adds the
 * fragment only when the manager does not already hold this instance, and onDismiss runs the
 * optional dismiss listener after every dismissal.
 */
package com.garlanor.posclient.ui.dialogues;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garlanor.posclient.R;
import com.garlanor.posclient.SadadApplication;
import com.garlanor.posclient.interfaces.IPositiveBtnListener;

public class ErrorDialog extends DialogFragment {

    private String title;
    private String message;
    private String positiveBtnText;

    /**
     * Optional. onDismiss calls it however the dialog closes, and its exceptions are printed and
     * swallowed.
     */
    private IPositiveBtnListener dismissListener;

    /**
     * Run by doCloseDialog instead of dismissing; when null, doCloseDialog dismisses directly.
     */
    private IPositiveBtnListener positiveBtnListener;
    private boolean hasNeutralBtn;
    private boolean isForFingerprint;

    public void setForFingerprint(boolean forFingerprint) {
        isForFingerprint = forFingerprint;
    }

    public void setPositiveBtnText(String positiveBtnText) {
        this.positiveBtnText = positiveBtnText;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public IPositiveBtnListener getOkButtonListener() {
        return positiveBtnListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOkButtonListener(IPositiveBtnListener positiveBtnListener) {
        this.positiveBtnListener = positiveBtnListener;
    }

    public void setDismissListener(IPositiveBtnListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setHasNeutralBtn(boolean hasNeutralBtn) {
        this.hasNeutralBtn = hasNeutralBtn;
    }

    /**
     * Fields are still null while the constructor runs, so these checks always pass and set the
     * defaults; setters called afterwards replace them.
     */
    public ErrorDialog() {
        if (TextUtils.isEmpty(title))
            title = SadadApplication.Companion.getInstance().getString(R.string.relogin_warning);
        if (TextUtils.isEmpty(message))
            message = SadadApplication.Companion.getInstance().getString(R.string.session_expired_message);
        if (positiveBtnListener == null)
            positiveBtnListener = new IPositiveBtnListener() {
                @Override
                public void navigateTo() {
                    setCancelable(false);
                }
            };
        this.dismissListener = null;
        hasNeutralBtn = false;
        isForFingerprint = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so values given through setters, which
        // are not saved in a bundle, survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                doCloseDialog(dialogInterface);
            }
        });
        // getString needs the fragment attached, so the positive button is added only when it is;
        // otherwise the dialog has no positive button.
        if (isAdded()) {
            builder.setPositiveButton(positiveBtnText == null ? getString(R.string.positive_button) : positiveBtnText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    doCloseDialog(dialog);
                }
            });
        }
        // Neutral dismisses directly and bypasses positiveBtnListener. dismissListener still runs
        // through onDismiss.
        if (hasNeutralBtn) {
            builder.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismiss();
                }
            });
        }
        // The fingerprint variant sets the dialog_container layout as the dialog's custom view
        // below the message.
        if (isForFingerprint) {
            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                View dialogView = inflater.inflate(R.layout.dialog_container, null);
                builder.setView(dialogView);
            }
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Looked up here because the dialog's views exist only once super.onStart has shown it.
        // Each null check skips styling for a view that is absent.
        TextView messageText = (TextView) getDialog().findViewById(android.R.id.message);
        if (messageText != null) {
            messageText.setGravity(Gravity.CENTER);
            messageText.setTextColor(getResources().getColor(R.color.black));
        }
        // The alert title view has no public id in android.R.id, so it is found by its platform
        // resource name.
        int titleId = getActivity().getResources().getIdentifier("alertTitle", "id", "android");
        TextView titleText = (TextView) getDialog().findViewById(titleId);
        if (titleText != null) {
            titleText.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        // Fragment equality is identity, so this finds the same instance already in the manager,
        // and showing it twice adds it only once.
        boolean fragmentExists = false;
        if (manager.getFragments() != null) {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment != null && fragment.equals(this)) {
                    fragmentExists = true;
                    break;
                }
            }
        }

        if (!fragmentExists) {
            try {
                final FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(this, tag);
                // Commits even after the activity has saved its state. The catch covers the
                // manager refusing the transaction, in which case nothing is shown.
                transaction.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                // ignored, the dialog is simply not shown
            }
        }
    }

    private void doCloseDialog(DialogInterface dialog) {
        // With the default listener set in the constructor, this calls navigateTo, which only
        // makes the fragment non-cancelable.
        if (positiveBtnListener == null)
            dialog.dismiss();
        else
            positiveBtnListener.navigateTo();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if(dismissListener != null)
            try {
                dismissListener.navigateTo();
            }catch (Exception e){
                e.printStackTrace();
            }
    }
}
