/*
 * Base view model that keeps the mobile number for Ding payment screens and clears it in
 * onCleared.
 */
package com.garlanor.posclient.ding.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

open class DingPaymentViewModel : ViewModel(){
    var obMobileNumber   =ObservableField<String?>()

    public override fun onCleared() {
        super.onCleared()
        obMobileNumber.set(null)
    }
}
