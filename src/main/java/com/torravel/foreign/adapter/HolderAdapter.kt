package com.torravel.foreign.adapter

/**
 * 基于BaseHolder的列表适配器,实例化BaseHolder
 *
 * 只设置holderConverterFactory，其余参数使用默认值
 */
class HolderAdapter<T>(
    datas: List<T> = listOf(),
    holderConverterFactory: () -> BaseHolder<T>
) : AmazingAdapter<T, Nothing>(
    datas,
    { holderConverterFactory() }
)
