package com.torravel.foreign.wrist.adapter

/** The stub the heart-rate zone bars keep for a zone without minutes, in bar units (of 100). */
object ProgressOffsetProvider {

    fun getOffset(): Int = 2
}
