/*
 * Shows a contact screen whose button places a phone call, first configuring the host activity's
 * shared toolbar with a title from the navigation arguments. A tap checks the CALL_PHONE
 * permission: when held it calls straight away, otherwise it asks for it and
 * onRequestPermissionsResult either makes the call or shows a toast. On devices without telephony,
 * didPressCall shows an error dialog instead of starting any call intent.
 */
package com.garlanor.posclient.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.garlanor.posclient.R
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.component.CustomButton
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.PermissionUtils

/**
 * A simple [Fragment] subclass.
 */
class ContactSadadFragment : Fragment(), View.OnClickListener {

    private var infoView: View? = null
    private lateinit var toolbar: Toolbar
    /**
     * Stays null when the fragment has no arguments bundle, in which case the toolbar is left as
     * the previous screen set it.
     */
    private var args: ContactSadadFragmentArgs? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        infoView = inflater.inflate(R.layout.fragment_contact_sadad, container, false)
        inITViews(infoView!!)
        return infoView
    }

    /* -- initializing all widgical stuff --*/
    private fun inITViews(infoView: View) {
        // The toolbar is configured only when a title is present, so a missing title skips
        // setToolbar entirely.
        args = arguments?.let { ContactSadadFragmentArgs.fromBundle(it) }
        args?.title?.let {
            setToolbar(it)
        }
        infoView.findViewById<CustomButton>(R.id.btnPhoneCall).setOnClickListener(this)
    }

    private fun setToolbar(screenTitle: String) {
        // Requires the host to be HomeActivity, otherwise the cast throws; the toolbar belongs to
        // the activity, so these visibility changes stay on it after this fragment leaves unless
        // another screen resets them.
        toolbar = (activity as HomeActivity).findViewById(R.id.toolbar_actionbar)
        toolbar.let {

            // Initializing the toolbar elements
            val btnMenuBar = it.findViewById<ImageView>(R.id.btnMenuBar)
            btnMenuBar.visibility = View.GONE
            val btnBack = it.findViewById<ImageView>(R.id.btnBack)
            btnBack.visibility = View.VISIBLE
            val tvTitle = it.findViewById<CustomTextView>(R.id.tv_title)
            tvTitle.visibility = View.VISIBLE
            val tvNext = it.findViewById<CustomTextView>(R.id.tv_next)
            tvNext.visibility = View.GONE
            val rlDetail = it.findViewById<RelativeLayout>(R.id.rl_detail)
            rlDetail.visibility = View.GONE

            // setting the views
            val tv_title = it.findViewById<CustomTextView>(R.id.tv_title)
            tv_title.text = screenTitle
            // Back navigation is delegated to the activity rather than handled by the fragment.
            btnBack.setOnClickListener { activity?.onBackPressed() }
        }
    }

    /* -- variables for this fragment -- */
    val PERMISSIONS = arrayOf(Manifest.permission.CALL_PHONE)
    private var callIntent: Intent? = null
    
    /*-- Request permission from the user -- */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btnPhoneCall) {
            activity?.let { context ->
                if (PermissionUtils.hasSelfPermission(context, PERMISSIONS)) {
                    didPressCall(true)
                } else {
                    // Requesting through the fragment routes the answer to this fragment's
                    // onRequestPermissionsResult, matched by this request code.
                    requestPermissions(PERMISSIONS, Constant.PERMISSION_CALL_PHONE)
                }
            }
        }
    }

    /* -- create intent for call and start the activity -- */
    private fun didPressCall(permitted: Boolean) {
        activity?.let {
            if (it.packageManager != null && it.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                // ACTION_CALL dials immediately and needs CALL_PHONE; ACTION_DIAL only opens the
                // dialer with the number filled in and needs no permission.
                callIntent = if (permitted) {
                    Intent(Intent.ACTION_CALL)
                } else {
                    Intent(Intent.ACTION_DIAL)
                }
                callIntent?.data = Uri.parse("tel:5550100")
                it.startActivity(callIntent!!)
                // Returning here skips the error dialog below, which is reached only when there is
                // no activity or no telephony feature.
                return
            }
        }
        /*-- show feature not available message --*/
        val dialog = ErrorDialog()
        dialog.setMessage(resources.getString(R.string.call_feature_message))
        dialog.setTitle(resources.getString(R.string.title_dialog))
        dialog.setOkButtonListener(null)
        // The dialog is shown only while the fragment is attached and has a fragment manager;
        // otherwise nothing is displayed.
        fragmentManager?.let { dialog.show(it, null) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        /*-- check if permission granted, start call --*/
        if (requestCode == Constant.PERMISSION_CALL_PHONE) {
            // Only a full grant places the call; any denial shows the toast and leaves the call
            // unmade.
            if (PermissionUtils.verifyAllPermissions(grantResults)) {
                didPressCall(true)
            } else {
                Toast.makeText(
                    activity,
                    "Permission denied, app can not make phone call without this permission.", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }
}
