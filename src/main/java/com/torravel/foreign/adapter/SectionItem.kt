package com.torravel.foreign.adapter

/** A row item that SectionAdapter's default RowFactory makes; it carries no data of its own. */
class SectionItem<Section, Row>
