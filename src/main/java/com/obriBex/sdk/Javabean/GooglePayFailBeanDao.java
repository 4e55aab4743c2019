/*
 * Maps GooglePayFailBean objects to rows of one SQLite table with thirteen text columns keyed by
 * productId. Properties fixes each field's position and column name, and createTable writes the
 * columns in that order. The two bindValues overloads fill statement parameters 1 to 13 in that
 * order, and the readEntity methods read cursor columns offset to offset+12 back the same way. All
 * four must change together when a field is added or moved. The greenDAO base class calls these
 * methods for inserts, updates, loads and key lookups.
 */
package com.obriBex.sdk.Javabean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "GOOGLE_PAY_FAIL_BEAN".
*/
public class GooglePayFailBeanDao extends AbstractDao<GooglePayFailBean, String> {

    public static final String TABLENAME = "GOOGLE_PAY_FAIL_BEAN";

    /**
     * Properties of entity GooglePayFailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Index 0 and the true flag make productId the primary key; unlike the other columns, its
         * database name is the field name productId itself, not an upper-case form, and queries by
         * column name must use it exactly.
         */
        public final static Property ProductId = new Property(0, String.class, "productId", true, "productId");
        /**
         * The first number is the column's slot: cursor reads use offset plus it, and statement
         * binding uses it plus one, so OrderId at 1 is read at offset+1 and bound to parameter 2.
         */
        public final static Property OrderId = new Property(1, String.class, "orderId", false, "ORDER_ID");
        public final static Property ServerId = new Property(2, String.class, "serverId", false, "SERVER_ID");
        public final static Property PayTime = new Property(3, String.class, "payTime", false, "PAY_TIME");
        public final static Property OrderMoney = new Property(4, String.class, "orderMoney", false, "ORDER_MONEY");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        public final static Property RoleId = new Property(6, String.class, "roleId", false, "ROLE_ID");
        public final static Property PayId = new Property(7, String.class, "payId", false, "PAY_ID");
        public final static Property OptorId = new Property(8, String.class, "optorId", false, "OPTOR_ID");
        public final static Property SourceOrderId = new Property(9, String.class, "sourceOrderId", false, "SOURCE_ORDER_ID");
        public final static Property PurchaseTime = new Property(10, String.class, "purchaseTime", false, "PURCHASE_TIME");
        public final static Property PurchaseData = new Property(11, String.class, "purchaseData", false, "PURCHASE_DATA");
        public final static Property DataSignature = new Property(12, String.class, "dataSignature", false, "DATA_SIGNATURE");
    }


    /**
     * Only the config is passed here, so a DAO built this way has no DaoSession; DaoSession uses
     * the two-argument form below.
     */
    public GooglePayFailBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public GooglePayFailBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "GOOGLE_PAY_FAIL_BEAN" (...), so repeating it does nothing; with false, SQLite rejects
        // it when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // productId is TEXT PRIMARY KEY NOT NULL, so every row needs a distinct non-null product
        // id, and a plain insert of a second row with the same id fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"GOOGLE_PAY_FAIL_BEAN\" (" +
                "\"productId\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: productId
                "\"ORDER_ID\" TEXT," + // 1: orderId
                "\"SERVER_ID\" TEXT," + // 2: serverId
                "\"PAY_TIME\" TEXT," + // 3: payTime
                "\"ORDER_MONEY\" TEXT," + // 4: orderMoney
                "\"USER_ID\" TEXT," + // 5: userId
                "\"ROLE_ID\" TEXT," + // 6: roleId
                "\"PAY_ID\" TEXT," + // 7: payId
                "\"OPTOR_ID\" TEXT," + // 8: optorId
                "\"SOURCE_ORDER_ID\" TEXT," + // 9: sourceOrderId
                "\"PURCHASE_TIME\" TEXT," + // 10: purchaseTime
                "\"PURCHASE_DATA\" TEXT," + // 11: purchaseData
                "\"DATA_SIGNATURE\" TEXT);"); // 12: dataSignature
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite fail; DevOpenHelper passes
        // true, so a database without the table can still be upgraded.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOOGLE_PAY_FAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GooglePayFailBean entity) {
        // Statements are reused across rows, so bindings left from the previous entity are cleared
        // first; a field that is null below then stays unbound and is written as NULL.
        stmt.clearBindings();
 
        String productId = entity.getProductId();
        if (productId != null) {
            // Parameter numbers start at 1, one above the Properties index: productId (index 0)
            // binds to 1 and dataSignature (index 12) binds to 13.
            stmt.bindString(1, productId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(3, serverId);
        }
 
        String payTime = entity.getPayTime();
        if (payTime != null) {
            stmt.bindString(4, payTime);
        }
 
        String orderMoney = entity.getOrderMoney();
        if (orderMoney != null) {
            stmt.bindString(5, orderMoney);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
 
        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(7, roleId);
        }
 
        String payId = entity.getPayId();
        if (payId != null) {
            stmt.bindString(8, payId);
        }
 
        String optorId = entity.getOptorId();
        if (optorId != null) {
            stmt.bindString(9, optorId);
        }
 
        String sourceOrderId = entity.getSourceOrderId();
        if (sourceOrderId != null) {
            stmt.bindString(10, sourceOrderId);
        }
 
        String purchaseTime = entity.getPurchaseTime();
        if (purchaseTime != null) {
            stmt.bindString(11, purchaseTime);
        }
 
        String purchaseData = entity.getPurchaseData();
        if (purchaseData != null) {
            stmt.bindString(12, purchaseData);
        }
 
        String dataSignature = entity.getDataSignature();
        if (dataSignature != null) {
            stmt.bindString(13, dataSignature);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GooglePayFailBean entity) {
        // Mirrors the overload above parameter for parameter for a plain SQLiteStatement; a change
        // to one must be copied to the other, or rows would be written differently depending on
        // which statement type is used.
        stmt.clearBindings();
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(1, productId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(3, serverId);
        }
 
        String payTime = entity.getPayTime();
        if (payTime != null) {
            stmt.bindString(4, payTime);
        }
 
        String orderMoney = entity.getOrderMoney();
        if (orderMoney != null) {
            stmt.bindString(5, orderMoney);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
 
        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(7, roleId);
        }
 
        String payId = entity.getPayId();
        if (payId != null) {
            stmt.bindString(8, payId);
        }
 
        String optorId = entity.getOptorId();
        if (optorId != null) {
            stmt.bindString(9, optorId);
        }
 
        String sourceOrderId = entity.getSourceOrderId();
        if (sourceOrderId != null) {
            stmt.bindString(10, sourceOrderId);
        }
 
        String purchaseTime = entity.getPurchaseTime();
        if (purchaseTime != null) {
            stmt.bindString(11, purchaseTime);
        }
 
        String purchaseData = entity.getPurchaseData();
        if (purchaseData != null) {
            stmt.bindString(12, purchaseData);
        }
 
        String dataSignature = entity.getDataSignature();
        if (dataSignature != null) {
            stmt.bindString(13, dataSignature);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the productId column at the row's offset; offset lets the same code read an
        // entity whose columns start part way through a wider row, so offset 5 reads the key from
        // column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GooglePayFailBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which must match the column order; a NULL
        // column becomes a null field, not an empty string.
        GooglePayFailBean entity = new GooglePayFailBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // productId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serverId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // payTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orderMoney
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // roleId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // payId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // optorId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sourceOrderId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // purchaseTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // purchaseData
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // dataSignature
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GooglePayFailBean entity, int offset) {
        // Refills an existing object in place instead of creating one, using the same offsets as
        // the constructor path above.
        entity.setProductId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPayTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderMoney(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoleId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPayId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOptorId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSourceOrderId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPurchaseTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPurchaseData(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDataSignature(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(GooglePayFailBean entity, long rowId) {
        // The key is the entity's own productId, so SQLite's numeric rowId is ignored and the
        // entity is left unchanged after insert.
        return entity.getProductId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GooglePayFailBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getProductId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GooglePayFailBean entity) {
        // Only productId decides whether the entity has a key; no other field is checked.
        return entity.getProductId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True because the table has a primary key, so rows can be updated or deleted by
        // productId.
        return true;
    }
    
}
