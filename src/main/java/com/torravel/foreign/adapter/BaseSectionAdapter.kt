package com.torravel.foreign.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of sections, each a title row followed, while the section is open, by its rows. Title
 * and row views come from holders the factories make per view type; defaultState tells whether a
 * section starts open; rows gives a section's rows. Tapping a title opens or closes its section.
 */
open class BaseSectionAdapter<Section, Row>(
        sections: List<Section>,
        val sectionHolderConverterFactory: (Int) -> SectionHolder<Section>,
        val sectionViewTypeFactory: (Section, Int) -> Int = { _, _ -> defaultSectionViewType() },
        val defaultState: (Section, Int) -> Boolean = { _, _ -> true },
        val rows: (Section, Int) -> List<Row> = { _, _ -> listOf() },
        val rowHolderConverterFactory: (Int) -> RowHolder<Section, Row> = { DefaultRowHolder() },
        val rowViewTypeFactory: (Section, Int, Row, Int) -> Int = { _, _, _, _ -> defaultRowViewType() }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val sections: ArrayList<Section> = ArrayList(sections)
    private val expanded = ArrayList<Boolean>()
    private val sectionRows = ArrayList<List<Row>>()

    /** One shown line: a section's title (rowIndex -1) or one of its rows. */
    private class Line(val sectionIndex: Int, val rowIndex: Int)

    private val lines = ArrayList<Line>()

    private class SectionViewHolder<Section>(val holder: SectionHolder<Section>, view: View) : RecyclerView.ViewHolder(view)

    private class RowViewHolder<Section, Row>(val holder: RowHolder<Section, Row>, view: View) : RecyclerView.ViewHolder(view)

    init {
        for (i in this.sections.indices) {
            expanded.add(defaultState(this.sections[i], i))
        }
        rebuildRows()
    }

    /** Reads every section's rows again and lays out the shown lines. */
    fun rebuildRows() {
        while (expanded.size < sections.size) {
            expanded.add(defaultState(sections[expanded.size], expanded.size))
        }
        while (expanded.size > sections.size) {
            expanded.removeAt(expanded.size - 1)
        }
        sectionRows.clear()
        for (i in sections.indices) {
            sectionRows.add(rows(sections[i], i))
        }
        layoutLines()
    }

    private fun layoutLines() {
        lines.clear()
        for (i in sections.indices) {
            lines.add(Line(i, -1))
            if (expanded[i]) {
                for (r in sectionRows[i].indices) {
                    lines.add(Line(i, r))
                }
            }
        }
    }

    fun notifyDataChanged() {
        notifyDataSetChanged()
    }

    /** Inserts sections at index (-1: after the last one), each opened or closed by state. */
    fun appendSections(data: List<Section>, index: Int, state: (Section, Int) -> Boolean) {
        val at = if (index < 0 || index > sections.size) sections.size else index
        sections.addAll(at, data)
        for (i in data.indices) {
            expanded.add(at + i, state(data[i], at + i))
        }
        rebuildRows()
        notifyDataChanged()
    }

    fun isExpanded(sectionIndex: Int): Boolean = expanded[sectionIndex]

    fun setExpanded(sectionIndex: Int, open: Boolean) {
        expanded[sectionIndex] = open
        layoutLines()
        notifyDataChanged()
    }

    override fun getItemCount(): Int = lines.size

    override fun getItemViewType(position: Int): Int {
        val line = lines[position]
        val section = sections[line.sectionIndex]
        return if (line.rowIndex < 0) SECTION_TYPES + sectionViewTypeFactory(section, line.sectionIndex)
        else rowViewTypeFactory(section, line.sectionIndex, sectionRows[line.sectionIndex][line.rowIndex], line.rowIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType >= SECTION_TYPES) {
            val holder = sectionHolderConverterFactory(viewType - SECTION_TYPES)
            SectionViewHolder(holder, holder.createItemView(parent.context))
        } else {
            val holder = rowHolderConverterFactory(viewType)
            RowViewHolder(holder, holder.createItemView(parent.context))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val line = lines[position]
        val section = sections[line.sectionIndex]
        if (viewHolder is SectionViewHolder<*>) {
            val holder = viewHolder.holder as SectionHolder<Section>
            holder.bind(section, line.sectionIndex, expanded[line.sectionIndex])
            viewHolder.itemView.setOnClickListener {
                setExpanded(line.sectionIndex, holder.onSectionClick(section, line.sectionIndex, expanded[line.sectionIndex]))
            }
        } else {
            val holder = (viewHolder as RowViewHolder<Section, Row>).holder
            val row = sectionRows[line.sectionIndex][line.rowIndex]
            holder.bind(section, line.sectionIndex, row, line.rowIndex)
            holder.onBound(section, line.sectionIndex, row, line.rowIndex)
            viewHolder.itemView.setOnClickListener { holder.onRowClick(section, line.sectionIndex, row, line.rowIndex) }
        }
    }

    companion object {
        /** Title view types are offset by this, so they never meet row view types. */
        private const val SECTION_TYPES = 1 shl 20

        fun defaultSectionViewType(): Int = 0

        fun defaultRowViewType(): Int = 0
    }
}
