package db;

import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.version.dao.VersionInfoDao;

import entity.VersionInfo;

/**
 * Keeps the app version that last ran in the database (one row), so an upgrade can be told from
 * a plain start.
 */
public class CureMo {

    private static final long ROW_ID = 1L;

    public void saveVersion(String versionName) {
        VersionInfoDao dao = DaoManager.INSTANCE.getVersionInfoDao();
        VersionInfo info = dao.load(ROW_ID);
        if (info == null) {
            info = new VersionInfo(ROW_ID);
        }
        info.setVersionName(versionName);
        dao.insertOrReplace(info);
    }
}
