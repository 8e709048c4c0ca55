/*
 * Shows the services of one group as a vertical list with dividers and sends a tapped service to
 * the screen for its kind. onCreateView first sets up the host activity's shared toolbar with only
 * a back button. It then reads the group id from the navigation arguments and filters the
 * application-wide service list by that id. The result goes to a ServicesAdapter, which reports
 * taps back through this fragment's onClick. onClick then navigates, finding the NavController
 * from the tapped row's view.
 */
package com.garlanor.posclient.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.adapter.ServicesAdapter
import com.garlanor.posclient.dto.Service
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.filterServicesByGroup

class ServiceGroupsFragment : Fragment(), ServicesAdapter.OnItemClick {

    private lateinit var toolbar: Toolbar
    private lateinit var servicesAdapter: ServicesAdapter
    private lateinit var groupView: View
    private lateinit var dividerItemDecoration: DividerItemDecoration
    /**
     * Holds the services of the current group; inIT sets it before setServices reads it.
     */
    private var serviceList: List<Service>? = null
    private lateinit var groupID: String
    private var args: ServiceGroupsFragmentArgs? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        groupView = inflater.inflate(R.layout.fragment_service_groups, container, false)
        setToolbar()
        inIT(groupView)
        return groupView
    }

    private fun inIT(view: View) {
        serviceList = ArrayList()
        args = arguments?.let { ServiceGroupsFragmentArgs.fromBundle(it) }
        // If no arguments were passed, args is null and toString() turns it into the text "null",
        // which then becomes the group id given to the filter.
        groupID = args?.groupId.toString()
        // Replaces the empty list created above with this group's services, taken from the list
        // kept on SadadApplication.
        serviceList = filterServicesByGroup(SadadApplication.mServiceList, groupID, true)
        setServices(view)
    }


    private fun setServices(view: View) {
        if (activity != null) {
            view.findViewById<RecyclerView>(R.id.rv_services).layoutManager =
                LinearLayoutManager(context)
        }
        dividerItemDecoration =
            DividerItemDecoration(
                view.findViewById<RecyclerView>(R.id.rv_services).context,
                DividerItemDecoration.VERTICAL
            )
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.rcv_divider
            )!!
        )
        view.findViewById<RecyclerView>(R.id.rv_services).addItemDecoration(dividerItemDecoration)
        if (serviceList != null) {
            // The adapter gets this fragment as its click listener, which is how taps reach
            // onClick below.
            servicesAdapter = ServicesAdapter(serviceList!!, activity as HomeActivity, this)
        }
        view.findViewById<RecyclerView>(R.id.rv_services).adapter = servicesAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    private fun setToolbar() {
        if (activity != null) {
            // The toolbar belongs to the host activity, not to this fragment's layout, so these
            // visibility changes stay until another screen changes them.
            toolbar = activity!!.findViewById(R.id.toolbar_actionbar)
        }
        toolbar.findViewById<ImageView>(R.id.btnMenuBar).visibility = View.GONE
        toolbar.findViewById<CustomTextView>(R.id.tv_next).visibility = View.GONE
        toolbar.findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
        // Back goes to the host activity's own back handling, the same path the system back key
        // takes.
        toolbar.findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            (activity as HomeActivity).onBackPressed()
        }

    }

    /**
     * Picks the destination from the identifier that came with the tapped row, and every branch
     * passes the service id on as a navigation argument.
     */
    override fun onClick(seviceId: String, identifier: String, itemView: View) {
        if (identifier == Constant.DING) {
            val action =
                ServiceGroupsFragmentDirections.actionServiceGroupFragmentToDingNumberFragment()
            action.serviceId = seviceId
            // Popping up to serviceGroupFragment inclusively takes this list off the back stack,
            // so back from the ding screen skips it; the recharge branch below does the same.
            Navigation.findNavController(itemView).navigate(
                action, NavOptions.Builder()
                    .setPopUpTo(R.id.serviceGroupFragment, true).build()
            )
        } else if (identifier == Constant.IRECHARGE) {
            val action =
                ServiceGroupsFragmentDirections.actionServiceGroupFragmentToIRechargeCountryFragment()
            action.serviceId = seviceId
            Navigation.findNavController(itemView).navigate(
                action, NavOptions.Builder()
                    .setPopUpTo(R.id.serviceGroupFragment, true).build()
            )
        } else {
            val action =
                ServiceGroupsFragmentDirections.actionServiceGroupFragmentToNumberPaymentFragment()
            action.serviceId = seviceId
            // With no pop options, this list stays on the back stack, so back from the payment
            // screen returns to it.
            Navigation.findNavController(itemView).navigate(action)
        }
    }
}
