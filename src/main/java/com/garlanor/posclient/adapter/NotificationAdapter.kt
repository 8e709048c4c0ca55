package com.garlanor.posclient.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.garlanor.posclient.R
import com.garlanor.posclient.dto.response.PushNotifications

import java.util.ArrayList

/**
 * Rows bind straight from notificationList, so changes to it show only after the adapter is
 * notified.
 */
class NotificationAdapter (val context: Context, val notificationList: ArrayList<PushNotifications>, val onItemClickListener: OnItemClickListener): RecyclerView.Adapter<NotificationAdapter.NotificationHolder>() {

    class NotificationHolder (view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView = view.findViewById(R.id.titleLbl)
        val detailsTV: TextView = view.findViewById(R.id.detailsLbl)
        val unreadIcon: ImageView = view.findViewById(R.id.unreadIcon)
    }

    interface OnItemClickListener {
        fun onItemClick(notification: PushNotifications?)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
        return NotificationAdapter.NotificationHolder(LayoutInflater.from(context).inflate(R.layout.notification_list_item,parent,false))
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        val item = notificationList[position]
        holder.titleTV.text = item.title
        holder.detailsTV.text = item.details
        // Both branches set icon visibility and title colour, since a recycled holder may still
        // show an earlier item's read state.
        if (item.read) {
            // INVISIBLE keeps the icon's space, so titles line up in read and unread rows.
            holder.unreadIcon.visibility = View.INVISIBLE
            holder.titleTV.setTextColor(
                ResourcesCompat.getColor(
                context.resources,
                    R.color.black,
                null
            )
            )
        } else {
            holder.unreadIcon.visibility = View.VISIBLE
            holder.titleTV.setTextColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.colorPrimary,
                    null
                )
            )
        }

        // The listener is set again on every bind, so a click reports this row's item rather than
        // one from an earlier binding.
        holder.itemView.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item)
            }
        }
    }
}
