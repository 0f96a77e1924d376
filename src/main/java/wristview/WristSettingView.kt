package wristview

import baseview.BaseView
import com.torravel.foreign.base.BasePresenter

/** The band settings hub: its rows, the camera, the wrist-raise switch and closing after an unbind. */
interface WristSettingView : BasePresenter.View, BaseView {

    fun showSettingItems(items: ArrayList<Any>)

    fun openCamera()

    fun onWristRecognitionChanged(isChecked: Boolean)

    fun closePage()
}
