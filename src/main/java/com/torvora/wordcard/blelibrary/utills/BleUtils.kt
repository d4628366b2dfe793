/*
 * Holds stateless Bluetooth and device helpers. They check BLE support and whether Bluetooth is
 * on, ask the system to enable it, and detect replacement characters in decoded text. They also
 * split separator-delimited strings, check location providers and navigation-bar presence, and map
 * connection status codes. The members are independent of each other. The result of openBle4Result
 * arrives later, through the caller's onActivityResult under REQUEST_OPEN_BLUETOUCH.
 */
package com.torvora.wordcard.blelibrary.utills

import android.annotation.SuppressLint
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

object BleUtils {

    /**
     * Request code used by both openBle4Result overloads; callers match it in onActivityResult.
     */
    const val REQUEST_OPEN_BLUETOUCH = 666

    /**
     * 判断硬件地址是否正确
     */
    fun checkBleMacAdddress(bleAddress: String): Boolean {

        return BluetoothAdapter.checkBluetoothAddress(bleAddress)
    }

    /**
     * 检查手机蓝牙开启状态
     * @param context
     * @return -2 不支持蓝牙   -1未开启  0 已开启
     */
    fun checkBleState(context: Context): Int {
        // Starts as 0 and is only lowered to -1 when the adapter is off. Both -2 exits run first,
        // so an unsupported phone never reports -1.
        var phoneBleState = 0
        // 1.判断是否支持蓝牙设备
        if (!context.packageManager//1.判断是否支持蓝牙设备
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {//检测是否支持蓝牙设备
            return -2
        }
        val bluetoothAdapter = getBluetoothAdapter()
        // 2.检查设备是否有蓝牙硬件
        if (bluetoothAdapter == null) {
            return -2
        }
        // 3.检查蓝牙是否开启
        if (!bluetoothAdapter.isEnabled) {
            phoneBleState = -1
        }
        return phoneBleState
    }

    /**
     * 开启蓝牙，Result回调
     */
    fun openBle4Result(activity: Activity): Boolean {
        // Returns true at once when Bluetooth is already on. Otherwise it shows the system enable
        // prompt and returns false, so the caller must wait for the result callback.
        return if (!getBluetoothAdapter()!!.isEnabled) {// 蓝牙未开启，则开启蓝牙
            val enabler = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            activity.startActivityForResult(enabler, REQUEST_OPEN_BLUETOUCH)
            false
        } else {
            true
        }

    }

    /**
     * 开启蓝牙，Result回调
     */
    fun openBle4Result(fragment: Fragment): Boolean {
        return if (!getBluetoothAdapter()!!.isEnabled) {// 蓝牙未开启，则开启蓝牙
            val enabler = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            fragment.startActivityForResult(enabler, REQUEST_OPEN_BLUETOUCH)
            false
        } else {
            true
        }

    }


    /**
     * 获取蓝牙适配器
     */
    fun getBluetoothAdapter(): BluetoothAdapter {
        return BluetoothAdapter.getDefaultAdapter()
    }

    /**
     * 用于检测乱码
     */
    @SuppressLint("SuspiciousIndentation")
    fun pattern(str: String?): Boolean {
        // Returns false for null and for strings shorter than two characters. Otherwise it
        // compares one-character substrings with U+FFFD, the character a decoder substitutes for
        // invalid bytes. For example, with a, U+FFFD, b, the check at i = 2 reads index 1 and
        // returns true.
        if (str == null) {
            return false
        } else {
            val n = str.length
            if (1 < n) {
                var i = 1
                while (true) {
                    val na = i - 1
                    val s = str.substring(na, i)
                    if (s == "\uFFFD") {
                        return true
                    }

                    if (i + 1 >= n) {
                        return false
                    }

                    ++i
                }
            } else {
                return false
            }
        }
    }

    /**
     * 按分隔符key拆分data，返回第number段（0、1、2 为前三段，其余为第三个分隔符之后的全部内容）
     */
    fun analysis(data: String, number: Int, key: String): String {
        // If key is absent, indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
        // With key "#" and data "a#bc#d#rest", number 0 gives "a", 1 gives "bc", 2 gives "d", and
        // anything else gives "rest".
        if (number == 0) {
            return data.substring(0, data.indexOf(key))
        }
        if (number == 1) {
            val rest = data.substring(data.indexOf(key) + key.length)
            return rest.substring(0, rest.indexOf(key))
        }
        return if (number == 2) {
            val secondLength = analysis(data, 1, key).length
            // The offset is rebuilt from earlier field lengths. In the example, 1 + 2 + 2 = 5
            // skips "a#bc#" and leaves "d#rest".
            val rest = data.substring(analysis(data, 0, key).length + secondLength + key.length * 2)
            rest.substring(0, rest.indexOf(key))
        } else {
            // Any other number, negatives included, returns the text after the third separator. In
            // the example, 1 + 2 + 1 + 3 = 7 yields "rest".
            data.substring(
                analysis(data, 0, key).length + analysis(data, 1, key).length
                        + analysis(data, 2, key).length + key.length * 3
            )
        }
    }

    /**
     * 检查Gps是否打开
     */
    fun isOpenGPS(context: Context): Boolean {
        // Location counts as on when either the GPS or the network provider is enabled.
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 获取GPS信息
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        // 获取网络信息
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
        return gps || network
    }

    /**
     * 判断是否有导航栏
     */
    fun hasDeviceNavigationBar(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The context must be an Activity, or the cast throws. A real height larger than the
            // usable height means the system reserves part of the display, taken here as a
            // navigation bar.
            val d = (context as Activity).getWindowManager()
                .getDefaultDisplay()
            val realDisplayMetrics = Point()
            d.getRealSize(realDisplayMetrics)
            val realHeight = realDisplayMetrics.y
            val displayMetrics = Point()
            d.getSize(displayMetrics)
            val displayHeight = displayMetrics.y
            return realHeight != displayHeight
        } else {
            // Before API 17, a device with neither a permanent menu key nor a back key is assumed
            // to show on-screen buttons.
            val hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey()
            val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
            return !hasMenuKey && !hasBackKey
        }
    }


    /**
     * 手表连接状态转换  转化为调用方定义的连接状态
     */
    fun convertOtaConnectStatus(status: Int): Int {
        // Maps 1 to 3 and 2 to 1; any other code becomes 0.
        var result = 0
        when (status) {
            1 -> result = 3
            2 -> result = 1
        }
        return result
    }

    /**
     * 手表连接状态转换  转化为调用方定义的连接状态
     */
    fun convertWatchConnectStatus(status: Int): Int {
        // Same mapping as convertOtaConnectStatus.
        var result = 0
        when (status) {
            1 -> result = 3
            2 -> result = 1
        }
        return result
    }

}
