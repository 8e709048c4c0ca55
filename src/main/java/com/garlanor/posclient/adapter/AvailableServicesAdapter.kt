/*
 * Lists service groups in a RecyclerView, each row showing the group's name and an icon loaded
 * with Glide. A tap on a row hands three things to the caller's OnItemClick: the group's id as a
 * string, the tapped view and the group's available flag. The adapter itself takes no action on a
 * click.
 */
package com.garlanor.posclient.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garlanor.posclient.R
import com.garlanor.posclient.dto.response.ServiceGroups
import com.garlanor.posclient.ui.component.CustomTextView

class AvailableServicesAdapter(
    private val servicesList: List<ServiceGroups>,
    private val onItemClick: OnItemClick,
    val context: Context
) : RecyclerView.Adapter<AvailableServicesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailableServicesAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.group_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return servicesList.size
    }

    override fun onBindViewHolder(holder: AvailableServicesAdapter.ViewHolder, position: Int) {
        val item = servicesList.get(position)

        val tvText = holder.tvGroupName
        tvText.text = item.name

        // item.icons is loaded center-cropped, with the launcher icon shown while loading and on
        // failure.
        Glide.with(context)
            .load(item.icons)
            .error(R.mipmap.ic_launcher)
            .centerCrop()
            .placeholder(R.mipmap.ic_launcher)
            .into(holder.iv_icon)

        // The listener is set again on every bind, replacing the one from the row this holder
        // showed before, so a click reports the item currently bound.
        holder.layout_main.setOnClickListener {
            // The id is turned into text with toString, so a null id would arrive as the string
            // "null".
            onItemClick.onServiceClick(item.id.toString(), it, item.available)
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvGroupName = view.findViewById<CustomTextView>(R.id.tvTitle)
        val iv_icon = view.findViewById<ImageView>(R.id.ivImage)
        val layout_main = view.findViewById<LinearLayout>(R.id.layout_main)
    }

    interface OnItemClick {
        fun onServiceClick(groupId: String, itemView: View, avaiable: Boolean)
    }


}
