/*
 * Holds the one DAO for failed-payment records over a database, with its own copy of the master's
 * config so its identity cache belongs to this session alone; clear() empties that cache.
 */
package com.obriBex.sdk.Javabean;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig googlePayFailBeanDaoConfig;

    private final GooglePayFailBeanDao googlePayFailBeanDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type,
            Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig>
                    daoConfigMap) {
        super(db);

        // Cloned so that initIdentityScope below sets up this session's cache rather than the
        // config shared by every session from the same DaoMaster.
        googlePayFailBeanDaoConfig = daoConfigMap.get(
                GooglePayFailBeanDao.class).clone();
        googlePayFailBeanDaoConfig.initIdentityScope(type);

        googlePayFailBeanDao = new GooglePayFailBeanDao(
                googlePayFailBeanDaoConfig, this);

        registerDao(GooglePayFailBean.class, googlePayFailBeanDao);
    }

    public void clear() {
        googlePayFailBeanDaoConfig.clearIdentityScope();
    }

    public GooglePayFailBeanDao getGooglePayFailBeanDao() {
        return googlePayFailBeanDao;
    }

}
