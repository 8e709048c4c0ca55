/*
 * Builds a segmented row of radio buttons, one per payment type in list order, and reports
 * selections to an OnDropdownDialogListener. The constructor first registers itself as the group's
 * checked-change listener and tints the group, then builds the buttons. The first button added is
 * checked, and the first type seen is kept in defaultSelectedTarget. Each recognized selection
 * clears the optional text field before naming the chosen type to the listener. The context must
 * be an Activity, because buttons are inflated through its layout inflater.
 */
package com.garlanor.posclient.ui.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garlanor.posclient.R;
import com.garlanor.posclient.interfaces.OnDropdownDialogListener;
import com.garlanor.posclient.utils.LogUtils;
import com.garlanor.posclient.utils.ReceiptConstants;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

public class UISegmentedControl implements RadioGroup.OnCheckedChangeListener {

    private OnDropdownDialogListener dropdownDialogListener ;
    private SegmentedGroup segmentedGroup ;
    private List<ReceiptConstants.PAYMENT_TYPE> paymentItems ;
    private Context context;
    private int defaultSelectedTarget = 0 ; // 0 = none yet, 1 = Account Selection , 2 = CPR Selection , 3 = CR selection
    /**
     * Set only by the constructor; addButton turns it off after checking the first button, so
     * later buttons are added unchecked.
     */
    private  Boolean isFirstSegment ;
    private CustomEditText etOptional ;

    public UISegmentedControl(SegmentedGroup segmentedGroup, List<ReceiptConstants.PAYMENT_TYPE> paymentItems, Context context, OnDropdownDialogListener dropdownDialogListener,CustomEditText etOptional) {

        this.segmentedGroup = segmentedGroup  ;
        this.context = context ;
        this.paymentItems = paymentItems;
        isFirstSegment = true ;
        this.dropdownDialogListener = dropdownDialogListener ;
        this.etOptional = etOptional;
    
        this.segmentedGroup.setOnCheckedChangeListener(this);

        segmentedGroup.setTintColor(context.getResources().getColor(R.color.btn_blue_simple_color), Color.WHITE);
        addAllPaymentOption();



    }
    
    private void addAllPaymentOption()
    {
        this.segmentedGroup.removeAllViews();
        for (ReceiptConstants.PAYMENT_TYPE type : paymentItems)
        {
            addButton(this.segmentedGroup,type);

        }
        // Replays a selection for the default target once all buttons exist. With an empty list no
        // button is added and the target stays 0.
        onCheckedChanged(null,defaultSelectedTarget);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {

        LogUtils.Companion.e("ID", Integer.toString(checkedId));
        // An id with no case, or any id when no listener is set, leaves the field untouched and
        // notifies no one.
        switch (checkedId)
        {
            case R.id.account_id:
                if(dropdownDialogListener != null)
                {
                    // Clearing on each switch keeps text typed for one payment type from carrying
                    // into another.
                    etOptional.setText("");
                    dropdownDialogListener.onPaymentMethodSelected(ReceiptConstants.PAYMENT_TYPE.ACCOUNT);


                }
                break;
            case R.id.cpr_id:
                if(dropdownDialogListener != null)
                {
                    etOptional.setText("");
                    dropdownDialogListener.onPaymentMethodSelected(ReceiptConstants.PAYMENT_TYPE.CPR);

                }
                break;
            case R.id.cr_id:
                if(dropdownDialogListener != null)
                {
                    etOptional.setText("");
                    dropdownDialogListener.onPaymentMethodSelected(ReceiptConstants.PAYMENT_TYPE.CR);
                }
                break;
        }

    }


    private void addButton(SegmentedGroup group , ReceiptConstants.PAYMENT_TYPE type)
    {
        // Inflated with a null parent, so the layout root's layout parameters are not applied. The
        // cast fails unless the context is an Activity.
        RadioButton rdbtn = (RadioButton) ((Activity)context).getLayoutInflater().inflate(R.layout.radio_button_item, null);
        switch (type)
        {
            case ACCOUNT:
                rdbtn.setId(R.id.account_id);
                // Only the first type added is recorded. With [CPR, ACCOUNT] the target becomes 2,
                // and the ACCOUNT branch leaves it alone.
                if(defaultSelectedTarget ==0)
                {
                    defaultSelectedTarget = 1;
                }
                rdbtn.setText("Account");

                break;
            case CPR:
                rdbtn.setId(R.id.cpr_id);
                if(defaultSelectedTarget ==0)
                {
                    defaultSelectedTarget = 2;
                }
                rdbtn.setText("CPR");

                break;
            case CR:
                rdbtn.setId(R.id.cr_id);
                if(defaultSelectedTarget ==0)
                {
                    defaultSelectedTarget = 3;
                }
                rdbtn.setText("CR");
                break;
        }
        if(isFirstSegment)
        {
            rdbtn.setChecked(true);
            isFirstSegment = false ;
        }

        group.addView(rdbtn);
        // Runs after each addition so the library re-styles the segments for the new child count.
        group.updateBackground();
    }

    /**
     * Drops the last segment and gives the new last one zero margins. Returns early when the group
     * is empty before or after the removal.
     */
    private void removeButton(SegmentedGroup group)
    {
        if (group.getChildCount() < 1) {
            return;
        }

        // Remove the last element of the group. Remove the last-added element,
        // as this would display fine.
        group.removeViewAt(group.getChildCount() - 1);
        group.updateBackground();
        if (group.getChildCount() < 1) {
            return;
        }

        // Update the margins after you remove an element.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        group.getChildAt(group.getChildCount() - 1).setLayoutParams(params);
    }

    public void setDropdownDialogListener(OnDropdownDialogListener dropdownDialogListener) {
        // onCheckedChanged reads this field on each call, so selections made after the swap go to
        // the new listener.
        this.dropdownDialogListener = dropdownDialogListener;
    }
}
