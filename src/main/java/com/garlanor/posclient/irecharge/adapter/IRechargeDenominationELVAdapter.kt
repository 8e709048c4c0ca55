/*
 * Drives an ExpandableListView of denominations grouped under header names, where headerList gives
 * the groups in order and map gives each group's children by that name. The adapter remembers a
 * single selection as a group name plus a child index, starting from the constructor values.
 * Tapping a child reports it to OnItemClick, moves the selection there and redraws everything. The
 * selected child and its group header are then painted in the selection colours while the rest are
 * white. Every child and group view is inflated fresh, and convertView is not reused.
 */
package com.garlanor.posclient.irecharge.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.garlanor.posclient.R
import com.garlanor.posclient.databinding.ItemIrechargeDenomChildBinding
import com.garlanor.posclient.databinding.ItemIrechargeDenomGroupBinding
import com.garlanor.posclient.irecharge.InterfaceDenom

import java.lang.ref.WeakReference

class IRechargeDenominationELVAdapter(
    context: Context,
    private val currency: String,
    private val headerList: List<String>,
    private val map: Map<String, List<InterfaceDenom>?>?,
    selectedChildIndex: Int,
    selectedGroup: String,
    private val onItemClick: OnItemClick
) : BaseExpandableListAdapter() {

    private val context: WeakReference<Context> =
        WeakReference(context)
    /**
     * A child counts as selected only when both this index and selectedGroup match, so index 2
     * under "Data" does not highlight index 2 under another group. A negative index matches no
     * child.
     */
    private var selectedChildIndex = selectedChildIndex
    private var selectedGroup = selectedGroup

    override fun getChild(groupPosition: Int, childPosition: Int): InterfaceDenom? {
        // Null when map is null, when the group has no entry or when that entry's list is null; an
        // index past the list's end throws from List.get.
        return map?.get(headerList[groupPosition])?.get(childPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }


    /**
     * Applies one colour resource to all three text fields of a child row, and does nothing once
     * the Context has been collected.
     */
    private fun setTextColor(binding: ItemIrechargeDenomChildBinding, colorText: Int) {
        context.get()?.let {
            binding.ctvBhdValue.setTextColor(
                ContextCompat.getColor(
                    it, colorText
                )
            )
        }
        context.get()?.let {
            binding.ctvDescription.setTextColor(
                ContextCompat.getColor(
                    it, colorText
                )
            )
        }
        context.get()?.let {
            binding.ctvRealAmount.setTextColor(
                ContextCompat.getColor(
                    it, colorText
                )
            )
        }

    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int,
        isLastChild: Boolean, convertView: View?, parent: ViewGroup
    ): View {
        var view: View? = null
        val child = getChild(groupPosition, childPosition)
        val binding: ItemIrechargeDenomChildBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_irecharge_denom_child, parent, false
        )
        view = binding.root
        binding.denom = child
        binding.currency = currency
        binding.cvLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener is told before the selection changes. notifyDataSetChanged then
                // rebuilds every visible row, so the old highlight is cleared and the new one is
                // drawn.
                onItemClick.onClick(child, childPosition, getGroup(groupPosition))
                selectedChildIndex = childPosition
                selectedGroup = getGroup(groupPosition)
                notifyDataSetChanged()
            }
        })
        // Group names are compared rather than positions, so the highlight follows the header
        // text.
        if (selectedGroup == getGroup(groupPosition) && selectedChildIndex == childPosition) {
            context.get()?.let {
                binding.cvLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        R.color.light_blue_selection_background_color
                    )
                )
            }
            setTextColor(binding, R.color.blue_text_color)
            binding.imgSelection.visibility = View.VISIBLE
        } else {
            binding.cvLayout.setBackgroundColor(Color.WHITE)
            setTextColor(binding, R.color.light_black_text_color)
            binding.imgSelection.visibility = View.GONE
        }
        binding.executePendingBindings()
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A missing map or group entry counts as zero children, so that group expands to nothing.
        return map?.get(headerList[groupPosition])?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): String {
        return headerList[groupPosition]

    }

    override fun getGroupCount(): Int {
        return headerList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val groupName = getGroup(groupPosition)

        var view: View? = null
        val binding: ItemIrechargeDenomGroupBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_irecharge_denom_group,
            parent,
            false
        )
        view = binding.root
        binding.groupName = groupName
        binding.isExpanded = isExpanded
        binding.executePendingBindings()

        // A header is highlighted whenever it holds the selected child, whether or not it is
        // expanded.
        if (selectedGroup == getGroup(groupPosition)) {

            context.get()?.let {
                binding.rlLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        R.color.light_blue_selection_background_color
                    )
                )
            }
            context.get()?.let {
                binding.tvGroupName.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.blue_text_color
                    )
                )
            }
        } else {
            binding.rlLayout.setBackgroundColor(Color.WHITE)
            context.get()?.let {
                binding.tvGroupName.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.colorPrimaryDark
                    )
                )
            }

        }
        return view
    }

    override fun hasStableIds(): Boolean {
        // Ids are plain positions, which shift when the data changes, so they are not declared
        // stable.
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    interface OnItemClick {
        fun onClick(item: InterfaceDenom?, childPosition: Int, selectedGroup: String)
    }
}
