/*
 * Keeps a coarse screen rotation in degrees, worked out from the accelerometer, in a process-wide
 * singleton that listens only between onResume and onPause calls. Each sensor event overwrites
 * mSensorRotation with 0, 90, 180 or 270, or with -1 when the tilt is unclear; it stays -1 until
 * the first event arrives.
 */
package com.youdao.wisdom.applet.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.youdao.baseapp.AppContext
import kotlin.math.abs

object SensorManagerAssist : SensorEventListener {

    private var mSensorManager: SensorManager? = AppContext.application().getSystemService(
        Context.SENSOR_SERVICE,
    ) as? SensorManager

    /**
     * Null when the device has no accelerometer, in which case onResume and onPause do nothing.
     */
    private var mSensor: Sensor? = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    var mSensorRotation = -1
        private set

    fun onResume() {
        mSensor?.let { mSensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    fun onPause() {
        if (mSensor != null) {
            mSensorManager?.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        mSensorRotation = calculateSensorRotation(event.values[0], event.values[1])
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * x and y are gravity components in m/s², so a magnitude above 6 means that axis is close to
     * vertical. For example, x=9.5 with y=1 falls in the first branch and gives 270, while x=3
     * with y=3 matches neither branch and gives -1.
     */
    private fun calculateSensorRotation(x: Float, y: Float): Int {
        return when {
            // x、y 横屏代表很明显（只有横屏或反向横屏两种情况）
            abs(x) > 6.0f && abs(y) < 4.0f -> {
                if (x > 6.0f) {
                    // landscape
                    270
                } else {
                    // reverse
                    90
                }
            }
            // x、y 竖屏代表很明显（只有竖屏或反向竖屏两种情况）
            abs(y) > 6.0f && abs(x) < 4.0f -> {
                if (y > 6.0f) {
                    // portrait
                    0
                } else {
                    // reverse
                    180
                }
            }
            // 无法判断当前屏幕方向
            else -> {
                // 表示不确定
                -1
            }
        }
    }

    interface OnSensorRotationChangeListener {
        fun onChanged(mSensorRotation: Int)
    }
}
