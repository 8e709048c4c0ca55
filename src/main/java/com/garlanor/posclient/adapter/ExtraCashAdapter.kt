package com.garlanor.posclient.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garlanor.posclient.R
import com.garlanor.posclient.dto.response.PromoGroups
import com.garlanor.posclient.ui.component.CustomTextView

import java.util.ArrayList

/**
 * Rows bind straight from promoList, so changes to that list show only after the adapter is
 * notified.
 */
class ExtraCashAdapter(
    val promoList: ArrayList<PromoGroups>,
    val context: Context
) :
    RecyclerView.Adapter<ExtraCashAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imvIcon: ImageView = view.findViewById(R.id.ivImage)
        val tvTitle: CustomTextView = view.findViewById(R.id.tvTitle)
        val rbRating: RatingBar = view.findViewById(R.id.rbRating)
        val ivStar: ImageView = view.findViewById(R.id.iv_star)
        val textViewBadge: TextView = view.findViewById(R.id.tv_badge)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // create a new view
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.extra_cash_items, parent, false)

        return ViewHolder(adapterLayout)
    }

    override fun getItemCount(): Int {
        return promoList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: PromoGroups = promoList[position]

        with(holder.tvTitle) {
            text = item.name

        }
        Glide
            .with(context)
            .load(item.url)
            .placeholder(R.drawable.default_icon_sadad)
            .error(R.drawable.default_icon_sadad)
            .into(holder.imvIcon)
        with(holder.rbRating) {
            max = item.totalStars
            numStars = item.totalStars
            rating = item.filledStars.toFloat()
        }

        val totalStar = item.totalStars
        val fullStar = item.filledStars
        // The bar shows one star fewer than totalStars, because ivStar draws the last one. E.g.
        // totalStars 5 and filledStars 3 give a bar of 4 with 3 filled, and a hollow ivStar.
        val reminderStarTotal = totalStar - 1
        if(reminderStarTotal >= 1) {
            with(holder.rbRating) {
                visibility = View.VISIBLE
                max = reminderStarTotal
                numStars = reminderStarTotal
                rating = fullStar.toFloat()
            }
        } else {
            // With totalStars of 1 or less only ivStar remains, so the bar is hidden.
            with(holder.rbRating) {
                visibility = View.GONE
            }
        }

      // Every branch sets both the star icon and the badge visibility, because a recycled holder
      // keeps the previous row's state.
      if(fullStar < totalStar) {
          holder.ivStar.setBackgroundResource(R.drawable.star_hollow)
          holder.textViewBadge.visibility = View.GONE
      } else if(fullStar > totalStar) {
          // Stars beyond the total are shown as a count, e.g. filledStars 7 of totalStars 5 shows
          // badge "2".
          val reminderStar = fullStar - totalStar
          holder.ivStar.setBackgroundResource(R.drawable.star_filled)
          holder.textViewBadge.visibility = View.VISIBLE
          holder.textViewBadge.text = reminderStar.toString()
      } else {
          holder.ivStar.setBackgroundResource(R.drawable.star_filled)
          holder.textViewBadge.visibility = View.GONE
      }
    }
}
