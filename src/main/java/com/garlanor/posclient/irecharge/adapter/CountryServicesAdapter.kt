/*
 * Shows one RecyclerView row per value in a map of JSON strings, and each value is parsed into an
 * IRechargeCountryService when its row is bound. The map keys are never used. Row order is
 * whatever order the HashMap returns its values in, so positions stay consistent only while the
 * map is unchanged. Clicks reach OnItemClick through the binding's callback, and the icon comes
 * from imagePath through Glide.
 */
package com.garlanor.posclient.irecharge.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.garlanor.posclient.databinding.ItemIrechargeCountryServiceBinding
import com.garlanor.posclient.irecharge.dto.IRechargeCountryService

import java.lang.ref.WeakReference

class CountryServicesAdapter(
    mContext: Context?,
    private val countryServicesMap: HashMap<String, String>,
    private val onItemClick: OnItemClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val weakReferenceContext: WeakReference<Context> = WeakReference(mContext)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemIrechargeCountryServiceBinding = ItemIrechargeCountryServiceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val item = getItem(position = position)
            holder.bind(item = item, position = position)
        }
    }

    override fun getItemCount(): Int {
        return countryServicesMap.size
    }

    /**
     * Copies all values into a new list and parses the one at position with a fresh Gson, so each
     * bind costs work in proportion to the map size. A value that is not valid JSON for
     * IRechargeCountryService makes Gson throw.
     */
    private fun getItem(position: Int): IRechargeCountryService {
        return Gson().fromJson(
            ArrayList(countryServicesMap.values)[position],
            IRechargeCountryService::class.java
        )
    }

    inner class ViewHolder(private val binding: ItemIrechargeCountryServiceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: IRechargeCountryService, position: Int) {
            binding.service = item
            binding.callback = onItemClick
            weakReferenceContext.get()
                ?.let { Glide.with(it).load(item.imagePath).into(binding.imvIcon) }
            binding.executePendingBindings()
        }

    }

    interface OnItemClick {
        fun onClick(services: IRechargeCountryService)
    }
}
