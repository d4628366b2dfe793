/*
 * Holds mutable scan state: two identifier strings, a MAC address, and a LiveData scan status
 * starting at 0.
 */
package com.torvora.wordcard.blelibrary.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talsarel.module_base.ui.base.BaseViewModel

class BleLibScanViewModel : BaseViewModel() {
    var yid: String = "3"

    var deviceNo:String = "aaa"

    var macAddress: String = ""

    val scanStatus: MutableLiveData<Int> = MutableLiveData(0)
}
