package com.torravel.foreign.adapter

import android.content.Context
import android.view.View

/** The title row of a section: makes its view and shows the section, open or closed. */
abstract class SectionHolder<Section> : ViewFactory {

    lateinit var view: View

    fun createItemView(context: Context): View {
        view = createView(context)
        return view
    }

    abstract fun bind(section: Section, sectionIndex: Int, expanded: Boolean)

    /** A tap on the title; by default it opens or closes the section. */
    open fun onSectionClick(section: Section, sectionIndex: Int, expanded: Boolean): Boolean = !expanded
}
