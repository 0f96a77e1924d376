package com.torravel.foreign.measure.view.fragment

import android.view.View

class FragmentActionClickHandler(private val fragment: MeasureFragment) :
    (View?) -> Unit {
    override fun invoke(view: View?) {
        // The clicked view is ignored; the fragment's presenter handles the action.
        fragment.actionPresenter().onActionClick()
    }
}
