/*
 * Shows the services one country offers in the iRecharge flow and passes the chosen one on to the
 * next screen. onCreateView inflates the layout and sets up the activity's shared toolbar. It then
 * reads the navigation arguments into fields (parent service, spId, icon, country) and builds the
 * list from the country's extras map. A tap on an item comes back through the adapter callback,
 * which picks a destination by the country identifier. The callback then copies those fields and
 * the tapped item's values into the generated Safe Args directions. The fields must be filled by
 * inITViews before any tap, because the callback reads them.
 */
package com.garlanor.posclient.irecharge.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.dto.Service
import com.garlanor.posclient.irecharge.adapter.CountryServicesAdapter
import com.garlanor.posclient.irecharge.dto.IRechargeCountryService
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.filterServicesById
import java.util.HashMap

class IRechargeCountryServicesFragment : Fragment() {
    private lateinit var passView: View
    private lateinit var toolbar: Toolbar
    private var service: Service? = null
    private var country: Service? = null
    /**
     * Both lateinit strings are assigned only from the arguments. The icon load and any item tap
     * read them, so reading them while unassigned throws.
     */
    private lateinit var spID: String
    private lateinit var serviceIcon: String
    private var args: IRechargeCountryServicesFragmentArgs? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        passView = inflater.inflate(R.layout.fragment_irecharge_country, container, false)
        setToolbar()
        inITViews(passView)
        return passView
    }

    private fun inITViews(view: View) {
        // args stays null when the fragment has no arguments bundle, and then none of the fields
        // below are assigned.
        args = arguments?.let { IRechargeCountryServicesFragmentArgs.fromBundle(it) }
        args?.let {
            // serviceId is optional. When it is absent, service stays null and the next screen
            // gets no setServiceId call.
            it.serviceId?.let { id ->
                service = filterServicesById(SadadApplication.mServiceList, id)
            }
            spID = it.spId
            serviceIcon = it.serviceIcon
            country = it.countryServices
            // The list is built only when the countryServices argument is present. Otherwise the
            // RecyclerView has no adapter and shows nothing.
            country?.let { countryService ->
                setRecyclerView(view, countryService.extras)
            }
        }
        (activity as HomeActivity).let { context ->
            Glide.with(context)
                .load(serviceIcon)
                .placeholder(R.drawable.sadad_logo).error(R.drawable.sadad_logo)
                .into(view.findViewById<ImageView>(R.id.ivTelecommunication))
        }
    }

    /**
     * The country's extras map goes straight to the adapter, which reports taps as
     * IRechargeCountryService objects through the callback below.
     */
    private fun setRecyclerView(view: View, countryServicesMap: HashMap<String, String>) {
        activity?.let { activity ->
            var adapter =
                CountryServicesAdapter(activity, countryServicesMap, getCountryServicesCallback())
            view.findViewById<RecyclerView>(R.id.rcvCountries).layoutManager =
                LinearLayoutManager(
                    activity.applicationContext
                )
            view.findViewById<RecyclerView>(R.id.rcvCountries).adapter = adapter
        }
    }

    private fun getCountryServicesCallback(): CountryServicesAdapter.OnItemClick {
        return object : CountryServicesAdapter.OnItemClick {
            override fun onClick(services: IRechargeCountryService) {
                // A tap does nothing when the country or its identifier is null. An identifier
                // equal to Constant.INDIA_SHORT_NAME goes to the number screen, and any other
                // identifier goes to the provider services screen.
                if (country != null && country!!.identifier != null) {
                    if (country!!.identifier == Constant.INDIA_SHORT_NAME) {
                        openIndiaDenominationFragment(services, spID, serviceIcon)
                    } else openServiceProvidersFragment(services, spID, serviceIcon)
                }
            }
        }
    }

    private fun openIndiaDenominationFragment(
        services: IRechargeCountryService,
        spID: String,
        serviceIcon: String,
    ) {
        val action =
            IRechargeCountryServicesFragmentDirections.actionIRechargeCountryServiceFragmentToIRechargeNumberFragment()
        service?.let { action.setServiceId(it.id) }
        action.setSpId(spID)
        action.setServiceIcon(serviceIcon)
        // Optional values are set only when non-null, so the destination keeps its default for any
        // missing one. serviceId is sent twice, as both service-id-of-group and
        // service-provider-id.
        services.serviceId?.let { action.setServiceIdOfGroup(it) }
        services.serviceId?.let { action.setServiceProviderId(it) }
        services.groupId?.let { action.setGroupId(it) }
        services.countryCode?.let { action.setCountryCode(it) }
        services.useLabel?.let { action.setUseLabel(it) }
        services.currency?.let { action.setCurrency(it) }
        country?.let { service -> service.identifier?.let { action.setShortName(it) } }
        // findNavController searches passView's hierarchy for a NavController, so the view must
        // sit inside a navigation host.
        Navigation.findNavController(passView).navigate(action)
    }

    private fun openServiceProvidersFragment(
        services: IRechargeCountryService,
        spID: String,
        serviceIcon: String,
    ) {
        val action =
            IRechargeCountryServicesFragmentDirections.actionIRechargeCountryServiceFragmentToPakServicesFragment()
        // The fields match the India path except that no service provider id is set here.
        service?.let { action.setServiceId(it.id) }
        action.setSpId(spID)
        action.setServiceIcon(serviceIcon)
        services.serviceId?.let { action.setServiceIdOfGroup(it) }
        services.groupId?.let { action.setGroupId(it) }
        services.countryCode?.let { action.setCountryCode(it) }
        services.currency?.let { action.setCurrency(it) }
        services.useLabel?.let { action.setUseLabel(it) }
        country?.let { service -> service.identifier?.let { action.setShortName(it) } }
        Navigation.findNavController(passView).navigate(action)
    }

    private fun setToolbar() {
        // The toolbar belongs to the activity, not this layout. If the fragment has no activity
        // yet, toolbar stays unassigned and the next line throws.
        activity?.let {
            toolbar = it.findViewById(R.id.toolbar_actionbar)
        }
        // The next button is hidden but still gets its label. The menu button is hidden, and back
        // is shown and wired to the activity's back handling.
        toolbar.findViewById<CustomTextView>(R.id.tv_next).visibility = View.GONE
        toolbar.findViewById<CustomTextView>(R.id.tv_next).text = getString(R.string.next)
        toolbar.findViewById<ImageView>(R.id.btnMenuBar).visibility = View.GONE
        toolbar.findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
        toolbar.findViewById<ImageView>(R.id.btnBack)
            .setOnClickListener { activity?.onBackPressed() }
    }

    /**
     * Constant string keys in the companion, reachable as
     * IRechargeCountryServicesFragment.USE_LABEL and so on without an instance.
     */
    companion object {
        const val USE_LABEL = "use-label"
        const val CURRENCY = "currency"
        const val SERVICE_ICON = "serviceIcon"
        const val COUNTRY_CODE = "country-code"
        const val GROUP_ID = "group-id"
        const val SHORT_NAME = "short-name"
        const val SERVICE_ID_OF_GROUP = "service-id-of-group"
        const val SP_ID = "spId"
    }
}
