/*
 * Shows a web page inside the app, taking the URL and toolbar title from navigation arguments.
 * onCreateView inflates the layout and calls inITViews. inITViews sets up the shared toolbar when
 * a title was passed, then loads the URL into the WebView with JavaScript turned on.
 */
package com.garlanor.posclient.ui.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.garlanor.posclient.R
import com.garlanor.posclient.ui.component.CustomTextView

class WebViewInfoFragment : Fragment() {

    private lateinit var toolbar: Toolbar

    private var infoView: View? = null
    private var args: WebViewInfoFragmentArgs? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        try {
            infoView = inflater.inflate(R.layout.fragment_web_view_info, container, false)
            inITViews(infoView)
        } catch (e: Exception) {
            Toast.makeText(context, "Can't open this link", Toast.LENGTH_LONG).show()
        }
        return infoView
    }

    private fun inITViews(view: View?) {
        args = arguments?.let { WebViewInfoFragmentArgs.fromBundle(it) }
        args?.let {
            // The toolbar is changed only when a title was passed; otherwise it keeps whatever
            // state the previous screen left it in.
            it.title?.let { it1 -> setToolbar(it1) }
        }
        view?.let {
            // Setting a plain WebViewClient keeps link clicks loading inside this WebView instead
            // of handing them to another app.
            it.findViewById<WebView?>(R.id.webView)?.webViewClient = object : WebViewClient(){}
        }
        view?.let {
            it.findViewById<WebView?>(R.id.webView)?.settings?.javaScriptEnabled = true
        }
        view?.let {
            // Loading comes last, after the client and the JavaScript setting are in place, so the
            // first page already uses both.
            it.findViewById<WebView?>(R.id.webView)?.loadUrl(args?.webUrl)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    private fun setToolbar(title: String) {
        if (activity != null) {
            toolbar = activity!!.findViewById(R.id.toolbar_actionbar)
        }
        toolbar.findViewById<ImageView>(R.id.btnMenuBar).visibility = View.GONE
        toolbar.findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
        toolbar.findViewById<CustomTextView>(R.id.tv_title).visibility = View.VISIBLE
        toolbar.findViewById<CustomTextView>(R.id.tv_next).visibility = View.GONE
        // Unlike the service list screen, this screen also shows the title and hides the rl_detail
        // area of the shared toolbar.
        toolbar.findViewById<RelativeLayout>(R.id.rl_detail).visibility = View.GONE
        toolbar.findViewById<CustomTextView>(R.id.tv_title).text = title
        toolbar.findViewById<ImageView>(R.id.btnBack).setOnClickListener { activity?.onBackPressed() }
    }

    fun onButtonPressed(uri: Uri) {

    }
}
