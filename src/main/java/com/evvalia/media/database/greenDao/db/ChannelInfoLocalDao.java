/*
 * Maps ChannelInfoLocal entities to rows of CHANNEL_INFO_LOCAL for greenDAO's AbstractDao.
 * AbstractDao writes a row through the two bindValues overloads and reads one through readKey and
 * the readEntity pair. The extraInfo map goes through ExtraInfoConverter in both directions, so it
 * is stored in a single TEXT column. Column order is shared by Properties, createTable, the
 * 1-based bind indexes and the 0-based cursor offsets, and all four must change together. A null
 * id is left for SQLite to assign, and updateKeyAfterInsert copies it back into the entity.
 */
package com.evvalia.media.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.evvalia.media.data.entity.ChannelInfoLocal;
import java.util.Map;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHANNEL_INFO_LOCAL", in the form greenDAO generates.
 */
public class ChannelInfoLocalDao extends AbstractDao<ChannelInfoLocal, Long> {

    public static final String TABLENAME = "CHANNEL_INFO_LOCAL";

    /**
     * Properties of entity ChannelInfoLocal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the "_id" column make this the primary key. The ordinals match the cursor
         * offsets used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Channel = new Property(1, String.class, "channel", false, "CHANNEL");
        public final static Property ExtraInfo = new Property(2, String.class, "extraInfo", false, "EXTRA_INFO");
    }

    /**
     * One converter instance serves every read and write done by this DAO.
     */
    private final ChannelInfoLocal.ExtraInfoConverter extraInfoConverter = new ChannelInfoLocal.ExtraInfoConverter();

    public ChannelInfoLocalDao(DaoConfig config) {
        super(config);
    }

    public ChannelInfoLocalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_INFO_LOCAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"CHANNEL\" TEXT," + // 1: channel
                "\"EXTRA_INFO\" TEXT);"); // 2: extraInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_INFO_LOCAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelInfoLocal entity) {
        // The statement is reused across rows, so earlier bindings are cleared first. Any field
        // skipped below because it is null is then written as NULL rather than as a previous row's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Statement indexes are 1-based, so column 0 (_id) binds at 1. Leaving id unbound lets
            // the INTEGER PRIMARY KEY take a new row id on insert.
            stmt.bindLong(1, id);
        }

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(2, channel);
        }

        Map<String, String> extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            // A null map is never passed to the converter. The column stays NULL and reads back as
            // null.
            stmt.bindString(3, extraInfoConverter.convertToDatabaseValue(extraInfo));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelInfoLocal entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(2, channel);
        }

        Map<String, String> extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(3, extraInfoConverter.convertToDatabaseValue(extraInfo));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 3, the key is
        // read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChannelInfoLocal readEntity(Cursor cursor, int offset) {
        // A NULL extraInfo column yields a null map without calling the converter. Otherwise the
        // stored string is converted back into a map.
        ChannelInfoLocal entity = new ChannelInfoLocal( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channel
            cursor.isNull(offset + 2) ? null : extraInfoConverter.convertToEntityProperty(cursor.getString(offset + 2)) // extraInfo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelInfoLocal entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExtraInfo(cursor.isNull(offset + 2) ? null : extraInfoConverter.convertToEntityProperty(cursor.getString(offset + 2)));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChannelInfoLocal entity, long rowId) {
        // After an insert with no id, SQLite's row id (for example 7) becomes the entity's id, so
        // later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChannelInfoLocal entity) {
        // A null entity yields a null key here, while hasKey dereferences entity and needs it
        // non-null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannelInfoLocal entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write keys back and refresh entities through their
        // setters.
        return true;
    }

}
