/*
 * Button listener for a MonitorCommonDialog: the right button dismisses the dialog, then finishes
 * the fragment; the left button does nothing.
 */
package com.youdao.aladdin.im.fragment

import com.youdao.hardware.common.widget.MonitorCommonDialog

class MonitorDialogButtonListener(private val dialog: MonitorCommonDialog, private val fragment: VideoCallFragment) : MonitorCommonDialog.OnButtonClickListener {

    override fun onRightButtonClick() {
        dialog.dismiss()
        fragment.finish()
    }

    override fun onLeftButtonClick() {

    }

}
