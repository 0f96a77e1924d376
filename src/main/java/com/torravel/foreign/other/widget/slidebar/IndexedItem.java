/*
 * Entries that expose a numeric index id and a display name for indexing.
 */
package com.torravel.foreign.other.widget.slidebar;

import androidx.annotation.NonNull;

public interface IndexedItem {
    /**
     * 实体列表中索引位置
     */
    @NonNull
    int getIndexId();

    /**
     * 实体名称
     */
    @NonNull
    String getName();
}
