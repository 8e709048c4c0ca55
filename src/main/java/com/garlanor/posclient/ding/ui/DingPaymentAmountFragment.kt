/*
 * Runs the screen where the amount for a Ding top-up is entered or picked before moving on to the
 * payment summary. The mobile number and service id come from the navigation arguments and go into
 * an activity-scoped view model; the service is then looked up from the application's service list
 * to load its icon. Depending on the amount field's focusability, a typed amount is checked
 * against the first denomination's minimum and maximum, or a list of denominations is shown. The
 * toolbar's Next button is enabled only while the amount is acceptable. Next, or picking a
 * denomination, packs cart items, phone, amount and service into a bundle and navigates on.
 */
package com.garlanor.posclient.ding.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.databinding.FragmentDingPaymentAmountBinding
import com.garlanor.posclient.ding.adapter.DingItemsAmountAdapter
import com.garlanor.posclient.ding.viewmodel.DingPaymentAmountViewModel
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.component.CustomEditText
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.filterServicesById
import com.garlanor.posclient.utils.NumberFormatUtil
import java.util.ArrayList
import java.util.HashMap

class DingPaymentAmountFragment : Fragment() {
    /**
     * Filled in inITViews by binding the already inflated root view, so it stays null until
     * onCreateView has run.
     */
    var binding: FragmentDingPaymentAmountBinding? = null
    private lateinit var viewModel: DingPaymentAmountViewModel
    private lateinit var toolbar: Toolbar
    private var editTextAmount: CustomEditText? = null
    private var textViewAmtError: CustomTextView? = null
    private var tvDefaultPrefixMSISDN: CustomTextView? = null
    private var args: DingPaymentAmountFragmentArgs? = null
    private lateinit var adapter: DingItemsAmountAdapter
    /**
     * Root view kept after onCreateView returns, so the helper methods can look up the amount
     * field, error label and mobile field by id.
     */
    private lateinit var passView: View


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_ding_payment_amount, container, false)
        // The toolbar must be configured before inITViews, because restoring an earlier amount
        // there calls setMenuNextEnabled, which reads the toolbar.
        setToolbar()
        // Assigned before inITViews because setPaymentAmount and setEditTextForKeyboard, reachable
        // from there, look up children through passView.
        passView = view
        inITViews(view)
        return view
    }


    /**
     * Keys of the bundle handed to the payment summary screen in onAuthenticated.
     */
    companion object{
        val PHONE_NUMBER: String="phoneNum"
        val AMOUNT: String="amount"
        val SERVICE : String = "service"
    }


    private fun inITViews(view: View) {
        activity?.let {
            // Scoped to the activity rather than the fragment, so paymentAmount, selectedIndex and
            // skuCode outlive this fragment's view and are shared with any fragment asking the
            // same activity for this class.
            viewModel =  ViewModelProviders.of(it).get(DingPaymentAmountViewModel::class.java)
        }

        // Null when the fragment has no arguments; then none of the observers below are
        // registered, but the binding still receives the view model.
        args=arguments?.let { DingPaymentAmountFragmentArgs.fromBundle(it) }
        binding = DataBindingUtil.bind(view)
        binding?.let {
            if(args != null) {
                viewModel.obMobileNumber.set(args!!.mobileNumber)
                viewModel.serviceId.value = args!!.serviceId
                // Maps the service id to a service object; the id was set just before, so the
                // observer gets it once the view lifecycle starts.
                viewModel.serviceId.observe(viewLifecycleOwner, Observer {
                    viewModel.service.setValue(filterServicesById(SadadApplication.mServiceList, it))
                })
                viewModel.service.observe(viewLifecycleOwner, Observer {
                    // The logo drawable is shown while the icon loads and if loading fails.
                    Glide.with(this@DingPaymentAmountFragment.activity as HomeActivity).load(it?.icons)
                            .centerCrop()
                            .placeholder(R.drawable.sadad_logo)
                            .error(R.drawable.sadad_logo)
                            .into(view.findViewById<ImageView>(R.id.ivTelecommunication))
                })

                 // The denomination list held in Constant is handed to the view model before
                 // listDenomination is observed.
                 viewModel.setData(Constant.listDenomination)
                viewModel.listDenomination.observe(viewLifecycleOwner, Observer {
                    // With a null or empty list neither input mode is set up and Next stays
                    // disabled.
                    if(!it.isNullOrEmpty())
                    {
                        // The amount field's focusability from the layout chooses the mode:
                        // focusable means free entry with a range check, otherwise the
                        // denomination list is used.
                        if(view.findViewById<CustomEditText>(R.id.editTextAmount).isFocusable)
                        {
                            setEditTextForKeyboard()

                        }
                        else //when we used recyclerview
                        {
                            setRecyclerView(view)
                        }
                    }
                })

            }
            // Set even without arguments; executePendingBindings applies the bound values at once
            // instead of on the next frame.
            it.dingViewModel=viewModel
            it.executePendingBindings()

        }

        // A nonzero amount means one was chosen earlier, since the view model outlives the view.
        // For example, paymentAmount 10.0 is passed as "10.0", formatted into the field, and Next
        // is enabled.
        if(viewModel.paymentAmount!=0.0)
        {
            setPaymentAmount(viewModel.paymentAmount.toString())
        }
        // When a printer is present, the four text views get a size from a dimension resource and
        // the two input fields get equal top and bottom padding. That padding is the padding
        // dimension converted by convertPixelsToDp and truncated to an Int.
        if(SadadApplication.getInstance().printer!=null){
            view.findViewById<CustomTextView>(R.id.tvDefaultPrefixMSISDN).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.payment_fragment_edt_text_size))
            view.findViewById<CustomEditText>(R.id.editTextMobile).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.payment_fragment_edt_text_size))
            view.findViewById<CustomEditText>(R.id.editTextAmount).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.payment_fragment_edt_text_size))
            view.findViewById<CustomTextView>(R.id.tvCurrency).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.payment_fragment_edt_text_size))
            val padding=Constant.convertPixelsToDp(activity as HomeActivity, resources.getDimension(R.dimen.payment_fragment_padding)).toInt()
            view.findViewById<CustomEditText>(R.id.editTextMobile).setPadding(0,padding,0,padding)
            view.findViewById<CustomEditText>(R.id.editTextAmount).setPadding(0,padding,0,padding)
        }
    }

    private fun setRecyclerView(view: View) {
        view.findViewById<RecyclerView>(R.id.rv_denominations).visibility=View.VISIBLE
        var amountList:ArrayList<String> = ArrayList()
        var denominationMap:HashMap<String,String> = HashMap()
        // The empty list and map are passed to createMap and then given to the adapter in whatever
        // state createMap leaves them.
        viewModel.createMap(amountList,denominationMap)
        var icons: String? = viewModel.service.value?.icons
        adapter = DingItemsAmountAdapter(context,icons,viewModel.service.value?.currency,amountList,denominationMap,object :
                DingItemsAmountAdapter.OnDenominationSelected
        {
            // The adapter position is used directly as an index into listDenomination to pick the
            // SKU code. The index is stored in the view model so a rebuilt adapter starts with the
            // same selection. Choosing an item sets the amount and navigates at once, without
            // waiting for Next.
            override fun onItemSelected(amt: String,position:Int) {

                adapter.setSelectedIndex(position)
                viewModel.selectedIndex=position
                viewModel.skuCode= viewModel.listDenomination.value?.get(viewModel.selectedIndex)?.skuCode
                setPaymentAmount(amt)
                onMenuNextClicked()
            }

        },viewModel.selectedIndex)
       val layoutManager = LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.rv_denominations).layoutManager =layoutManager
        view.findViewById<RecyclerView>(R.id.rv_denominations).adapter=adapter

    }

    private fun setPaymentAmount(amt_str: String?) {
        val textViewAmtError = passView.findViewById<CustomTextView>(R.id.textViewAmountError)
        textViewAmtError.visibility = View.INVISIBLE
        if (amt_str != null)
            passView.findViewById<CustomEditText>(R.id.editTextAmount).setText(NumberFormatUtil.getFormattedPrice(amt_str.toDouble()))
        setMenuNextEnabled(true)
    }

    /**
     * In keyboard mode the SKU code always comes from the first denomination. The minimum-amount
     * warning is written now but stays hidden until the watcher shows it.
     */
    private fun setEditTextForKeyboard() {
        viewModel.skuCode= viewModel.listDenomination.value?.get(0)?.skuCode
        val textViewAmtError = passView.findViewById<CustomTextView>(R.id.textViewAmountError)
        textViewAmtError.text = getString(
                R.string.min_amount_warning,
                viewModel.listDenomination.value?.get(0)?.minimum?.sendValue.toString()
        )
        errorAmountTextWatcher()
    }

    /**
     * Shared entry point for the toolbar's Next button and for picking a denomination; it proceeds
     * straight to onAuthenticated.
     */
    fun onMenuNextClicked() {
        onAuthenticated()
    }

    /**
     * Cart items go in as JSON under "checkoutItems", and the service goes in as a Serializable.
     * The amount is read from obAmount, not from paymentAmount.
     */
    private fun onAuthenticated() {
        val  gson = Gson()
        val bundle = Bundle()
        bundle.putString("checkoutItems", gson.toJson(viewModel.cartItem))
        bundle.putString(PHONE_NUMBER,viewModel.obMobileNumber.get())
        bundle.putString(AMOUNT,viewModel.obAmount.get())
        bundle.putSerializable(SERVICE,viewModel.service.value)
        Navigation.findNavController(passView).navigate(R.id.action_dingAmountFragment_to_paymentSummaryFragment, bundle)
    }



    /**
     * The toolbar belongs to the activity, so this screen resets it: Next is shown but disabled in
     * the dark colour, the menu button is hidden and Back is shown. Back delegates to the
     * activity's back handling.
     */
    private fun setToolbar() {
       activity?.let {
            toolbar = it.findViewById(R.id.toolbar_actionbar)
       }
       toolbar.findViewById<CustomTextView>(R.id.tv_next).visibility = View.VISIBLE
       toolbar.findViewById<CustomTextView>(R.id.tv_next).text = getString(R.string.next)

       toolbar.findViewById<ImageView>(R.id.btnMenuBar).visibility = View.GONE
       toolbar.findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
       toolbar.findViewById<CustomTextView>(R.id.tv_next).setTextColor(resources.getColor(R.color.splashColorPrimaryDark))
       toolbar.findViewById<CustomTextView>(R.id.tv_next).isEnabled = false
       toolbar.findViewById<CustomTextView>(R.id.tv_next).setOnClickListener {
           onMenuNextClicked()
       }
       toolbar.findViewById<ImageView>(R.id.btnBack).setOnClickListener {
           activity?.onBackPressed()
       }
    }


    /**
     * After each edit, viewModel.paymentAmount is checked against the first denomination's limits,
     * with both bounds inclusive. For example, with minimum 5 and maximum 100, an amount of 3
     * shows the minimum warning and disables Next, 50 hides the error and enables Next, and 150
     * shows the maximum warning. A missing minimum or maximum sendValue throws a
     * NullPointerException through the !! operator.
     */
    private fun errorAmountTextWatcher() {
        val editTextAmount = passView.findViewById<CustomEditText>(R.id.editTextAmount)
        editTextAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                viewModel.listDenomination.value?.get(0)?.let {
                    when {
                        viewModel.paymentAmount < it.minimum?.sendValue!!.toDouble() -> {//LESS THAN MIN AMOUNT
                            val errorString =
                                    getString(
                                            R.string.min_amount_warning,
                                            it.minimum!!.sendValue.toString()
                                    )
                            setErrorMessageAndVisibility(View.VISIBLE, errorString)
                            setMenuNextEnabled(false)
                        }
                        viewModel.paymentAmount >= it.minimum?.sendValue!!.toDouble() && viewModel.paymentAmount <= it.maximum?.sendValue!!.toDouble() -> {//BETWEEN MIN AND MAX
                            setErrorMessageAndVisibility(View.INVISIBLE, "")
                            setMenuNextEnabled(true)
                        }
                        else -> {//BIGGER THAN MAX AMOUNT
                            val errorString =
                                    getString(
                                            R.string.max_amount_warning,
                                            it.maximum!!.sendValue.toString()
                                    )
                            setErrorMessageAndVisibility(View.VISIBLE, errorString)
                            setMenuNextEnabled(false)
                        }
                    }
                }
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    /**
     * Changes the error label's visibility and text together, so a hidden label is also emptied
     * when errorText is blank.
     */
    private fun setErrorMessageAndVisibility(errorVisibility: Int, errorText: String) {
        passView.findViewById<CustomTextView>(R.id.textViewAmountError).apply {
            visibility = errorVisibility
            text = errorText
        }
    }

    /**
     * True only when the mobile field holds at least Constant.DING_MIN_LENGTH characters; null
     * text counts as invalid.
     */
    private fun isValid(): Boolean {
        val mobileEdt = passView.findViewById<CustomEditText>(R.id.editTextMobile)
        val mobile = mobileEdt.text
        return mobile != null && mobile.length >= Constant.DING_MIN_LENGTH
    }
    
    /**
     * The colour follows the state: white when enabled and the dark colour when disabled, matching
     * the initial look set in setToolbar. Both enabled and clickable are switched together so taps
     * are ignored while disabled.
     */
    private fun setMenuNextEnabled(enabled: Boolean) {
        toolbar?.run {
            findViewById<CustomTextView>(R.id.tv_next)?.run {
                if (enabled)
                {
                    findViewById<CustomTextView>(R.id.tv_next).setTextColor(resources.getColor(R.color.white))
                }
                else
                {
                    findViewById<CustomTextView>(R.id.tv_next).setTextColor(resources.getColor(R.color.splashColorPrimaryDark))
                }
                findViewById<CustomTextView>(R.id.tv_next).setEnabled(enabled)
                findViewById<CustomTextView>(R.id.tv_next).setClickable(enabled)
            }
        }
    }

}
