/*
 * Builds the info screen: three tappable rows plus a line of app, build and device details. When
 * the view is created, the host activity's shared toolbar is switched to menu-and-title mode, and
 * the host is told which drawer item is showing. The host is only told if it implements
 * OnFragmentLoaded; onAttach stores it before onCreateView runs, and onDetach clears it. Taps go
 * through onClick, which reaches the web page screen or the contact screen through generated
 * navigation directions.
 */
package com.garlanor.posclient.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.garlanor.posclient.BuildConfig
import com.garlanor.posclient.R
import com.garlanor.posclient.interfaces.OnFragmentLoaded
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.SadadSettings

class InfoFragment : Fragment(), View.OnClickListener {

    /**
     * Set only when the host activity implements OnFragmentLoaded, so the call in onCreateView is
     * skipped for any other host.
     */
    private var onFragmentLoaded: OnFragmentLoaded? = null
    private lateinit var toolbar: Toolbar
    private lateinit var infoView: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        infoView = inflater.inflate(R.layout.fragment_info, container, false)
        setToolbar()
        inITViews(infoView)
        // Runs after the toolbar is set, so the host is told INFO only once this screen's title is
        // in place.
        onFragmentLoaded?.onFragmentLoaded(Constant.DrawerItems.INFO)
        return infoView
    }

    private fun inITViews(view: View) {
        view.findViewById<RelativeLayout>(R.id.rl_about_us).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.rl_faq).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.rl_contact_us).setOnClickListener(this)
        // Each %d needs an integer argument, or String.format throws; for example "1.2", 12,
        // "release", 3 and "x" give "Version 1.2(12)" and, on the next line, "release(3) x".
        view.findViewById<CustomTextView>(R.id.tvAppInfo).text = String.format(
            "Version %s(%d)\n%s(%d) %s",
            BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE,
            BuildConfig.BUILD_TYPE, SadadSettings.serverVersion, Build.PRODUCT
        )
    }

    /**
     * Needs an attached activity; without one, toolbar is never assigned and the apply below
     * throws on reading it.
     */
    private fun setToolbar() {
        (activity)?.apply {
            toolbar = this.findViewById(R.id.toolbar_actionbar)
        }
        toolbar.apply {
            findViewById<ImageView>(R.id.btnMenuBar).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.btnBack).visibility = View.GONE
            findViewById<CustomTextView>(R.id.tv_title).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.tv_next).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_detail).visibility = View.GONE
            findViewById<CustomTextView>(R.id.tv_title).text = getString(R.string.info)
        }
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so the !! inside each branch never
        // meets null.
        when (view?.id) {
            R.id.rl_about_us -> {
                openWebFragment(getString(R.string.about_us), Constant.about_url, view!!)
            }

            R.id.rl_faq -> {
                openWebFragment(getString(R.string.FAQ), Constant.help_url, view!!)
            }

            R.id.rl_contact_us -> {
                val action = InfoFragmentDirections.actionInfoFragmentToContactFragment()
                action.title = getString(R.string.contact_SADAD)
                Navigation.findNavController(view!!).navigate(action)
            }
        }
    }

    /**
     * Both web rows share this path; the title and URL ride on the generated directions as
     * arguments to the web view screen.
     */
    private fun openWebFragment(title: String, webUrl: String, view: View) {
        val directions = InfoFragmentDirections.actionInfoFragmentToInfoWebViewFragment()
        directions.title = title
        directions.webUrl = webUrl
        Navigation.findNavController(view).navigate(directions)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnFragmentLoaded) {
            onFragmentLoaded = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the fragment from holding the detached activity.
        onFragmentLoaded = null
    }
}
