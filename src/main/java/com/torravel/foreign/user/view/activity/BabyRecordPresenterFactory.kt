/*
 * Builds a new BabyRecordPresenterImpl on each invoke, for use wherever a no-argument function is
 * expected.
 */
package com.torravel.foreign.user.view.activity

import com.torravel.foreign.user.presentationImpl.BabyRecordPresenterImpl

internal object BabyRecordPresenterFactory : Function0<BabyRecordPresenterImpl> {
    override fun invoke(): BabyRecordPresenterImpl {
        return BabyRecordPresenterImpl()

    }


}
