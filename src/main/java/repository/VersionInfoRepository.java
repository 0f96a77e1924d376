/*
 * Stores a single version name by always working on the record with the lowest id. Reads return
 * that record's name, and saves overwrite it or create a record when there is none. Both methods
 * run the same ascending-id query and fetch the whole list, so any rows after the first are
 * ignored.
 */
package repository;

import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.version.dao.VersionInfoDao;

import java.util.List;

import entity.VersionInfo;

public class VersionInfoRepository {

    private VersionInfoDao versionInfoDao;

    public VersionInfoRepository() {
        versionInfoDao = DaoManager.INSTANCE.getVersionInfoDao();
    }

    /**
     * 获取按 id 升序排列的第一条记录中的版本名称，没有记录时返回 null
     */
    public String getVersionName() {
        List<VersionInfo> list = versionInfoDao.queryBuilder().orderAsc(VersionInfoDao.Properties.Id).build().list();
        if (null != list && list.size() > 0) {
            VersionInfo versionInfo = list.get(0);
            // A null first element is treated the same as an empty table.
            if (null != versionInfo) {
                return versionInfo.getVersionName();
            }
        }
        return null;
    }

    /**
     * 将版本名称写入按 id 升序排列的第一条记录（没有记录时新建），写入成功返回 true
     */
    public boolean saveVersionName(String versionName) {
        boolean success;
        List<VersionInfo> list = versionInfoDao.queryBuilder().orderAsc(VersionInfoDao.Properties.Id).build().list();
        VersionInfo versionInfo = null;
        if (null != list && list.size() > 0) {
            versionInfo = list.get(0);
        }
        // A newly created record keeps a null id and an unset version code; only the name is
        // filled in.
        if (null == versionInfo) {
            versionInfo = new VersionInfo();
        }
        versionInfo.setVersionName(versionName);
        // A return value of -1 from insertOrReplace is the only failure signal checked here.
        success = (versionInfoDao.insertOrReplace(versionInfo) != -1);
        return success;
    }
}
