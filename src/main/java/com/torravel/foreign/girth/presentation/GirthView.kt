/*
 * Screen contract through which the presenter delivers the filtered girth records and a title
 * resource id.
 */
package com.torravel.foreign.girth.presentation

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.girth.model.OnGirthModel

interface GirthView: BasePresenter.View{
    fun showGirths(list: ArrayList<OnGirthModel>)

    fun setTitleRes(titleRes:Int)
}
