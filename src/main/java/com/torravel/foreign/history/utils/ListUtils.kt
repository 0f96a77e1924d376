package com.torravel.foreign.history.utils

/** List helpers of the history and export code. */
object ListUtils {

    /** The items of both lists, each once: [first]'s order, then what only [second] has. */
    @JvmStatic
    fun <T> getTwoListSum(first: List<T>, second: List<T>): MutableList<T> = ArrayList(LinkedHashSet(first + second))
}
