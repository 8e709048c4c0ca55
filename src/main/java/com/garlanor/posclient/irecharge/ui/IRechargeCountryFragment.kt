/*
 * Lists the countries under the service group chosen on the previous screen and sends a tapped
 * country to the next screen. onCreateView inflates the layout, sets up the host activity's shared
 * toolbar, then reads the navigation arguments. It uses the serviceId argument to look up the
 * parent service and its child services in SadadApplication.mServiceList, loads the parent icon
 * and binds the children to a RecyclerView. The click callback checks the tapped country's extras.
 * More than one entry opens a service picker through a plain Bundle. Otherwise the single entry is
 * parsed from JSON and passed through generated Directions to one of two screens, chosen by the
 * country identifier.
 */
package com.garlanor.posclient.irecharge.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.dto.Service
import com.garlanor.posclient.irecharge.adapter.CountryAdapter
import com.garlanor.posclient.irecharge.dto.IRechargeCountryService
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.filterServicesByGroupID
import com.garlanor.posclient.utils.filterServicesById

class IRechargeCountryFragment : Fragment() {

    /**
     * Belongs to the host activity's layout, not this fragment's view, so it is only assigned
     * while the fragment is attached.
     */
    private lateinit var toolbar: Toolbar
    /**
     * Kept as a field so the click callbacks can look up the NavController long after onCreateView
     * has returned.
     */
    private lateinit var passView: View
    /**
     * Reset to an empty list in inITViews, so the adapter receives an empty list when no serviceId
     * argument is present.
     */
    private lateinit var countryList: List<Service>

    companion object {
        // Bundle keys used only on the multi-service path, alongside the literal keys "spId" and
        // "serviceIcon".
        const val COUNTRY_OBJECT = "countryServices"
        const val SERVICE_ID = "serviceId"

    }

    /**
     * Stays null when there are no arguments or no serviceId; its id is forwarded as serviceId to
     * every next screen.
     */
    private var service: Service? = null
    private var args: IRechargeCountryFragmentArgs? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        passView = inflater.inflate(R.layout.fragment_irecharge_country, container, false)

        setToolbar()
        inITViews(passView)

        return passView

    }

    private fun inITViews(view: View) {

        val bundle = arguments

        // args stays null when the fragment was created without an arguments Bundle, and then both
        // lookups below are skipped.
        args = bundle?.let { IRechargeCountryFragmentArgs.fromBundle(it) }

        countryList = ArrayList()

        args?.let { it ->
            it.serviceId?.let {
                // The same id is used twice: once to find the parent service itself and once to
                // collect the services grouped under it.
                service = filterServicesById(SadadApplication.mServiceList, it)
                countryList = filterServicesByGroupID(SadadApplication.mServiceList, it)

            }
        }

        // The icon is only requested when the parent service has one; the logo drawable stands in
        // while loading and on failure.
        service?.icons?.let {
            context?.let {
                Glide.with(it)
                    .load(service?.icons)
                    .centerCrop()
                    .placeholder(R.drawable.sadad_logo)
                    .error(R.drawable.sadad_logo)
                    .into(view.findViewById<ImageView>(R.id.ivTelecommunication))
            }
        }


        // An orientation of 1 makes this a vertical divider, matching the LinearLayoutManager set
        // later.
        val dividerItemDecoration =
            DividerItemDecoration(view.findViewById<RecyclerView>(R.id.rcvCountries).context, 1)
        // Both the context and the drawable are force-unwrapped, so this requires an attached
        // fragment.
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.rcv_divider
            )!!
        )

        view.findViewById<RecyclerView>(R.id.rcvCountries).addItemDecoration(
            dividerItemDecoration
        )

        setRecyclerView(view, countryList)

    }

    private fun setRecyclerView(view: View, arrayListCountries: List<Service>) {

        // The adapter and layout manager are only attached when an activity is present; they use
        // its application context.
        activity?.let {

            with(it) {

                val countryAdapter = CountryAdapter(
                    applicationContext,
                    arrayListCountries,
                    getCountryCallback()
                )

                view.findViewById<RecyclerView>(R.id.rcvCountries)
                    .setLayoutManager(LinearLayoutManager(applicationContext))

                view.findViewById<RecyclerView>(R.id.rcvCountries).setAdapter(countryAdapter)

            }

        }


    }

    private fun getCountryCallback() = object : CountryAdapter.OnItemClick {

        override fun onClick(country: Service) {
            // Each entry's value holds one service as a JSON string, so the number of entries is
            // the number of services for the country.
            val extras: HashMap<String?, String?> = country.extras

            // Several services for the country: let the user pick one; otherwise open the only one directly
            if (extras.size > 1) {
                // The whole country object is passed as Serializable so the picker can read its
                // extras itself; SERVICE_ID may be null.
                val bundle = Bundle()
                bundle.putString(SERVICE_ID, service?.id)
                bundle.putSerializable(COUNTRY_OBJECT, country)
                bundle.putString("spId", country.id)
                bundle.putString("serviceIcon", country.icons)
                Navigation.findNavController(passView).navigate(
                    R.id.action_iRechargeCountryFragment_to_iRechargeCountryServiceFragment,
                    bundle
                )

            } else {
                val gSon = Gson()
                // For a map with one entry, index 0 is its only value; it is cast to String before
                // Gson parses it.
                val countryServices: ArrayList<Any> = ArrayList(country.extras.values)
                val services = gSon.fromJson(
                    countryServices[0] as String,
                    IRechargeCountryService::class.java
                )

                // A country without an identifier does nothing on tap.
                country.identifier?.let {
                    if (it == Constant.INDIA_SHORT_NAME) {
                        openIndiaDenominationFragment(services, it, country.id, country.icons)
                    } else {
                        openServiceProvidersFragment(services, it, country.id, country.icons)
                    }
                }
            }
        }
    }

    /**
     * Only non-null fields of the parsed service overwrite the destination's default arguments;
     * services.serviceId fills both serviceIdOfGroup and serviceProviderId here.
     */
    private fun openIndiaDenominationFragment(
        services: IRechargeCountryService,
        identifier: String,
        spID: String,
        serviceIcon: String
    ) {
        val directions =
            IRechargeCountryFragmentDirections.actionIRechargeCountryFragmentToIRechargeNumberFragment()
        service?.let { directions.serviceId = it.id }
        directions.spId = spID
        directions.serviceIcon = serviceIcon
        services.serviceId?.let { directions.serviceIdOfGroup = it }
        services.serviceId?.let { directions.serviceProviderId = it }
        services.groupId?.let { directions.groupId = it }
        services.countryCode?.let { directions.countryCode = it }
        services.useLabel?.let { directions.useLabel = it }
        services.currency?.let { directions.currency = it }
        identifier.let { directions.shortName = it }
        Navigation.findNavController(passView).navigate(directions)
    }

    /**
     * Fills the same arguments as openIndiaDenominationFragment except serviceProviderId, then
     * navigates through a different generated action.
     */
    private fun openServiceProvidersFragment(
        services: IRechargeCountryService,
        identifier: String,
        spID: String,
        serviceIcon: String
    ) {
        val directions =
            IRechargeCountryFragmentDirections.actionIRechargeCountryFragmentToPakServicesFragment()
        service?.let { directions.serviceId = it.id }
        directions.spId = spID
        directions.serviceIcon = serviceIcon
        services.serviceId?.let { directions.serviceIdOfGroup = it }
        services.groupId?.let { directions.groupId = it }
        services.countryCode?.let { directions.countryCode = it }
        services.currency?.let { directions.currency = it }
        services.useLabel?.let { directions.useLabel = it }
        identifier.let { directions.shortName = it }
        Navigation.findNavController(passView).navigate(directions)
    }


    /**
     * Hides the next button and the menu button and shows a back button that delegates to the
     * activity's onBackPressed.
     */
    private fun setToolbar() {
        activity?.let {
            toolbar = it.findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        }
        toolbar.findViewById<CustomTextView>(R.id.tv_next).visibility = View.GONE
        toolbar.findViewById<CustomTextView>(R.id.tv_next).text = getString(R.string.next)
        toolbar.findViewById<ImageView>(R.id.btnMenuBar).visibility = View.GONE
        toolbar.findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
        toolbar.findViewById<ImageView>(R.id.btnBack)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.onBackPressed()
                }

            })

    }

}
