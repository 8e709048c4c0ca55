/*
 * Shows denomination values as selectable rows, each with a label, a shared icon loaded by Glide
 * and a selection mark. The caller passes the values, optional alternative labels keyed by value,
 * the currency suffix and the starting selected index. Tapping a row's title only reports the
 * value and position to OnDenominationSelected. The highlighted row changes when the caller calls
 * setSelectedIndex, which redraws every row.
 */
package com.garlanor.posclient.ding.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garlanor.posclient.R;
import com.garlanor.posclient.ui.component.CustomTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DingItemsAmountAdapter extends RecyclerView.Adapter<DingItemsAmountAdapter.ViewHolder> {

    /**
     * Held strongly for Glide, while mContext below is a weak reference used for color lookups.
     */
    private Context imageContext;

    private String endCurrency;

    public interface OnDenominationSelected {
        void onItemSelected(String value, int position);
    }

    private WeakReference<Context> mContext;
    private List<String> list;
    private Map<String , String> altAmounts;

    private int selectedIndex;
    private OnDenominationSelected onDenominationSelected;
    private String icon;

    public DingItemsAmountAdapter(Context context, String icon, String endCurrency , List<String> arrayList,
                                  Map<String , String> altAmounts, OnDenominationSelected onDenominationSelected, int selectedIndex) {
        this.mContext = new WeakReference<>(context);
        imageContext = context;
        // The values are copied into the adapter's own list, so later changes to the caller's list
        // do not change the rows shown.
        list = new ArrayList<>();
        this.endCurrency = endCurrency;
        this.icon = icon;
        this.selectedIndex = selectedIndex;
        this.onDenominationSelected = onDenominationSelected;
        list.addAll(arrayList);
        this.altAmounts = altAmounts;
    }

    /**
     * Redraws the whole list so that both the old and the new selected rows update.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.amount_payment_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String value = list.get(position);

        try {
            // An empty alternative label selects the plain form. For value "10", currency "USD"
            // and label "Basic", the text is "Basic (10USD)"; with an empty label it is "10 USD".
            if (altAmounts.get(value).length() > 0){
                holder.tvTitle.setText(altAmounts.get(value).concat(" (").concat(String.valueOf(value)).concat(endCurrency).concat(")"));
            }else {
                holder.tvTitle.setText(value.concat(" ").concat(endCurrency));
            }
            // The selection block below overwrites this color, and that block sets the final text
            // color in both cases.
            holder.tvTitle.setTextColor(position == selectedIndex ?  mContext.get().getResources().getColor(R.color.text_blue) : mContext.get().getResources().getColor(R.color.black));
        } catch (NumberFormatException e) {
            holder.tvTitle.setTextColor(mContext.get().getResources().getColor(R.color.black));
        }
        // Every row uses the same icon, and the logo is shown while the icon loads and if loading
        // fails.
        Glide.with(imageContext).load(icon).placeholder(R.drawable.sadad_logo).error(R.drawable.sadad_logo).into(holder.imgIcon);

        if (position == selectedIndex) {
            holder.rootContainer.setBackgroundColor(mContext.get().getResources().getColor(R.color.light_blue_selection_background_color));
            holder.tvTitle.setTextColor(mContext.get().getResources().getColor(R.color.blue_text_color));
            holder.imgSelection.setImageResource(R.drawable.select);
        } else {
            holder.rootContainer.setBackgroundColor(Color.WHITE);
            holder.tvTitle.setTextColor(mContext.get().getResources().getColor(R.color.light_black_text_color));
            holder.imgSelection.setImageBitmap(null);
        }

        // The listener is on the title view, not the whole row, and captures the position at bind
        // time.
        holder.tvTitle.setOnClickListener(view -> {
            onDenominationSelected.onItemSelected(value, position);
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private CustomTextView tvTitle;
        private ImageView imgIcon;
        private ImageView imgSelection;
        private LinearLayout rootContainer;
        ViewHolder(View itemView) {
            super(itemView);
            rootContainer = itemView.findViewById(R.id.rootContainer);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            imgSelection = itemView.findViewById(R.id.imgSelection);
            imgIcon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
