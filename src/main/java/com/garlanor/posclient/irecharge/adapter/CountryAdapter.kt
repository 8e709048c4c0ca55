/*
 * Binds a fixed list of Service entries to RecyclerView rows, one country row per entry. Each row
 * receives its Service and the shared OnItemClick through data binding, and its icon is loaded
 * with Glide from the Service's icons value.
 */
package com.garlanor.posclient.irecharge.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garlanor.posclient.databinding.ItemIrechargeCountryBinding
import com.garlanor.posclient.dto.Service

import java.lang.ref.WeakReference

class CountryAdapter(mContext: Context?, private val list: List<Service>, private val onItemClick: OnItemClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held weakly so the adapter does not keep the Context alive; once it has been collected,
     * icons are simply not loaded.
     */
    val weakReferenceContext: WeakReference<Context> = WeakReference(mContext)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemIrechargeCountryBinding =
            ItemIrechargeCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only this adapter's own ViewHolder is bound; any other holder type is left untouched.
        if (holder is ViewHolder) {
            val item = getItem(position = position)
            holder.bind(item = item, position = position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private fun getItem(position: Int): Service {
        return list[position]
    }

    inner class ViewHolder(private val binding: ItemIrechargeCountryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Service, position: Int) {
            binding.country = item
            binding.callback = onItemClick
            weakReferenceContext.get()?.let { Glide.with(it).load(item.icons).into(binding.imvIcon) }
            // Applies the binding immediately so a recycled row never shows the previous item's
            // values.
            binding.executePendingBindings()
        }
    }

    interface OnItemClick {
        fun onClick(country: Service)
    }
}
