/*
 * Stateless helpers for Bluetooth LE checks, a location-provider check, a navigation-bar
 * heuristic, delimiter-based string splitting and whole-file reading. checkBleState reports one of
 * the three CHECK_BLE_STATE codes. openBle4Result opens the system enable prompt with
 * REQUEST_OPEN_BLUETOUCH, so the host activity or fragment must match that code when the result
 * comes back. No method shares mutable state.
 */
package com.youdao.wordcard.sdk.utills

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.location.LocationManager
import android.os.Build
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

object BleUtils {

    /**
     * Negative codes mean BLE is unusable right now: -2 for no LE feature, -1 for an adapter that
     * is switched off.
     */
    const val CHECK_BLE_STATE_NOT_SUPPORT_OF_DEVICE = -2
    const val CHECK_BLE_STATE_BLE_CLOSE_OF_DEVICE = -1

    const val CHECK_BLE_STATE_BLE_OPEN_OF_DEVICE = 0


    /**
     * Request code for the enable-Bluetooth prompt; onActivityResult compares against it to learn
     * the user's choice.
     */
    const val REQUEST_OPEN_BLUETOUCH = 666

    // ****************************************************** 各种检测 ******************************************************************

    fun checkBleMacAdddress(bleAddress: String): Boolean {
        // The platform check accepts only the upper-case colon-separated form, such as
        // "00:11:22:AA:BB:CC".
        return BluetoothAdapter.checkBluetoothAddress(bleAddress)
    }

    fun checkBleState(context: Context): Int {
        // The feature check comes first, so a device without LE support reports -2 before any
        // adapter is queried.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return CHECK_BLE_STATE_NOT_SUPPORT_OF_DEVICE
        }
        val mBLEAdapter = getBluetoothAdapter() ?: return CHECK_BLE_STATE_NOT_SUPPORT_OF_DEVICE

        if (!mBLEAdapter.isEnabled) {
            return CHECK_BLE_STATE_BLE_CLOSE_OF_DEVICE
        }
        return CHECK_BLE_STATE_BLE_OPEN_OF_DEVICE
    }


    /**
     * Returns true when Bluetooth is already on; otherwise it shows the system prompt and returns
     * false, and the outcome arrives later as an activity result.
     */
    fun openBle4Result(activity: Activity): Boolean {
        if (!getBluetoothAdapter().isEnabled) {
            activity.startActivityForResult(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                REQUEST_OPEN_BLUETOUCH
            )
            return false
        }
        return true
    }

    /**
     * Same as the Activity variant, but the result is delivered to the fragment's
     * onActivityResult.
     */
    fun openBle4Result(fragment: Fragment): Boolean {
        if (!getBluetoothAdapter().isEnabled) {
            fragment.startActivityForResult(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                REQUEST_OPEN_BLUETOUCH
            )
            return false
        }
        return true
    }


    fun getBluetoothAdapter(): BluetoothAdapter {
        return BluetoothAdapter.getDefaultAdapter()
    }


    fun pattern(str: String?): Boolean {  //检查字符串（不含最后一个字符）中是否含有替换字符 U+FFFD
        if (str == null) {
            return false
        }
        val length = str.length
        var i = 1
        if (1 < length) {
            while (true) {
                val i2 = i + 1

                val substring = str.substring(i - 1, i)
                if ("\ufffd" == substring) {
                    return true
                }
                // The loop stops once the next index reaches the length, so the final character is
                // never examined.
                if (i2 >= length)
                    return false
                else {
                    i = i2
                }
            }
        }

        return false
    }

    /**
     * @param key 分割时的分割符
     * @param number 0、1、2 代表取对应的分段，其他值取第三个分割符之后的剩余部分
     */
    fun analysis(data: String, number: Int, key: String): String {
        // Each branch relies on indexOf finding the key; if it is missing, indexOf gives -1 and
        // substring throws. Example: data "a,b,c,d,e" with key "," gives "a", "b" and "c" for 0 to
        // 2, and "d,e" for any other number.
        var str = ""
        if (number == 0) {
            str = data.substring(0, data.indexOf(key))
        } else if (number == 1) {
            str = data.substring(data.indexOf(key) + key.length)
            str = str.substring(0, str.indexOf(key))
        } else if (number == 2) {
            // Skips fields 0 and 1 plus two keys by recomputing their lengths: 1+1+2 = 4 leaves
            // "c,d,e".
            val substring = data.substring(
                analysis(data, 0, key).length
                        + analysis(data, 1, key).length + key.length * 2
            )
            str = substring.substring(0, substring.indexOf(key))
        } else {
            // Skips three fields and three keys (1+1+1+3 = 6) and returns the rest unsplit.
            str = data.substring(
                (analysis(data, 0, key).length
                        + analysis(data, 1, key).length
                        + analysis(data, 2, key).length + key.length * 3)
            )
        }
        return str
    }

    fun isOpenGPS(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // GPS或基站定位,只要其中一个开启即可.
        if (gps || network){
            return true
        }
        return false
    }

    /**
     * On API 17 and above, a usable display height smaller than the real height (for example 2280
     * vs 2400) is read as a navigation bar. Below 17, a bar is assumed when there is neither a
     * permanent menu key nor a back key. The context must be an Activity or the cast throws.
     */
    fun hasDeviceNavigationBar(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= 17) {
            val display = (context as Activity).windowManager.defaultDisplay
            val point1 = Point()
            val point2 = Point()
            display.getSize(point1)
            display.getRealSize(point2)
            return point2.y != point1.y
        } else {
            val hasMenuKey = ViewConfiguration.get(context as Activity).hasPermanentMenuKey()
            val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
            return if (hasMenuKey || hasBackKey) false else true
        }
    }

    /**
     * Returns null if the file is missing or a read fails. The stream is opened outside the try,
     * so an open failure propagates to the caller.
     */
    fun getByteArrayFromFile(file: File): ByteArray? {
        if (!file.exists()) return null
        val baos = ByteArrayOutputStream()
        val fis = FileInputStream(file)
        var ret: ByteArray? = null
        try {
            val temp = ByteArray(1024)
            var read: Int
            // read returns -1 at end of file; only the count actually read is copied, because the
            // last chunk is usually partial.
            while (fis.read(temp).also { read = it } != -1) {
                baos.write(temp, 0, read)
            }
            ret = baos.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fis.close()
        }
        return ret
    }

    /**
     * Maps status 1 to 3 and 2 to 1; every other input maps to 0.
     */
    fun convertWatchConnectStatus(status: Int): Int {
        var state = 0
        when (status) {
            1 -> state = 3
            2 -> state = 1
            else -> {}
        }
        return state
    }

    /**
     * Uses the same mapping as convertWatchConnectStatus: 1→3, 2→1, anything else→0.
     */
    fun convertOtaConnectStatus(status: Int): Int {
        var state = 0
        when (status) {
            1 -> state = 3
            2 -> state = 1
            else -> {}
        }
        return state
    }
}
