/*
 * Handles the answer to the old-credentials request sent by SplashFragment.getMposUser. On success
 * it stores the returned user name and password on the fragment, logs in with them through the
 * fragment's LoginUserViewModel, and hands the active user to getPreLoginData. A server error code
 * shows the server's message in an ErrorDialog. A failed call, an error status or an empty body
 * shows the generic service-unavailable dialog instead. All state goes through the fragment's
 * public fields, so later splash steps read apiUserName and apiUserPass from there.
 */
package com.garlanor.posclient.ui.fragment

import com.garlanor.posclient.R
import com.garlanor.posclient.dto.request.LoginUserJsonRequest
import com.garlanor.posclient.dto.response.MposCredentialsResponse
import com.garlanor.posclient.ui.activity.MainActivity
import com.garlanor.posclient.ui.dialogues.ErrorDialog
import com.garlanor.posclient.utils.DeviceIdUtil
import com.garlanor.posclient.utils.ErrorCodes

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MposCredentialsCallback(private val fragment: SplashFragment) : Callback<MposCredentialsResponse> {

    override fun onResponse(call: Call<MposCredentialsResponse>, response: Response<MposCredentialsResponse>) {
        // An error status or an empty body brings no answer: handled as a failed call.
        if (!response.isSuccessful || response.body() == null) {
            onFailure(call, IOException("HTTP ${response.code()} without an answer"))
            return
        }
        if (response.isSuccessful) {
            val responseBody: MposCredentialsResponse? = response.body()
            responseBody?.let {
                // Cleared first so a message from an earlier answer is not shown for this one.
                fragment.errorMessag = ""
                if (responseBody.errorCode == ErrorCodes.NO_ERROR) {
                    // Stored on the fragment so getPreLoginData registers with these credentials
                    // rather than the ones read from the encrypted file.
                    fragment.apiUserName = responseBody.username.toString()
                    fragment.apiUserPass = responseBody.password.toString()

                    fragment.loginUserViewModel.inIT("api/v2/mob-ven-sdd", LoginUserJsonRequest(
                        fragment.apiUserName,
                        DeviceIdUtil.findDeviceID(fragment.context),
                        fragment.apiUserPass,
                        null
                    ).body)
                    // Observed with the activity as lifecycle owner. A null active user is routed
                    // to onFailure, so it shows the same unavailable dialog as a failed call.
                    fragment.loginUserViewModel.activeUser.observe(fragment.activity as MainActivity, { activeUser ->
                        activeUser?.let { fragment.getPreLoginData(it) } ?: onFailure(call, IOException("No login answer"))
                    })
                } else {
                    fragment.hideProgressDialoge()

                    fragment.errorMessag = responseBody.errorMessage
                    if (fragment.errorMessag.isNotEmpty()) {
                        fragment.hideProgressDialoge()
                        val dialog = ErrorDialog()
                        dialog.setTitle(fragment.getString(R.string.title_dialog))
                        dialog.setMessage(fragment.errorMessag)
                        dialog.setOkButtonListener(fragment)
                        fragment.fragmentManager?.let { dialog.show(it, null) }
                    }
                }
            }

        }
    }

    /**
     * Shared end point for transport errors and for answers without a usable body.
     */
    override fun onFailure(call: Call<MposCredentialsResponse>, t: Throwable) {
        fragment.hideProgressDialoge()
        val dialog = ErrorDialog()
        dialog.setTitle(fragment.getString(R.string.title_dialog))
        dialog.setMessage(fragment.getString(R.string.service_unavailable))
        dialog.setOkButtonListener(fragment)
        fragment.fragmentManager?.let { dialog.show(it, null) }
    }
}
