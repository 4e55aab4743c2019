package com.obriBex.sdk.Javabean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.a.b.b;
import org.greenrobot.a.b.f;
import org.greenrobot.a.b_2;
import org.greenrobot.a.c.d;

/**
 * Master of DAO (schema version 6): knows all DAOs.
*/
public class DaoMaster extends b_2 {
    /**
     * Passed to both DaoMaster and OpenHelper. Raising it makes DevOpenHelper.onUpgrade drop and
     * recreate every table, so all stored GOOGLE_PAY_FAIL_BEAN rows are lost.
     */
    public static final int SCHEMA_VERSION = 6;
    public DaoMaster(org.greenrobot.a.b.a_2 db) {
        super(db, SCHEMA_VERSION);
        // Each DAO must be registered here. DaoSession looks up its config in daoConfigMap by DAO
        // class, and an unregistered class makes that lookup return null.
        registerDaoClass(GooglePayFailBeanDao.class);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new f(db));
    }

    public DaoSession newSession() {
        return new DaoSession(db, d.Session, daoConfigMap);
    }

    public DaoSession newSession(d type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(org.greenrobot.a.b.a_2, boolean)} in {@link OpenHelper#onCreate(org.greenrobot.a.b.a_2)}
     */
    public static abstract class OpenHelper extends b {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.a.b.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false, so no IF NOT EXISTS is added, and the CREATE fails if the table
            // already exists.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.a.b.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so a missing table does not fail. The drop must come before
            // onCreate, whose CREATE has no IF NOT EXISTS.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static void createAllTables(org.greenrobot.a.b.a_2 db, boolean ifNotExists) {
        GooglePayFailBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(org.greenrobot.a.b.a_2 db, boolean ifExists) {
        GooglePayFailBeanDao.dropTable(db, ifExists);
    }

    /**
     * Opens the database through a {@link DevOpenHelper} and returns a new session on it.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper, DaoMaster and session, and nothing is cached between
        // calls.
        org.greenrobot.a.b.a_2 db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

}
