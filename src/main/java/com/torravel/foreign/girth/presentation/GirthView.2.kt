package com.torravel.foreign.girth.presentation

import com.torravel.foreign.base.BasePresenter

interface GirthView : BasePresenter.View{
    fun setTitleRes(titleRes:Int)
}
