/*
 * Shows the given service providers in a RecyclerView, one row per list entry. onCreateViewHolder
 * inflates a data-bound row, and onBindViewHolder looks up the entry by position and passes it to
 * the holder. The holder sets the entry and the shared click callback on the binding, so clicks
 * are reported through OnItemClick. It then loads the provider's icon URL with Glide. The context
 * is held only through a weak reference, so icon loading is skipped once that context has been
 * collected.
 */
package com.garlanor.posclient.irecharge.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garlanor.posclient.databinding.ItemIrechargePakServiceProviderBinding
import com.garlanor.posclient.irecharge.dto.IRechargePakServiceProviders
import java.lang.ref.WeakReference

class PakServiceProviderAdapter(
    mContext: Context?,
    private val list: ArrayList<IRechargePakServiceProviders>,
    private val onItemClick: OnItemClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val weakReferenceContext: WeakReference<Context> = WeakReference<Context>(mContext)

    interface OnItemClick {
        fun onClick(serviceProvider: IRechargePakServiceProviders)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemIrechargePakServiceProviderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is ViewHolder) {
            val item = getItem(position)
            holder.bind(item, position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(private val binding: ItemIrechargePakServiceProviderBinding) : RecyclerView.ViewHolder(
        binding.getRoot()
    ) {
        fun bind(obj: IRechargePakServiceProviders, position: Int) {
            binding.setServiceProvider(obj)
            binding.setCallback(onItemClick)
            val mContext = weakReferenceContext.get()
            if (mContext != null)
                Glide.with(mContext)
                    .load(obj.spIcon)
                    .into(binding.imvIcon)
            // Pushes the new variables to the views at once rather than on the next frame, so a
            // recycled row shows the new provider right away.
            binding.executePendingBindings()
        }
    }

    private fun getItem(position: Int): IRechargePakServiceProviders {
        return list[position]
    }
}
