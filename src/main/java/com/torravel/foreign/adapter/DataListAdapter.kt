package com.torravel.foreign.adapter

/**只具有显示列表的功能*/
open class DataListAdapter<T : Any>(datas: List<T> = listOf(),
                         holderConverterFactory: (viewType: Int) -> BaseHolder<out T>, viewTypeFactory: (T, Int)
->
Int)
    : AmazingAdapter<T, Nothing>(datas, holderConverterFactory, viewTypeFactory) {

}
