/*
 * Builds an AmazingAdapter whose list holds the header object first and then the items, choosing
 * the header holder factory for headerViewType and the item factory for any other type.
 */
package com.torravel.foreign.adapter

class HeaderAdapter<H : Any, T : Any>(headData: H,
                          datas: List<T> = listOf(),
                          headerHolderConverterFactory:()->BaseHolder<H>,
                          holderConverterFactory:() ->
BaseHolder<T>)
    : AmazingAdapter<Any, Any>(mutableListOf<Any>().apply {
    add(headData)
    addAll(datas)
}, { i -> if (i == headerViewType) headerHolderConverterFactory() else holderConverterFactory() },
        {
            h,
             i ->
            when (i) {
                // Only index 0 maps to the header type, so the header must stay first in the list.
                0 -> headerViewType
                else -> headerViewType + 1
            }
        })
