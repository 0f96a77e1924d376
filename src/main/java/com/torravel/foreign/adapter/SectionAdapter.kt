package com.torravel.foreign.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SectionAdapter<Section : Any, Row : Any> {

    /**
     * Default reports zero sections, so nothing is counted until this lambda is replaced.
     */
    var SectionCount = { section: Section, currentSectionNo: Int -> defaultSectionCount }
    var SectionEnabled = { section: Section, currentSectionNo: Int -> true }
    //rows of a section, empty by default
    var RowList = { section: Section, currentSectionNo: Int -> listOf<Row>() }
    /**
     * Default ignores currentRowNo and returns a new item on every call.
     */
    var RowFactory = { currentRowNo: Int -> SectionItem<Section, Row>() }
    var RowCounter = { section: Section, sectionNo: Int, row: Row, currentRowNo: Int -> defaultRowCount }
    //runs on the holder; the default binds nothing
    var RowBinder: ItemHolder.(data: Any, position: Int, view: View, parent: RecyclerView) -> Nothing? =
        { data, position, view, parent -> null }
    var RowEnabled = { section: Section, index: Int -> true }

    /**
     * Inner, so every holder keeps a reference to its adapter; RowBinder runs with a holder as
     * receiver.
     */
    inner class ItemHolder

    companion object {
        val defaultSectionCount = 0
        val defaultRowCount = 0
    }
}
