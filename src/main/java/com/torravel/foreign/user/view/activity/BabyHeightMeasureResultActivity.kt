package com.torravel.foreign.user.view.activity

import com.torravel.foreign.user.presentationImpl.BabyHeightMeasureResultPresenterImpl

/**
 * The companion is a function type, so the class name works as a presenter factory.
 */
class BabyHeightMeasureResultActivity{
    // Supplies a new presenter instance each time it is invoked
    companion object PresenterFactory : () -> BabyHeightMeasureResultPresenterImpl {
        override fun invoke() = BabyHeightMeasureResultPresenterImpl()
    }
}
