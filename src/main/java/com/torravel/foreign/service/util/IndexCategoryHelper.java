package com.torravel.foreign.service.util;

import com.torravel.foreign.domain.other.config.ConfigStore;

/**
 * Which set of body indexes the H5 pages show, as stored under "index_category" (0 when unset).
 */
public class IndexCategoryHelper {

    public static final IndexCategoryHelper instance = new IndexCategoryHelper();

    public int getIndexCategory() {
        return ConfigStore.INSTANCE.getInt("index_category", 0, 0L);
    }
}
