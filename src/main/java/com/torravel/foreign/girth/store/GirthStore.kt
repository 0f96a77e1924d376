package com.torravel.foreign.girth.store

import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.base.http.ApiClient

/**
 * Subclasses share these handles; each is fetched once, on first access, not at construction.
 */
open class GirthStore {
    protected val girthMeasuredDataDao by lazy {
        DaoManager.instance().getGirthMeasuredDataDao()
    }

    protected val girthGoalDao by lazy {
        DaoManager.instance().getGirthGoalDao()
    }

    protected val apiConnection by lazy {
        ApiClient.getInstance()
    }

}
