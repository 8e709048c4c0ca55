/*
 * Shows a list of services in a RecyclerView, inflating one services_item row per entry and
 * filling it with the service name and a Glide-loaded icon. Taps on a row go back to the caller
 * through the OnItemClick callback, with the service id, its identifier and the tapped view.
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
import com.garlanor.posclient.dto.Service
import com.garlanor.posclient.ui.component.CustomTextView

class ServicesAdapter(private val servicesList: List<Service>, val context: Context, private val onItemClick: OnItemClick) :
    RecyclerView.Adapter<ServicesAdapter.ViewHolder>() {

    interface OnItemClick{
        fun onClick(seviceId:String, identifier: String, itemView: View )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing the parent with attachToRoot false gives the row its layout params but lets
        // RecyclerView add the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.services_item, parent, false);
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return servicesList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val serviceItem = servicesList[position];
        holder.tvGroupName.text = serviceItem.name;

        // The launcher icon shows while the image loads and stays if loading fails.
        Glide.with(context)
            .load(serviceItem.icons)
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .into(holder.iv_icon);

        // The listener is set again on every bind, so a recycled row reports the service now bound
        // to it, not an earlier one.
        holder.layout_main.setOnClickListener { v ->  onItemClick.onClick(serviceItem.id, serviceItem.identifier, v)}
    }

    /**
     * Looks up the row's views once per inflated row so later binds reuse them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvGroupName: CustomTextView = view.findViewById(R.id.tvTitle)
        val iv_icon: ImageView = view.findViewById(R.id.ivImage)
        val layout_main: LinearLayout = view.findViewById(R.id.layout_main)
    }
}
