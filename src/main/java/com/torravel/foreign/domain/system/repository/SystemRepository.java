package com.torravel.foreign.domain.system.repository;

import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.system.dao.RemindDao;

import java.util.List;

import remind.Remind;

import io.reactivex.Observable;

/**
 * Local reads for SystemCase: the reminders kept in the database.
 */
public class SystemRepository {

    private RemindDao dao() {
        return DaoManager.instance().getRemindDao();
    }

    /** The reminders of one type, in the order they were saved. */
    public Observable<List<Remind>> fetchByType(int type) {
        return Observable.fromCallable(() -> dao().queryBuilder()
                .where(RemindDao.Properties.Type.eq(type))
                .orderAsc(RemindDao.Properties.Id)
                .list());
    }

    /** The reminder at a position (0 first) of all saved ones; errors when there is none. */
    public Observable<Remind> fetchByIndex(int index) {
        return Observable.fromCallable(() -> dao().queryBuilder()
                .orderAsc(RemindDao.Properties.Id)
                .offset(index)
                .limit(1)
                .unique());
    }
}
