/*
 * Shows the recharge packages for a mobile number and sends the chosen one to the payment summary
 * screen. onCreateView first runs inITViews, which reads the navigation arguments, binds the view
 * model and picks the India or Pakistan path. On each path a list already held in the view model
 * goes straight to setAdapter. Otherwise callRequestInfoForDenomination fetches the list, and
 * setLists parses it, stores it in the view model and then calls setAdapter. Tapping a package
 * stores it in the view model, fills the amount field and navigates at once. The toolbar is taken
 * from the host activity only in setToolbar, so setMenuNextEnabled depends on setToolbar having
 * run.
 */
package com.garlanor.posclient.irecharge.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.databinding.FragmentIrechargeDenominationBinding
import com.garlanor.posclient.ding.dto.request.PaymentsInfoJsonRequest
import com.garlanor.posclient.ding.dto.response.PaymentInfoResponse
import com.garlanor.posclient.irecharge.InterfaceDenom
import com.garlanor.posclient.irecharge.adapter.IRechargeDenominationELVAdapter
import com.garlanor.posclient.irecharge.dto.IRechargeIndiaDenomination
import com.garlanor.posclient.irecharge.dto.IRechargePakDenomination
import com.garlanor.posclient.irecharge.viewmodel.IRechargeDenominationViewModel
import com.garlanor.posclient.network.RestClient
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.component.CustomEditText
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.ui.dialogues.AlertDialogs
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.ui.dialogues.ProgressDialog
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.ErrorCodes
import com.garlanor.posclient.utils.NumberFormatUtil
import com.garlanor.posclient.utils.SadadSettings
import com.garlanor.posclient.utils.filterIndiaDenominationListByName
import com.garlanor.posclient.utils.filterPakistanDenominationList
import com.garlanor.posclient.utils.filterServicesById
import com.garlanor.posclient.utils.keyArrayListFromMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the last list selection in elvSelectedIndex and elvSelectedGroup, so any adapter built
 * later receives it and setToolbar can decide whether Next starts enabled.
 */
class IRechargeDenominationFragment : Fragment() {
    /**
     * Root view inflated in onCreateView; every later findViewById and the navigation lookup go
     * through it, so no other method may run before onCreateView.
     */
    private lateinit var passView: View
    private lateinit var denominationAdapter: IRechargeDenominationELVAdapter
    lateinit var viewModel: IRechargeDenominationViewModel
    private lateinit var toolbar: Toolbar
    /**
     * Created in inITViews; show and hide use safe calls, so they do nothing before that point.
     */
    private var progresDialogue: ProgressDialog? = null
    /**
     * -1 means no package has been picked yet; the click callback sets it to the adapter position.
     */
    private var elvSelectedIndex: Int = -1
    private var elvSelectedGroup = ""
    private var args: IRechargeDenominationFragmentArgs? = null
    var binding: FragmentIrechargeDenominationBinding? = null


    /**
     * Views are set up before the toolbar, and inITViews may already have started a network
     * request by the time the view is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        passView = inflater.inflate(R.layout.fragment_irecharge_denomination, container, false)
        inITViews(passView)
        setToolbar()
        return passView
    }

    private fun inITViews(view: View) {
        // With no arguments bundle, args stays null and the whole block that loads a list is
        // skipped, leaving the screen empty.
        args = arguments?.let { IRechargeDenominationFragmentArgs.fromBundle(it) }

        // The cast fails with ClassCastException if the host is not a HomeActivity.
        val activity = activity as HomeActivity
        progresDialogue = ProgressDialog(activity)

        // The view model is scoped to this fragment, so when only the view is recreated it comes
        // back with its lists and selection intact, and the branches below skip the request.
        viewModel = ViewModelProviders.of(this).get(IRechargeDenominationViewModel::class.java)

        // bind attaches to the view that was already inflated; if it returns null, nothing in the
        // let block runs.
        binding = DataBindingUtil.bind(view)
        binding?.let { bind ->
            bind.paymentDenomViewModel = viewModel
            bind.executePendingBindings()

            args?.let { itBundle ->
                viewModel.obMobileNumber.set(itBundle.mobileNumber)
                // With no serviceId, viewModel.service keeps whatever value it had before.
                itBundle.serviceId?.let { serviceId ->
                    viewModel.service = SadadApplication.mServiceList.filterServicesById(serviceId)
                }
                Glide.with(activity)
                        .load(itBundle.serviceIcon)
                        .placeholder(R.drawable.sadad_logo)
                        .error(R.drawable.sadad_logo)
                        .into(view.findViewById<ImageView>(R.id.ivTelecommunication))
                view.findViewById<CustomTextView>(R.id.textViewMobilePrefix).text = itBundle.countryCode
                // The error text is filled in up front; setPaymentAmount hides it, and isValid
                // treats a hidden error as a valid amount.
                view.findViewById<CustomTextView>(R.id.textViewAmountError).text =
                        getString(R.string.error_please_select_package)
                // The arguments reach the view model before the India or Pakistan choice, which
                // the view model makes.
                viewModel.setBundleValues(itBundle.toBundle())

                // The elvis branch runs only when the cached list is null, because let returns
                // Unit, which is never null, after setAdapter.
                if (viewModel.isIndiaGroup()) {
                    viewModel.iRechargeIndiaDenominationArrayList.value?.let { iReDenominationList ->
                        setAdapter(iReDenominationList.filterIndiaDenominationListByName())
                    } ?: callRequestInfoForDenomination(Constant.I_RECHARGE_DENOMINATION_IND)
                } else {
                    // A cached list with no entry named "amount" shows nothing and sends no
                    // request, because the for loop still makes let return non-null.
                    viewModel.iRechargePakistanDenominationArrayList.value?.let { iReDenominationList ->
                        // Only the "amount" group carries the fixed packages
                        for (i in iReDenominationList.indices) {
                            // lowercase() makes the match ignore case, so "Amount" and "AMOUNT"
                            // both count.
                            if (iReDenominationList[i].name?.lowercase() == "amount") {
                                // map is used only for its side effect of setting showLabel on
                                // each package; the list it returns is discarded.
                                iReDenominationList[i].fixedValueArrayList?.map { it.showLabel = viewModel.useLabel }
                                iReDenominationList[i].fixedValueArrayList?.let {
                                    setAdapter(filterPakistanDenominationList(getString(R.string.packages), it))
                                }
                                // Only the first "amount" entry is used.
                                break
                            }
                        }
                    } ?: callRequestInfoForDenomination(Constant.I_RECHARGE_DENOMINATION_PAK)
                }
            }

            // Restores the amount field when the view model already holds a selected package.
            val selectedPackage = viewModel.selectedPackage
            if (!TextUtils.isEmpty(selectedPackage?.bhdValue)) {
                setPaymentAmount(viewModel.selectedPackage?.bhdValue)
            }

            // When the application has a printer instance, the four fields get a larger text size
            // from resources and extra vertical padding.
            if (SadadApplication.instance.printer != null) {
                view.findViewById<CustomTextView>(R.id.textViewMobilePrefix).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.payment_fragment_edt_text_size))
                view.findViewById<CustomEditText>(R.id.editTextMobile).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.payment_fragment_edt_text_size))
                view.findViewById<CustomEditText>(R.id.editTextAmount).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.payment_fragment_edt_text_size))
                view.findViewById<CustomTextView>(R.id.tvCurrency).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.payment_fragment_edt_text_size))

                // The converted value is truncated by toInt, so 12.7 becomes 12 pixels of top and
                // bottom padding.
                val px = Constant.convertPixelsToDp(activity,
                        resources.getDimension(R.dimen.payment_fragment_padding))
                view.findViewById<CustomEditText>(R.id.editTextMobile).setPadding(0, px.toInt(), 0, px.toInt())
                view.findViewById<CustomEditText>(R.id.editTextAmount).setPadding(0, px.toInt(), 0, px.toInt())
            }
        }
    }

    /**
     * The key selects which request context the view model builds. On success the reply's first
     * info entry is parsed by setLists.
     */
    private fun callRequestInfoForDenomination(key: String) {
        // Shown here and cancelled first thing in both callbacks, so it closes whatever the
        // outcome.
        showProgressDialoge()
        val apiService = RestClient.getApiService()
        val sessionId = SadadSettings.getSessionId()
        // Both the India and the Pakistan keys go through this same builder; the key alone tells
        // them apart.
        val requestContext = viewModel.getIndiaDenominationRequestContext(key)
        val locale = getString(R.string.default_local)

        // enqueue runs the request in the background, and Retrofit on Android delivers both
        // callbacks on the main thread, so they may touch views.
        val call = apiService.dingInfoCall("api/v2/mob-ven-sdd",
                PaymentsInfoJsonRequest(sessionId, requestContext, locale).body)
        call.enqueue(object : Callback<PaymentInfoResponse> {
            override fun onResponse(
                    call: Call<PaymentInfoResponse>,
                    response: Response<PaymentInfoResponse>
            ) {

                hideProgressDialoge()

                var errorMsg: String? = null
                // An HTTP error or an empty body shows a connectivity message when the network is
                // down, and the service message otherwise.
                if ((!response.isSuccessful) || (response.body() == null)) {
                    // A null activity means the fragment has been detached, so no dialog is shown.
                    if (activity == null) return
                    val activity = activity as HomeActivity
                    if (!Constant.isNetworkAvailable(activity)) {
                        val dialog = ErrorDialog()
                        dialog.setTitle(getString(R.string.title_dialog))
                        dialog.setMessage(getString(R.string.internet_not_connect))
                        dialog.okButtonListener = null
                        // The fragmentManager check skips the dialog when the fragment is no
                        // longer attached.
                        if (fragmentManager != null) {
                            dialog.show(fragmentManager!!, null)
                        }
                    } else {
                        val dialog = ErrorDialog()
                        dialog.setTitle(getString(R.string.title_dialog))
                        dialog.setMessage(getString(R.string.service_unavailable))
                        dialog.okButtonListener = null
                        if (fragmentManager != null) {
                            dialog.show(fragmentManager!!, null)
                        }
                    }
                } else {
                    if (activity == null) return

                    response.body()?.let { infoResponse ->

                        errorMsg = infoResponse.errorMessage

                        // Only NO_ERROR replies are read, and only info[0] is used. An empty info
                        // list or a missing requestContext sets the no-denomination message; a
                        // null value sets nothing.
                        if (infoResponse.errorCode == ErrorCodes.NO_ERROR) {
                            infoResponse.info?.let { infoList ->
                                if (infoList.isNotEmpty()) {
                                    if (infoList[0].requestContext != null) {
                                        val requestContext = infoList[0].requestContext
                                        val requestValue = requestContext?.value

                                        if (requestValue != null) {
                                            setLists(requestValue)
                                        }
                                    } else {
                                        errorMsg = getString(R.string.no_denomination)
                                    }
                                } else {
                                    errorMsg = getString(R.string.no_denomination)
                                }
                            }
                        } else {
                            errorMsg = getString(R.string.service_unavailable)
                        }

                        // The dialog appears whenever errorMsg is non-empty, including a server
                        // errorMessage sent with NO_ERROR after the list was set, and its text is
                        // always service_unavailable.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            val dialog = ErrorDialog()
                            dialog.setTitle(getString(R.string.title_dialog))
                            dialog.setMessage(getString(R.string.service_unavailable))
                            dialog.okButtonListener = null
                            if (fragmentManager != null) {
                                dialog.show(fragmentManager!!, null)
                            }
                        }
                    }
                }
            }

            // Transport failures get the same two dialogs as HTTP errors, chosen by whether the
            // network is available.
            override fun onFailure(call: Call<PaymentInfoResponse>, t: Throwable) {
                hideProgressDialoge()
                if (activity == null) return
                val activity = activity as HomeActivity
                if (!Constant.isNetworkAvailable(activity)) {
                    val dialog = ErrorDialog()
                    dialog.setTitle(getString(R.string.title_dialog))
                    dialog.setMessage(getString(R.string.internet_not_connect))
                    dialog.okButtonListener = null
                    if (fragmentManager != null) {
                        dialog.show(fragmentManager!!, null)
                    }
                } else {
                    val dialog = ErrorDialog()
                    dialog.setTitle(getString(R.string.title_dialog))
                    dialog.setMessage(getString(R.string.service_unavailable))
                    dialog.okButtonListener = null
                    if (fragmentManager != null) {
                        dialog.show(fragmentManager!!, null)
                    }
                }
            }
        })
    }

    /**
     * Takes group name to packages. A non-empty map becomes the list's adapter, with the saved
     * selection passed in. An empty map shows an alert whose OK goes back.
     */
    private fun setAdapter(map: Map<String, List<InterfaceDenom>>) {
        val activity = activity ?: return
        if (map.keyArrayListFromMap().size > 0) {
            denominationAdapter = IRechargeDenominationELVAdapter(activity.applicationContext,
                    viewModel.currency,
                    map.keyArrayListFromMap(),
                    map as MutableMap<String, List<InterfaceDenom>>,
                    elvSelectedIndex,
                    elvSelectedGroup,
                    getSelectedDenominationCallback())
            setRecyclerView()
            // For example, a map holding only one group has size 1, so group 0 is opened without a
            // tap.
            if (map.keyArrayListFromMap().size == 1) {
                passView.findViewById<ExpandableListView>(R.id.elvDenomination).expandGroup(0)
            }
        } else {
            AlertDialogs.getInstance().showDialogOK(activity,
                    getString(R.string.attention),
                    getString(R.string.no_denomination),
                    object : AlertDialogs.OnDialogClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            (this@IRechargeDenominationFragment.activity as HomeActivity).onBackPressed()
                        }
                    }, false)
        }
    }

    /**
     * Attaches denominationAdapter, which setAdapter has just assigned, and only while the
     * fragment has an activity.
     */
    private fun setRecyclerView() {
        activity?.let {
            val etvDenomination: ExpandableListView = passView.findViewById(R.id.elvDenomination)
            etvDenomination.setAdapter(denominationAdapter)

        }
    }

    private fun getSelectedDenominationCallback(): IRechargeDenominationELVAdapter.OnItemClick {
        return object : IRechargeDenominationELVAdapter.OnItemClick {
            /**
             * The order matters: the package and, for India, its provider id go into the view
             * model first, because the amount, the cart and the summary bundle are all read from
             * there.
             */
            override fun onClick(item: InterfaceDenom?, position: Int, selectedGroup: String) {
                viewModel.selectedPackage = item

                if (viewModel.isIndiaGroup()) {
                    viewModel.serviceProviderId = item?.providerID
                }
                elvSelectedIndex = position
                elvSelectedGroup = selectedGroup
                // Rebinds the layout to the picked item; executePendingBindings applies it now
                // rather than on the next frame.
                binding?.setDenom(item)
                binding?.executePendingBindings()
                setPaymentAmount(viewModel.selectedPackage?.bhdValue)
                // A tap moves straight to the summary; the toolbar's Next does the same through
                // onMenuNextClicked.
                onMenuNextClicked()
            }
        }
    }

    /**
     * Public, and called both from the toolbar Next button and from the item callback.
     */
    fun onMenuNextClicked() {
        onAuthenticated()
    }

    private fun onAuthenticated() {

        // The cart item from the view model is sent as JSON under "checkoutItems", next to the
        // phone, amount and service taken from the same view model.
        val checkoutData = Gson().toJson(viewModel.getCartItem())

        val bundle = Bundle()
        bundle.putString("checkoutItems", checkoutData)
        bundle.putString(Constant.SUMMARY_PHONE, viewModel.obMobileNumber.get())
        bundle.putString(Constant.SUMMARY_AMOUNT, viewModel.selectedPackage?.bhdValue)
        bundle.putSerializable(Constant.SUMMARY_SERVICE, viewModel.service)
        // Requires passView to sit inside a navigation host; this action leads to the payment
        // summary.
        Navigation.findNavController(passView)
                .navigate(R.id.action_iRechargeDenominationFragment_to_paymentSummaryFragment, bundle)
    }

    /**
     * Returns true only when the amount error view exists and is not VISIBLE; if the view is
     * missing, it returns false.
     */
    private fun isValid(): Boolean {

        return if (passView.findViewById<CustomTextView?>(R.id.textViewAmountError) != null) {
            passView.findViewById<CustomTextView?>(R.id.textViewAmountError).visibility != View.VISIBLE
        } else false

    }

    /**
     * Enabled shows white text, and disabled shows the dark primary colour; both enabled and
     * clickable follow the flag. Nothing happens if the toolbar has no tv_next.
     */
    private fun setMenuNextEnabled(enabled: Boolean) {
        val toolbar_next_text = toolbar.findViewById<CustomTextView?>(R.id.tv_next)
        toolbar_next_text?.let { _ ->
            if (enabled) {
                toolbar.findViewById<CustomTextView?>(R.id.tv_next).setTextColor(resources.getColor(R.color.white))
            } else {
                toolbar.findViewById<CustomTextView?>(R.id.tv_next).setTextColor(
                        resources.getColor(R.color.splashColorPrimaryDark))
            }
            toolbar.findViewById<CustomTextView?>(R.id.tv_next).setEnabled(enabled)
            toolbar.findViewById<CustomTextView?>(R.id.tv_next).setClickable(enabled)
        }
    }

    /**
     * Hides the error first, so the isValid check below returns true and Next becomes enabled.
     */
    private fun setPaymentAmount(amount: String?) {
        passView.findViewById<CustomTextView?>(R.id.textViewAmountError).visibility = View.INVISIBLE
        amount?.let {
            passView.findViewById<CustomEditText?>(R.id.editTextAmount)
                    .setText(NumberFormatUtil.getFormattedPrice(it.toDouble()))
        }
        setMenuNextEnabled(isValid())
    }

    /**
     * Takes the JSON array from the reply's request context. The parsed list is stored in the view
     * model before the adapter is built, so a recreated view can reuse it without a new request.
     */
    private fun setLists(itReqContext: String) {

        if (viewModel.isIndiaGroup()) {
            // TypeToken keeps the generic element type, so Gson builds IRechargeIndiaDenomination
            // objects rather than plain maps.
            val listType = object : TypeToken<ArrayList<IRechargeIndiaDenomination>>() {}.type
            viewModel.iRechargeIndiaDenominationArrayList.value = Gson().fromJson(itReqContext, listType)
            viewModel.iRechargeIndiaDenominationArrayList.value?.let {
                setAdapter(it.filterIndiaDenominationListByName())
            }
        } else {
            val listType = object : TypeToken<ArrayList<IRechargePakDenomination>>() {}.type
            viewModel.iRechargePakistanDenominationArrayList.value = Gson().fromJson(itReqContext, listType)
            viewModel.iRechargePakistanDenominationArrayList.value?.let {
                // Same selection as the cached Pakistan path in inITViews: only the first entry
                // named "amount" (case ignored) gets labels and is shown under the packages
                // heading.
                for (i in it.indices) {
                    if (it[i].name?.lowercase() == "amount") {
                        it[i].fixedValueArrayList?.map { it1 -> it1.showLabel = viewModel.useLabel }
                        it[i].fixedValueArrayList?.let { it1 ->
                            setAdapter(filterPakistanDenominationList(getString(R.string.packages), it1))
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * The toolbar belongs to the host activity and is shared with other screens, so its buttons,
     * visibility and listeners are set again on every view creation.
     */
    private fun setToolbar() {
        activity?.let { activity ->
            toolbar = activity.findViewById(R.id.toolbar_actionbar)
        }
        toolbar.findViewById<CustomTextView?>(R.id.tv_next).visibility = View.VISIBLE
        toolbar.findViewById<CustomTextView?>(R.id.tv_next).text =
                getString(R.string.next)
        toolbar.findViewById<ImageView?>(R.id.btnMenuBar).visibility = View.GONE
        toolbar.findViewById<ImageView?>(R.id.btnBack).visibility = View.VISIBLE

        // Next starts enabled only when a list position was already recorded in this fragment
        // instance.
        if (elvSelectedIndex != -1) {
            toolbar.findViewById<CustomTextView?>(R.id.tv_next).isEnabled = true
            toolbar.findViewById<CustomTextView?>(R.id.tv_next).isClickable = true
            toolbar.findViewById<CustomTextView?>(R.id.tv_next).setTextColor(resources.getColor(R.color.white))
        } else {
            toolbar.findViewById<CustomTextView?>(R.id.tv_next).isEnabled = false
            toolbar.findViewById<CustomTextView?>(R.id.tv_next).isClickable = false
            toolbar.findViewById<CustomTextView?>(R.id.tv_next).setTextColor(
                    resources.getColor(R.color.splashColorPrimaryDark))
        }


        // Replaces any click listener another screen had set on the shared Next and back buttons.
        toolbar.findViewById<CustomTextView?>(R.id.tv_next).setOnClickListener {
            onMenuNextClicked()
        }
        toolbar.findViewById<ImageView?>(R.id.btnBack).setOnClickListener {
            (activity as HomeActivity).onBackPressed()
        }
    }

    private fun showProgressDialoge() {
        progresDialogue?.show()
    }

    private fun hideProgressDialoge() {
        // cancel, not dismiss, closes the dialog; any cancel listener on it therefore fires as
        // well.
        progresDialogue?.cancel()
    }
}
