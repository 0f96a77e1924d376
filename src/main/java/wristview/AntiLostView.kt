package wristview

import android.content.Context
import view.FlagsView

/** More-settings screen: shows the anti-lost and find-phone flags. */
interface AntiLostView : FlagsView {
    fun getContext(): Context
}
