/*
 * Lists daily winners in a RecyclerView, showing each winner's name with a fixed winner image.
 * When the winner has a time, it is reformatted through Constant.formatDate for display. Rows are
 * read-only: the adapter reads winnersList and sets no click handling.
 */
package com.garlanor.posclient.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garlanor.posclient.R
import com.garlanor.posclient.dto.response.Winners
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.ReceiptConstants

class DailyWinnersAdapter(
    val winnersList: ArrayList<Winners>,
    val context: Context
) : RecyclerView.Adapter<DailyWinnersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.daily_winners_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return winnersList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val winners = winnersList[position]

        // The same bundled drawable serves as image, placeholder and error fallback, so every row
        // shows the same icon.
        Glide.with(context)
            .load(R.drawable.winner)
            .placeholder(R.drawable.winner)
            .error(R.drawable.winner)
            .into(holder.imvIcon)

        holder.tvTitle.setText(winners.name)
        // The date line is only written when time is non-empty, and cleared otherwise.
        // TextUtils.isEmpty also treats null as empty, so time is non-null inside this block.
        if(!TextUtils.isEmpty(winners.time)){

            // Constant.formatDate receives the two DateFormats constants from ReceiptConstants and
            // the raw time string, and its result becomes the row's date text.
            holder.tvDate.text = Constant.formatDate(ReceiptConstants.DateFormats.MONTH_DAY_YEAR_HOUR_MIN_AM_PM, ReceiptConstants.DateFormats.WINNER_DATE, winners.time!!)
        } else {
            // Clearing is needed because a recycled holder would otherwise keep the previous
            // winner's date.
            holder.tvDate.text = ""
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val imvIcon = view.findViewById<ImageView>(R.id.ivImage)
        val tvTitle = view.findViewById<CustomTextView>(R.id.tvTitle)
        val tvDate = view.findViewById<CustomTextView>(R.id.tvDateTime)
    }

}
