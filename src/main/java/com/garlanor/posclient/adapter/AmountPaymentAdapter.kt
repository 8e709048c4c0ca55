/*
 * Shows a single-choice list of amount options in a RecyclerView, where last_selected_pos marks
 * the one row drawn highlighted. Each row is bound from its AmountPaymentSelectionItemData.
 * Tapping a row clears the old item's selected flag, sets the new one and records its position. It
 * then reports the title and position through OnAmountSelection and redraws every row with
 * notifyDataSetChanged, so the highlight moves. setSelectedIndex moves the highlight without a
 * callback, and -1 leaves no row selected.
 */
package com.garlanor.posclient.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garlanor.posclient.R
import com.garlanor.posclient.dao.AmountPaymentSelectionItemData
import com.garlanor.posclient.ui.component.CustomTextView

class AmountPaymentAdapter(
    val context: Context, val amountPaymentList: ArrayList<AmountPaymentSelectionItemData>,
    var last_selected_pos: Int, val onAmountSelection: OnAmountSelection
) : RecyclerView.Adapter<AmountPaymentAdapter.PaymentHolder>() {
    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): PaymentHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.amount_payment_item, parent, false)
        return PaymentHolder(view)
    }

    override fun getItemCount(): Int {
        return amountPaymentList.size
    }

    class PaymentHolder(@NonNull view: View) : RecyclerView.ViewHolder(view) {
        val rootContainer: LinearLayout
        val tvTitle: CustomTextView
        val imgSelection: ImageView
        val imgIcon: ImageView

        init {
            rootContainer = itemView.findViewById(R.id.rootContainer)
            tvTitle = itemView.findViewById(R.id.tvTitle)
            imgSelection = itemView.findViewById(R.id.imgSelection)
            imgIcon  = itemView.findViewById(R.id.iv_icon)
        }
    }

    override fun onBindViewHolder(holder: PaymentHolder, position: Int) {
        // alternativePrices is looked up by the item's title, and the row text is the mapped value
        // followed by the title and currency in parentheses. For example, value V for title 10 and
        // currency X gives "V (10 X)", and a missing key prints "null".
        val map = amountPaymentList[position].alternativePrices
        holder.tvTitle.setText(map[amountPaymentList[position].title] + " (" +
                amountPaymentList[position].title + " " + amountPaymentList[position].currency + ")")

        holder.imgIcon.let {
            // Glide loads the item's icon URL, showing the app logo while loading and when the
            // load fails.
            Glide.with(context)
            .load(amountPaymentList[position].iconUrl)
            .placeholder(R.drawable.sadad_logo)
            .error(R.drawable.sadad_logo)
            .into(holder.imgIcon)
        }

        // Only the row at last_selected_pos gets the blue background, blue text and select image.
        // Every other row is reset to white with no image, because a recycled holder would
        // otherwise keep the highlight of the row it showed before.
        if (position == last_selected_pos) {
            holder.rootContainer.setBackgroundColor(context.getResources().getColor(R
                .color.light_blue_selection_background_color))
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.blue_text_color))
            holder.imgSelection.setImageResource(R.drawable.select)
        } else {
            holder.rootContainer.setBackgroundColor(Color.WHITE)
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.light_black_text_color))
            holder.imgSelection.setImageBitmap(null)
        }
        holder.rootContainer.setOnClickListener(View.OnClickListener {
            // Exceptions from the selection update are printed and swallowed, so
            // notifyDataSetChanged below still runs.
            try {
                // -1 means nothing was selected yet, so there is no old item whose flag needs
                // clearing.
                if (last_selected_pos != -1) {
                    amountPaymentList[last_selected_pos].setSelected(false)
                }
                amountPaymentList[position].setSelected(true)
                last_selected_pos = position
                if (onAmountSelection != null) {
                    onAmountSelection.onAmountSelect(
                        amountPaymentList[position].getTitle(),
                        position
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            notifyDataSetChanged()
        })
    }

    /**
     * Moves the highlight to selectedIndex and redraws all rows. It neither changes any item's
     * selected flag nor calls onAmountSelection.
     */
    fun setSelectedIndex(selectedIndex: Int){
        this.last_selected_pos = selectedIndex
        notifyDataSetChanged()
    }

    interface OnAmountSelection {
        fun onAmountSelect(amount: String, last_selected_item_pos: Int)
    }
}
