/*
 * Shows terminals on an embedded map with markers and info windows, and opens a maps app for
 * directions when an info window is tapped. onCreateView sets the toolbar, hooks this fragment
 * into LocationSettingsManager and requests the map asynchronously. onMapReady stores the map and,
 * once location permission is settled, setUpMapIfNeeded configures it and calls getAllTerminals.
 * The view model response fills mTerminals, which initOtherViews turns into markers before fitting
 * the camera around them. LocationSettingsManager is connected in onStart and disconnected in
 * onStop. The first location fix recenters the camera once, guarded by isSet.
 */
package com.garlanor.posclient.ui.fragment

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.garlanor.posclient.R
import com.garlanor.posclient.SadadApplication
import com.garlanor.posclient.dto.request.TerminalJsonRequest
import com.garlanor.posclient.dto.response.Terminal
import com.garlanor.posclient.dto.response.TerminalsResponse
import com.garlanor.posclient.interfaces.MapFragmentListener
import com.garlanor.posclient.interfaces.OnFragmentLoaded
import com.garlanor.posclient.ui.activity.HomeActivity
import com.garlanor.posclient.ui.component.CustomTextView
import com.garlanor.posclient.ui.dialogues.CustomDialogue
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.ui.dialogues.ProgressDialog
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.ErrorCodes
import com.garlanor.posclient.utils.GoogleMapManager
import com.garlanor.posclient.utils.LocationSettingsManager
import com.garlanor.posclient.utils.PermissionUtils
import com.garlanor.posclient.viewmodel.TerminalViewModel

import java.util.ArrayList
import java.util.Locale

/**
 * Both location callback types, platform LocationListener and
 * LocationSettingsManager.ALocationListener, end in onALocationChanged. MapFragmentListener lets
 * GoogleMapManager reach the map through getMap.
 */
class AddMoneyFragment : Fragment(), MapFragmentListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, LocationSettingsManager.ALocationListener, LocationListener {

    private var mMap: GoogleMap? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Replaced by a fresh list on each successful terminal response, and read by initOtherViews to
     * draw markers.
     */
    var mTerminals = arrayListOf<Terminal>()
    private lateinit var viewModel: TerminalViewModel
    private lateinit var mMapFragment: SupportMapFragment
    private lateinit var toolbar: Toolbar
    /**
     * Rebuilt from scratch on every initOtherViews call; getCameraUpdateForMarkersBounds reads it
     * to fit the camera.
     */
    private var mMarkers = arrayListOf<Marker>()
    private var locationManager: LocationManager? = null
    /**
     * A val fixed at false, so the check on it in onMapReady always passes.
     */
    internal val isPermissionChecked: Boolean = false
    /**
     * Set only for INTERNAL_SERVER_ERROR; the response observer shows an error dialog whenever it
     * holds text.
     */
    var message = ""
    /**
     * Device position taken from the map's location layer when an info window is clicked; null
     * means no fix, which selects the geo: fallback.
     */
    private var from_loaction: Location? = null
    /**
     * Becomes true after the first location fix so that later fixes no longer move the camera.
     */
    private var isSet: Boolean = false
    private var onFragmentLoaded: OnFragmentLoaded? = null
    private var PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * onAttach runs before this, so onFragmentLoaded is already set when the host implements
     * OnFragmentLoaded. LocationSettingsManager is initialized with the application context only
     * if it has no client yet, so a view made again reuses the existing client.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        var view = inflater.inflate(R.layout.fragment_add_money, container, false)

        setToolbar()

        if (!LocationSettingsManager.existLocationClient()) {
            LocationSettingsManager.init(SadadApplication.getInstance())
        }

        LocationSettingsManager.setLocationListener(this)

        inITViews(view)

        onFragmentLoaded?.onFragmentLoaded(Constant.DrawerItems.WHERE_TO_ADD_MONEY)

        return view
    }

    /**
     * Paired with onStop, so location updates are connected only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        initLocationServices()
    }

    override fun onStop() {
        LocationSettingsManager.disconnect()
        super.onStop()
    }

    /**
     * locationManager is set only by showLastKnownLocation; if that never ran, the ?. call does
     * nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationManager?.removeUpdates(this)
    }

    /**
     * The view model is scoped to this fragment, so a view made again gets the same instance. Any
     * exception from GoogleMapManager.init is ignored, and the map is still requested.
     */
    private fun inITViews(view: View) {
        viewModel = ViewModelProviders.of(this).get(TerminalViewModel::class.java)
        progressDialog = ProgressDialog(context)
        MapsInitializer.initialize(activity)
        try {
            GoogleMapManager.getInstance().init(this)

        } catch (e: Exception) {

        }

        // The map is added as a child fragment, once: a view made again finds the one that the
        // fragment manager kept. mMap stays null until onMapReady is called, and every use of
        // the map checks for that.
        val keptMapFragment = childFragmentManager.findFragmentByTag("map") as SupportMapFragment?
        mMapFragment = keptMapFragment ?: SupportMapFragment.newInstance()
        if (keptMapFragment == null) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.mapContainer, mMapFragment, "map")
            fragmentTransaction.commit()
        }
        mMapFragment.getMapAsync(this)

    }

    /**
     * The toolbar belongs to the host activity, and the cast fails if the host is not a
     * HomeActivity. The menu button and title are shown; back, next and the detail row are hidden.
     */
    private fun setToolbar() {
        toolbar = (activity as HomeActivity).findViewById(R.id.toolbar_actionbar)
        toolbar.findViewById<ImageView>(R.id.btnMenuBar).visibility = View.VISIBLE
        toolbar.findViewById<ImageView>(R.id.btnBack).visibility = View.GONE
        toolbar.findViewById<CustomTextView>(R.id.tv_title).visibility = View.VISIBLE
        toolbar.findViewById<CustomTextView>(R.id.tv_next).visibility = View.GONE
        toolbar.findViewById<RelativeLayout>(R.id.rl_detail).visibility = View.GONE
        toolbar.findViewById<CustomTextView>(R.id.tv_title).text = getString(R.string.add_money)

    }

    /**
     * If the manager is already connected, the GPS strategy is set at once. Otherwise a callback
     * sets it when the connection completes; disconnection does nothing.
     */
    private fun initLocationServices() {
        // connect the location settings manager
        LocationSettingsManager.connect()
        if (LocationSettingsManager.isLocationManagerConnected()) {
            LocationSettingsManager.setLocationUpdatesStrategy(LocationSettingsManager.Strategy.GPS)
        } else {
            val locationManagerConnectionStatusCallback = object : LocationSettingsManager.LocationManagerConnectionStatusCallback {
                override fun onLocationManagerConnected() {
                    LocationSettingsManager.setLocationUpdatesStrategy(LocationSettingsManager.Strategy.GPS)
                }

                override fun onLocationManagerDisconnected() {

                }
            }
            LocationSettingsManager.setLocationManagerConnectionStatusCallback(locationManagerConnectionStatusCallback)
        }
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops receiving once the view is
     * destroyed. A null response means the request failed, and the dialog text then depends on
     * whether the network is available.
     */
    private fun getAllTerminals() {
        viewModel.inIT("api/v2/mob-ven-sdd", TerminalJsonRequest().body)
        viewModel.getAvailableTerminals().observe(viewLifecycleOwner, Observer<TerminalsResponse> { response ->
            if (response != null) {

                // SESSION_EXPIRED returns without a dialog. Any other code falls through to the
                // message check, which shows a dialog only if message already holds text.
                when (response!!.errorCode) {
                    ErrorCodes.NO_ERROR -> {
                        if (response!!.terminals != null) {
                            mTerminals = ArrayList()
                            mTerminals.addAll(response!!.terminals)
                            (activity as HomeActivity).runOnUiThread {
                                initOtherViews()
                            }
                            // showGPSDisabledAlertToUser does nothing unless location providers
                            // are off, so this prompts only when permission is granted but
                            // location is switched off.
                            if (PermissionUtils.hasSelfPermission(activity as HomeActivity, PERMISSIONS))
                                showGPSDisabledAlertToUser()
                        }
                        return@Observer
                    }
                    ErrorCodes.INTERNAL_SERVER_ERROR -> message = getString(R.string.internal_server_error)
                    ErrorCodes.SESSION_EXPIRED ->
                        return@Observer
                }

                if (message.isNotEmpty()) {
                    val errorDialog: ErrorDialog = ErrorDialog()
                    errorDialog.setTitle(getString(R.string.title_dialog))
                    errorDialog.setMessage(message)
                    errorDialog.setOkButtonListener(null)
                    // fragmentManager is null once the fragment is detached; the dialog is then
                    // skipped.
                    fragmentManager?.let { errorDialog.show(it, null) }
                    return@Observer
                }

            } else {
                // Tells apart no connectivity and a server that is not responding, for the dialog
                // text.
                if (!Constant.isNetworkAvailable(activity as HomeActivity)) {
                    val errorDialog: ErrorDialog = ErrorDialog()
                    errorDialog.setTitle(getString(R.string.title_dialog))
                    errorDialog.setMessage(getString(R.string.internet_not_connect))
                    errorDialog.setOkButtonListener(null)
                    fragmentManager?.let { errorDialog.show(it, null) }
                } else {
                    val errorDialog: ErrorDialog = ErrorDialog()
                    errorDialog.setTitle(getString(R.string.title_dialog))
                    errorDialog.setMessage(getString(R.string.service_unavailable))
                    errorDialog.setOkButtonListener(null)
                    fragmentManager?.let { errorDialog.show(it, null) }
                }
            }
        })
    }

    /**
     * Configures the map's UI and listeners, draws the terminal markers and loads the terminals.
     * Does nothing while the map is not ready yet.
     */
    private fun setUpMapIfNeeded() {
        if (mMap != null) {
            mMap!!.uiSettings.isCompassEnabled = false
            mMap!!.uiSettings.isZoomControlsEnabled = false


            mMap!!.setInfoWindowAdapter(MyInfoWindowAdapter())
            mMap!!.setOnInfoWindowClickListener(this)
            initOtherViews()

            getAllTerminals()
        }
    }


    /**
     * Turns the my-location layer back on after a pause. For example, returning from system
     * settings with location now on shows the blue dot and its button.
     */
    override fun onResume() {
        super.onResume()
        if (mMap != null) {
            if (PermissionUtils.hasSelfPermission(activity as HomeActivity, PERMISSIONS) && LocationSettingsManager.checkLocationProvidersAvailable()) {
                mMap?.isMyLocationEnabled = (true)
                mMap?.uiSettings?.isMyLocationButtonEnabled = true
            }
        }
    }


    /**
     * Both branches call setUpMapIfNeeded, so terminals load whether or not permission is granted;
     * a denial only adds a toast. The request code matches the one onMapReady uses.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == Constant.PERMISSION_GET_LOCATION) {
            if (PermissionUtils.verifyAllPermissions(grantResults)) {
                setUpMapIfNeeded()
            } else {
                setUpMapIfNeeded()
                Toast.makeText(activity, "Permission denied, functionality that depends on this permission will not work.", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Carries a terminal's name as title, its address as subtitle and its position, for
     * GoogleMapManager to place a marker.
     */
    class MarkerItem(val title: String, val subtitle: String, val coordinates: LatLng)

    /**
     * Inner class because it needs the fragment's activity for its inflater. getInfoWindow returns
     * null, so the map keeps its default window frame and asks getInfoContents for the inner view.
     */
    inner class MyInfoWindowAdapter : GoogleMap.InfoWindowAdapter {

        // Inflated once and reused for every marker; holds the "title" and "snippet" TextViews.
        private val myContentsView: View

        init {
            myContentsView = (activity as HomeActivity).layoutInflater.inflate(R.layout.custom_info_contents, null)
        }

        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        override fun getInfoContents(marker: Marker): View {
            val tvTitle = myContentsView.findViewById<TextView>(R.id.title)
            tvTitle.text = marker.title
            val tvSnippet = myContentsView.findViewById<TextView>(R.id.snippet)
            tvSnippet.text = marker.snippet
            return myContentsView
        }
    }

    /**
     * Called once from setUpMapIfNeeded, while mTerminals is still empty, and again after
     * terminals arrive. Markers that GoogleMapManager returns as null are not tracked and so do
     * not count toward the camera bounds.
     */
    fun initOtherViews() {
        (activity as HomeActivity).runOnUiThread {

            mMarkers = ArrayList<Marker>()

            for (terminal in mTerminals) {
                val coordinates = LatLng(java.lang.Double.valueOf(terminal.location.lat), java.lang.Double.valueOf(terminal.location.lon))
                val markerItem = MarkerItem(terminal.name, terminal.address, coordinates)
                val marker = GoogleMapManager.getInstance().addMarkerOnMap(markerItem)
                if (marker != null)
                    mMarkers.add(marker)

            }

            // The location layer is enabled only when providers are on, permission is held and
            // Play Services reports SUCCESS; otherwise Play Services shows its own error dialog
            // with request code 10.
            if (LocationSettingsManager.checkLocationProvidersAvailable()) {
                if (PermissionUtils.hasSelfPermission(activity as HomeActivity, PERMISSIONS)) {
                    val apiAvailability = GooglePlayServicesUtil.isGooglePlayServicesAvailable((activity as HomeActivity).baseContext)

                    if (apiAvailability != ConnectionResult.SUCCESS) {

                        GooglePlayServicesUtil.getErrorDialog(apiAvailability,
                                activity, 10).show()

                    } else {

                        if (mMap != null)
                            mMap!!.isMyLocationEnabled = (true)
                    }
                }
            }

            // With no markers there are no bounds to fit, and LatLngBounds.Builder.build would
            // throw on an empty builder.
            if (mMarkers.size == 0) return@runOnUiThread


            val wm = (activity as HomeActivity).getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)

            // Fit all markers into the screen area below the action bar
            if (mMap != null) {
                // Three marker heights are also kept free so that markers near the top edge stay
                // visible. For example, a 1920 px screen with a 168 px action bar and 100 px
                // markers gives 1920 − 168 − 300 = 1452 px.
                val bounds = getCameraUpdateForMarkersBounds(
                        size.y -
                                (activity as HomeActivity).getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material) -
                                GoogleMapManager.getInstance().markerHeight * 3)
                mMap!!.animateCamera(bounds)
            }

        }

    }

    /**
     * Asks for one fix from the best provider matching an empty Criteria, delivered on the main
     * thread to onLocationChanged. onDestroy removes this listener.
     */
    private fun showLastKnownLocation() {
        if (PermissionUtils.hasSelfPermission(activity as HomeActivity, PERMISSIONS)) {
            locationManager = (activity as HomeActivity).getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val criteria = Criteria()
            val providers = locationManager?.getBestProvider(criteria, true)
            locationManager?.requestSingleUpdate(criteria, this, Looper.getMainLooper())
        }

    }

    /**
     * The bounds cover every tracked marker, and the camera is fitted into a box the full screen
     * width wide and the given height tall, with zero padding.
     */
    private fun getCameraUpdateForMarkersBounds(height: Int): CameraUpdate {

        val builder = LatLngBounds.Builder()
        for (marker in mMarkers) {
            builder.include(marker.position)
        }
        val bounds = builder.build()
        val wm = (activity as HomeActivity).getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)

        val width = size.x
        return CameraUpdateFactory.newLatLngBounds(bounds, width, height, 0)
    }

    /**
     * Opens the system screen where the user switches location providers on.
     */
    fun startLocationSettingsActivity() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        (activity as HomeActivity).startActivity(intent)

    }

    /**
     * On API 23 and up, permission is checked at run time. If it is missing it is requested, and
     * setup then continues in onRequestPermissionsResult. Below API 23 the permission is granted
     * at install, so setup runs directly.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        mMap = googleMap
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionChecked) {
                if (PermissionUtils.hasSelfPermission(activity as HomeActivity, PERMISSIONS)) {
                    setUpMapIfNeeded()
                } else {
                    requestPermissions(PERMISSIONS, Constant.PERMISSION_GET_LOCATION)
                }
            }
        } else {
            setUpMapIfNeeded()
        }
    }

    /**
     * Returns null until onMapReady has run.
     */
    override fun getMap(): GoogleMap? {
        return mMap
    }

    /**
     * Required by LocationListener; provider and status changes are not handled.
     */
    override fun onProviderDisabled(provider: String) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

    }

    /**
     * Returns true only when the package is installed and its ApplicationInfo is enabled; a
     * NameNotFoundException returns false.
     */
    fun isPackageEnabled(packageName: String): Boolean {
        if (isPackageExisted(packageName)) {
            try {
                val pm = (activity as HomeActivity).getPackageManager()
                val ai = pm.getApplicationInfo(packageName, 0)
                return ai.enabled
            } catch (e: PackageManager.NameNotFoundException) {
                //expect never to happen
            }
        }
        return false
    }

    /**
     * Scans every installed application for an exact package name match.
     */
    fun isPackageExisted(packageName: String): Boolean {
        val pm = (activity as HomeActivity).getPackageManager()
        val apps = pm.getInstalledApplications(0)
        for (ai in apps) {
            if (ai.packageName == packageName) return true
        }
        return false
    }

    /**
     * With a known device position, opens a maps URL from that position to the marker. For
     * example, device 24.7,46.6 and marker 24.8,46.7 give saddr=24.7,46.6&daddr=24.8,46.7, pinned
     * to the Maps app when it is enabled.
     */
    override fun onInfoWindowClick(marker: Marker) {

        if (mMap != null)
            from_loaction = mMap!!.getMyLocation()

        val markerpostion = marker.position

        if (from_loaction != null) {
            val intent = Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?saddr=${from_loaction!!.latitude},${from_loaction!!.longitude}&daddr=${markerpostion.latitude},${markerpostion.longitude}"))
            val packageName = "com.google.android.apps.maps"
            if (isPackageEnabled(packageName))
                intent.setClassName(packageName, "com.google.android.maps.MapsActivity")
            (activity as HomeActivity).startActivity(intent)
        } else {
            // Create a Uri from an intent string. Use the result to create an Intent.
            val location = String.format(Locale.ENGLISH, "geo:%f,%f", markerpostion.latitude, markerpostion.longitude)
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale. %f
            // prints six decimals, for example geo:24.800000,46.700000.
            val gmmIntentUri = Uri.parse(location)

            // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
            val intent = Intent(android.content.Intent.ACTION_VIEW, gmmIntentUri)
            try {
                (activity as HomeActivity).startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText((activity as HomeActivity).getApplicationContext(), "Please install google maps to use this service", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * isSet becomes true even if the map is not ready yet, so a first fix that arrives before
     * onMapReady never moves the camera. The zoom comes from GoogleMapManager.
     */
    override fun onALocationChanged(location: Location) {
        if (!isSet) {
            val latitude = location.getLatitude()
            val longitude = location.getLongitude()
            val ltLng = LatLng(latitude, longitude)

            if (mMap != null)
                mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(ltLng, GoogleMapManager.getInstance().getCurrentZoom()))

            isSet = true
        }

    }

    /**
     * The prompt appears only when location providers are off and permission is held.
     */
    internal fun showGPSDisabledAlertToUser() {
        if (!LocationSettingsManager.checkLocationProvidersAvailable()) {

            if (PermissionUtils.hasSelfPermission(activity as HomeActivity, PERMISSIONS)) {

                val customDialog = CustomDialogue(activity as HomeActivity)
                customDialog.setClickListener(object : CustomDialogue.ButtonClickListner {
                    override fun onButtonClick(buttonType: Int) {
                        // Cancel and close only close the dialog. OK opens settings or enables
                        // the location layer.
                        if (buttonType == CustomDialogue.CLOSE_Click)
                            customDialog.dismiss()
                        else if (buttonType == CustomDialogue.CANCEL_Click)
                            customDialog.dismiss()
                        else if (buttonType == CustomDialogue.OK_Click) {

                            // Providers are checked again because the user may have switched
                            // location on while the dialog was open.
                            if (!LocationSettingsManager.checkLocationProvidersAvailable()) {
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                (activity as HomeActivity).startActivity(intent)
                            } else {
                                if (mMap != null) {
                                    mMap!!.setMyLocationEnabled(true)
                                    mMap!!.getUiSettings().setMyLocationButtonEnabled(true)
                                }

                            }
                            customDialog.dismiss()
                        }
                    }
                })
                customDialog.setTitle(resources.getString(R.string.attention))
                customDialog.setMessage(resources.getString(R.string.switch_on_location_kiosks_msg))
                customDialog.setPositivebuttontext(resources.getString(R.string.ok))
                customDialog.setStatusIcon(R.drawable.viva_question)
                customDialog.show()


            }
        }

    }


    /**
     * Platform fixes, such as the one requested in showLastKnownLocation, take the same path as
     * LocationSettingsManager fixes.
     */
    override fun onLocationChanged(location: Location) {
        onALocationChanged(location)
    }

    /**
     * The host is kept only if it implements OnFragmentLoaded. onDetach clears it so a detached
     * activity is not held.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentLoaded) {
            onFragmentLoaded = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        onFragmentLoaded = null
    }

}
