package com.obriBex.sdk.Javabean;

import java.util.Map;

import org.greenrobot.a.c.d;
import org.greenrobot.a.c_2;
import org.greenrobot.a.d.a_2;

public class DaoSession extends c_2 {

    private final a_2 googlePayFailBeanDaoConfig;

    private final GooglePayFailBeanDao googlePayFailBeanDao;

    public DaoSession(org.greenrobot.a.b.a_2 db, d type,
            Map<Class<? extends org.greenrobot.a.a_2<?, ?>>, a_2>
                    daoConfigMap) {
        super(db);

        // If GooglePayFailBeanDao was not registered in DaoMaster, get returns null and this line
        // throws NullPointerException.
        googlePayFailBeanDaoConfig = daoConfigMap.get(
                GooglePayFailBeanDao.class).a();
        googlePayFailBeanDaoConfig.a(type);

        googlePayFailBeanDao = new GooglePayFailBeanDao(
                googlePayFailBeanDaoConfig, this);

        registerDao(GooglePayFailBean.class, googlePayFailBeanDao);
    }

    /**
     * Acts only on this session's GooglePayFailBeanDao config.
     */
    public void clear() {
        googlePayFailBeanDaoConfig.c();
    }

    public GooglePayFailBeanDao getGooglePayFailBeanDao() {
        return googlePayFailBeanDao;
    }

}
