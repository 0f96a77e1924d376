package com.torravel.foreign.other.widget.slidebar;

import enerOener00o.renvaTra_2;

/**
 * Implemented by Country, which returns its indexId and name.
 */
public interface IndexedItem {
    /**
     * 实体列表中索引位置
     */
    @renvaTra_2
    int getIndexId();

    /**
     * 实体名称
     */
    @renvaTra_2
    String getName();
}
