package com.torravel.foreign.adapter

import com.torravel.mvchelper.mvc.DataAdapter

/**
 * Starts from an empty section list, so content arrives only through onData.
 */
class SectionAdapter<Section, Row>(
        sectionHolderConverterFactory: (Int) -> SectionHolder<Section>,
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

    override fun onData(data: List<Section>,isRefresh:Boolean) {
        // A refresh replaces every section, and rows are rebuilt before notifying so listeners see
        // the new rows.
        if(isRefresh){
            sections.clear()
            sections.addAll(data)
            rebuildRows()
            notifyDataChanged()
        }else {
            // Otherwise data is appended after the existing sections, with defaultState passed
            // along.
            appendSections(data, -1, defaultState)
        }
    }

    // Returns the held list itself, so edits made through it skip rebuildRows and notification.
    override fun getData(): ArrayList<Section> {
        return sections
    }

    override fun isEmpty(): Boolean {
        return sections.isEmpty()
    }
}
