/*
 * Tests the greenDAO DAO for GooglePayFailBean against a Robolectric SQLite file. The tests cover
 * a full insert, reload, update and delete cycle, replacement on the productId key, a null column,
 * and a schema upgrade that drops the data. Every dao() call opens a new session on the same file,
 * so each load reads the stored row.
 */
package com.obriBex.sdk.Javabean;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GooglePayFailBeanDaoTest {
    /**
     * Every session in a test opens this same file, so rows written through one dao() call are
     * seen by the next.
     */
    private static final String DB = "pay.db";
    private final Context context = RuntimeEnvironment.getApplication();

    /** A new session each time, so loads come from the database, not a session's cache. */
    private GooglePayFailBeanDao dao() {
        return DaoMaster.newDevSession(context, DB).getGooglePayFailBeanDao();
    }

    /**
     * Needs at least 13 values, in constructor order.
     */
    private static GooglePayFailBean bean(String... f) {
        return new GooglePayFailBean(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12]);
    }

    /**
     * Returns the fields in the same order bean() takes them, so an array built for bean() can be
     * compared with a loaded record.
     */
    private static String[] fields(GooglePayFailBean b) {
        return new String[] {b.getProductId(), b.getOrderId(), b.getServerId(), b.getPayTime(),
                b.getOrderMoney(), b.getUserId(), b.getRoleId(), b.getPayId(), b.getOptorId(),
                b.getSourceOrderId(), b.getPurchaseTime(), b.getPurchaseData(), b.getDataSignature()};
    }

    private static String[] values(String tag) {
        // Index 0 is productId and gets no tag, so every values() call uses the key "gem_100". For
        // example, values("old")[1] is "orderold".
        String[] v = {"gem_100", "order", "server", "payTime", "9.99", "user", "role", "pay",
                "optor", "sourceOrder", "purchaseTime", "{\"data\":1}", "signature"};
        for (int i = 1; i < v.length; i++) v[i] += tag;
        return v;
    }

    @Test
    public void storesReloadsUpdatesAndDeletesAFailedOrder() {
        String[] v = values("1");
        dao().insert(bean(v));
        // load takes the productId, the key.
        GooglePayFailBean loaded = dao().load("gem_100");
        assertArrayEquals(v, fields(loaded));

        loaded.setOrderMoney("19.99");
        dao().update(loaded);
        // Index 4 is orderMoney, the field changed above.
        v[4] = "19.99";
        assertArrayEquals(v, fields(dao().load("gem_100")));

        dao().delete(loaded);
        assertNull(dao().load("gem_100"));
        assertEquals(0, dao().count());
    }

    @Test
    public void productIdIsTheKey() {
        dao().insertOrReplace(bean(values("old")));
        // Same key, different other fields: the second call must replace the row, not add one.
        dao().insertOrReplace(bean(values("new")));
        assertEquals(1, dao().count());
        assertArrayEquals(values("new"), fields(dao().load("gem_100")));
    }

    @Test
    public void nullFieldIsStoredAsNull() {
        GooglePayFailBeanDao dao = dao();
        dao.insert(bean(values(""))); // the same insert statement is bound with every field first
        String[] v = values("");
        v[0] = "gem_200";
        // Index 1 is orderId, stored in the ORDER_ID column.
        v[1] = null;
        dao.insert(bean(v));
        assertArrayEquals(v, fields(dao().load("gem_200")));
        // Reads the raw column to show that SQL NULL is stored, not an empty string or the text
        // "null".
        try (Cursor c = dao.getDatabase().rawQuery(
                "SELECT ORDER_ID FROM GOOGLE_PAY_FAIL_BEAN WHERE productId = ?", new String[] {"gem_200"})) {
            assertTrue(c.moveToFirst());
            assertTrue(c.isNull(0));
        }
    }

    @Test
    public void higherSchemaVersionRecreatesTheTableEmpty() {
        dao().insert(bean(values("")));
        // Opening the file at a version one above the current schema makes SQLite's helper call
        // onUpgrade.
        int next = DaoMaster.SCHEMA_VERSION + 1;
        Database db = new DatabaseOpenHelper(context, DB, next) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // Hands the upgrade to greenDAO's DevOpenHelper, which drops and recreates the
                // tables. That is why the count below is 0.
                new DaoMaster.DevOpenHelper(context, DB).onUpgrade(db, oldVersion, newVersion);
            }
        }.getWritableDb();
        GooglePayFailBeanDao dao = new DaoMaster(db).newSession().getGooglePayFailBeanDao();
        assertEquals(0, dao.count());
        // The recreated table must still accept and return a full record.
        dao.insert(bean(values("")));
        assertArrayEquals(values(""), fields(dao.load("gem_100")));
    }
}
