/*
 * Shows a screen where the user enters a mobile number for a recharge service, and enables the
 * activity toolbar's Next action only once the number is long enough. onCreateView inflates the
 * layout, sets up the shared toolbar, then binds the view model and views from the navigation
 * arguments. A text watcher on the number field calls isValid after each edit and feeds the result
 * to setMenuNextEnabled. Next navigates to the denomination screen with the view model's bundle,
 * and Back hides the keyboard and pops the screen.
 */
package com.garlanor.posclient.irecharge.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.databinding.FragmentIrechargePaymentNumberBinding
import com.garlanor.posclient.irecharge.viewmodel.IRechargeDenominationViewModel
import com.garlanor.posclient.irecharge.viewmodel.IRechargePaymentNumberViewModel
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.component.CustomEditText
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.filterServicesById

class IRechargePaymentNumberFragment : Fragment() {
    private lateinit var toolbar: Toolbar
    /**
     * Null when the fragment opens without arguments; then no service, icon, prefix or bundle
     * values reach the view model.
     */
    private var args: IRechargePaymentNumberFragmentArgs? = null
    private var binding: FragmentIrechargePaymentNumberBinding? = null
    private lateinit var viewModel: IRechargePaymentNumberViewModel

    private lateinit var passView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        passView = inflater.inflate(R.layout.fragment_irecharge_payment_number, container, false)
        // setToolbar must run before inITViews, because the text watcher added there calls
        // setMenuNextEnabled, which reads the lateinit toolbar. passView is assigned first, since
        // the Next click handler reads it.
        setToolbar()
        inITViews(passView)
        return passView
    }


    private fun inITViews(view: View) {

        args = arguments?.let { IRechargePaymentNumberFragmentArgs.fromBundle(it) }
        viewModel = ViewModelProviders.of(this).get(IRechargeDenominationViewModel::class.java)
        binding = DataBindingUtil.bind(view)
        // If binding fails, the arguments are not applied, but the text watcher and printer sizing
        // below still run.
        binding?.let {
            binding?.paymentNumberViewModel = viewModel
            binding?.executePendingBindings()
            args?.let {
                // The service is looked up in the application-wide service list only when the
                // arguments carry a serviceId.
                it.serviceId?.let { viewModel.service = filterServicesById(SadadApplication.mServiceList, it) }

                // Glide ties the load to the activity's lifecycle and shows the app logo both
                // while loading and when the icon fails to load.
                Glide.with(activity as HomeActivity)
                        .load(it.serviceIcon)
                        .placeholder(R.drawable.sadad_logo)
                        .error(R.drawable.sadad_logo)
                        .into(view.findViewById<ImageView>(R.id.ivTelecommunication))
                view.findViewById<CustomTextView>(R.id.textViewMobilePrefix).text = it.countryCode
                // All navigation arguments are handed to the view model as a Bundle, not only the
                // service id.
                viewModel.setBundleValues(it.toBundle())
            }
        }
        view.findViewById<CustomEditText>(R.id.editTextMobile).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable leaves the Next state as it was.
                s?.let {
                    if (isValid()) {
                        setMenuNextEnabled(true)
                    } else {
                        setMenuNextEnabled(false)
                    }
                }
            }
        })

        // Larger text and extra vertical padding apply only on devices where the application
        // reports a printer.
        if (SadadApplication.getInstance().printer != null) {
            view.findViewById<CustomTextView>(R.id.textViewMobilePrefix).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.payment_fragment_edt_text_size))
            view.findViewById<CustomEditText>(R.id.editTextMobile).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.payment_fragment_edt_text_size))
            val padding: Int = Constant.convertPixelsToDp(activity as HomeActivity, resources.getDimension(R.dimen.payment_fragment_padding)).toInt()
            // Padding is applied to the top and bottom only, so horizontal padding becomes zero.
            view.findViewById<CustomEditText>(R.id.editTextMobile).setPadding(0, padding, 0, padding)
        }

    }


    /**
     * Returns false when the field has no text. A number whose length equals I_RECHARGE_MIN_LENGTH
     * counts as valid, and one character fewer does not.
     */
    private fun isValid(): Boolean =
            passView.findViewById<CustomEditText>(R.id.editTextMobile).text?.let { it.length >= Constant.I_RECHARGE_MIN_LENGTH } ?: false


    /**
     * Colour, enabled and clickable state change together, so a disabled Next looks dimmed and
     * ignores taps. The null check skips everything when the toolbar has no tv_next view.
     */
    private fun setMenuNextEnabled(value: Boolean) {
        if (toolbar.findViewById<CustomTextView>(R.id.tv_next) != null) {
            if (value) {
                toolbar.findViewById<CustomTextView>(R.id.tv_next).setTextColor(resources.getColor(R.color.white))
            } else {
                toolbar.findViewById<CustomTextView>(R.id.tv_next).setTextColor(resources.getColor(R.color.splashColorPrimaryDark))
            }
            toolbar.findViewById<CustomTextView>(R.id.tv_next).isEnabled = value
            toolbar.findViewById<CustomTextView>(R.id.tv_next).isClickable = value
        }
    }

    /**
     * The toolbar belongs to the activity, so this replaces any Next and Back handlers a previous
     * screen set, and hides the menu button. Next starts dimmed and disabled until the text
     * watcher enables it.
     */
    private fun setToolbar() {
        activity?.let { toolbar = it.findViewById(R.id.toolbar_actionbar) }
        toolbar.findViewById<CustomTextView>(R.id.tv_next).visibility = VISIBLE
        toolbar.findViewById<CustomTextView>(R.id.tv_next).text = getString(R.string.next)
        toolbar.findViewById<ImageView>(R.id.btnMenuBar).visibility = GONE
        toolbar.findViewById<ImageView>(R.id.btnBack).visibility = VISIBLE
        toolbar.findViewById<CustomTextView>(R.id.tv_next).setTextColor(resources.getColor(R.color.splashColorPrimaryDark))
        toolbar.findViewById<CustomTextView>(R.id.tv_next).isEnabled = false
        toolbar.findViewById<CustomTextView>(R.id.tv_next).isClickable = false
        toolbar.findViewById<CustomTextView>(R.id.tv_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The nav controller is found from this fragment's root view. The denomination
                // screen receives the bundle built by the view model, not this fragment's own
                // arguments.
                Navigation.findNavController(passView).navigate(R.id.action_iRechargeNumberFragment_to_iRechargeDenominationFragment, viewModel.getBundleForDenominationList())
            }
        })
        toolbar.findViewById<ImageView>(R.id.btnBack).setOnClickListener({
            // The keyboard is hidden before going back, so it does not stay open over the previous
            // screen.
            Constant.hideKeyboardFrom(context, it)
            activity?.onBackPressed()
        })
    }

    companion object {
        const val MOBILE_NUMBER = "mobile-number"
    }

}
