/*
 * Adapts BaseSectionAdapter to DataAdapter for a list of sections, starting empty and filled only
 * through setData. A refresh replaces every section and rebuilds rows before notifying. A
 * non-refresh call appends sections with the constructor's defaultState. The mutable lambda
 * properties hold per-section and per-row defaults of their own.
 */
package com.torravel.foreign.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torravel.mvchelper.mvc.DataAdapter

/**
 * Starts from an empty section list, so content arrives only through setData.
 */
class SectionAdapter<Section : Any, Row : Any>(
        sectionHolderConverterFactory: (Int) -> SectionHolder<Section> = {
            object : SectionHolder<Section>() {
                /**
                 * The fallback section holder makes a blank View and binds nothing, so sections
                 * show empty unless a factory is given.
                 */
                override fun createView(context: Context): View = View(context)
                override fun bind(section: Section, sectionIndex: Int, expanded: Boolean) {}
            }
        },
        sectionViewTypeFactory: (Section, Int) -> Int = { section, index ->
            BaseSectionAdapter.defaultSectionViewType()
        },
        defaultState:(Section,Int)->Boolean = { section, index -> true },
        rows: (Section, Int) -> List<Row> = { section, index -> listOf() },
        rowHolderConverterFactory: (Int) -> RowHolder<Section, Row> =  { DefaultRowHolder() },
        rowViewTypeFactory: (Section, Int, Row, Int) -> Int = { section, sectionIndex, row, rowIndex ->
            BaseSectionAdapter.defaultRowViewType()
        }
) : BaseSectionAdapter<Section, Row>(
        emptyList<Section>(),
        sectionHolderConverterFactory,
        sectionViewTypeFactory,
        defaultState, rows, rowHolderConverterFactory,
        rowViewTypeFactory,
        ),DataAdapter<List<Section>>{

    override fun setData(data: List<Section>,isRefresh:Boolean) {
        if(isRefresh){
            // Clearing and refilling keeps the same list instance that getData hands out.
            sections.clear()
            sections.addAll(data)
            // Rows are rebuilt before notifying so row positions match the new sections.
            rebuildRows()
            notifyDataChanged()
        }else {
            appendSections(data, -1, defaultState)
        }
    }

    // Returns the adapter's own sections list, so changes made by a caller alter the adapter's
    // contents without any notification.
    override fun getData(): ArrayList<Section> {
        return sections
    }

    override fun isEmpty(): Boolean {
        return sections.isEmpty()
    }

    // Both count defaults come from the companion and are zero.
    var SectionCount = { section: Section, currentSectionNo: Int -> defaultSectionCount }
    var SectionEnabled = { section: Section, currentSectionNo: Int -> true }
    //rows of a section, empty by default
    var RowList = { section: Section, currentSectionNo: Int -> listOf<Row>() }
    var RowFactory = { currentRowNo: Int -> SectionItem<Section, Row>() }
    var RowCounter = { section: Section, sectionNo: Int, row: Row, currentRowNo: Int -> defaultRowCount }
    //runs on the holder; the default binds nothing
    var RowBinder: ItemHolder.(data: Any, position: Int, view: View, parent: RecyclerView) -> Nothing? =
        { data, position, view, parent -> null }
    var RowEnabled = { section: Section, index: Int -> true }

    // Empty inner class that only serves as the receiver type of RowBinder.
    inner class ItemHolder

    companion object {
        val defaultSectionCount = 0
        val defaultRowCount = 0
    }
}
