package com.garlanor.posclient.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.garlanor.posclient.R;

/**
 * Asks for the customer's local mobile number (shown after the country code; the callers send it
 * as "973" + number) and hands it to the listener when the user taps Send. Cancel or back closes
 * it without a number.
 */
public class PhoneNumberDialog {

    public interface OnDialogSelectListener {
        void onClick(String phone);
    }

    private final Dialog dialog;

    public PhoneNumberDialog(Context context, OnDialogSelectListener onDialogSelectListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_phone_number, null);
        EditText phone = dialogView.findViewById(R.id.et_phone);
        dialog = new AlertDialog.Builder(context)
                .setCancelable(true)
                .setView(dialogView)
                .create();
        dialogView.findViewById(R.id.btn_send).setOnClickListener(v -> {
            String number = phone.getText().toString().trim();
            // Nothing is sent for an empty number; the dialog stays open.
            if (TextUtils.isEmpty(number)) return;
            dialog.dismiss();
            if (onDialogSelectListener != null) onDialogSelectListener.onClick(number);
        });
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
    }

    public void show() {
        dialog.show();
    }
}
