/*
 * Maps DownloadFile entities to rows of DOWNLOAD_FILE for greenDAO's AbstractDao, which writes
 * rows through the two bindValues overloads and reads them through readKey and the readEntity
 * pair. Nine columns share one order across Properties, createTable, the 1-based bind indexes and
 * the 0-based cursor offsets. fid and fType are primitive ints stored NOT NULL, and the string
 * fields are nullable TEXT. ImgsConverter turns the imgs list into one TEXT value and back. SQLite
 * fills a null id on insert, and updateKeyAfterInsert copies it into the entity.
 */
package com.evvalia.media.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.evvalia.media.data.entity.DownloadFile;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_FILE", in the form greenDAO generates.
 */
public class DownloadFileDao extends AbstractDao<DownloadFile, Long> {

    public static final String TABLENAME = "DOWNLOAD_FILE";

    /**
     * Properties of entity DownloadFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class marks a primitive field; it maps to a NOT NULL column in createTable and is
         * read without a null check.
         */
        public final static Property Fid = new Property(1, int.class, "fid", false, "FID");
        public final static Property FType = new Property(2, int.class, "fType", false, "F_TYPE");
        public final static Property FTitle = new Property(3, String.class, "fTitle", false, "F_TITLE");
        public final static Property FTime = new Property(4, String.class, "fTime", false, "F_TIME");
        public final static Property FSize = new Property(5, String.class, "fSize", false, "F_SIZE");
        public final static Property FDir = new Property(6, String.class, "fDir", false, "F_DIR");
        public final static Property FCoverImg = new Property(7, String.class, "fCoverImg", false, "F_COVER_IMG");
        public final static Property Imgs = new Property(8, String.class, "imgs", false, "IMGS");
    }

    /**
     * Shared by both bind overloads and both readEntity methods, so the list is encoded and
     * decoded the same way on every path.
     */
    private final DownloadFile.ImgsConverter imgsConverter = new DownloadFile.ImgsConverter();

    public DownloadFileDao(DaoConfig config) {
        super(config);
    }

    public DownloadFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // FID and F_TYPE are NOT NULL because the entity holds them as primitives that always have
        // a value.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_FILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"FID\" INTEGER NOT NULL," + // 1: fid
                "\"F_TYPE\" INTEGER NOT NULL," + // 2: fType
                "\"F_TITLE\" TEXT," + // 3: fTitle
                "\"F_TIME\" TEXT," + // 4: fTime
                "\"F_SIZE\" TEXT," + // 5: fSize
                "\"F_DIR\" TEXT," + // 6: fDir
                "\"F_COVER_IMG\" TEXT," + // 7: fCoverImg
                "\"IMGS\" TEXT);"); // 8: imgs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadFile entity) {
        // Clearing first matters because the statement is reused. A null string field skipped
        // below is then written as NULL rather than as a previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check since getFid returns a primitive; an unset value of 0 is
        // stored as 0.
        stmt.bindLong(2, entity.getFid());
        stmt.bindLong(3, entity.getfType());

        String fTitle = entity.getfTitle();
        if (fTitle != null) {
            stmt.bindString(4, fTitle);
        }

        String fTime = entity.getfTime();
        if (fTime != null) {
            stmt.bindString(5, fTime);
        }

        String fSize = entity.getfSize();
        if (fSize != null) {
            stmt.bindString(6, fSize);
        }

        String fDir = entity.getfDir();
        if (fDir != null) {
            stmt.bindString(7, fDir);
        }

        String fCoverImg = entity.getFCoverImg();
        if (fCoverImg != null) {
            stmt.bindString(8, fCoverImg);
        }

        List<String> imgs = entity.getImgs();
        if (imgs != null) {
            // A null list leaves column 9 unbound, so it is stored as NULL. The converter only
            // ever sees non-null lists.
            stmt.bindString(9, imgsConverter.convertToDatabaseValue(imgs));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadFile entity) {
        // Same bindings as the DatabaseStatement overload above, in the same order; a change to
        // one must be made in the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFid());
        stmt.bindLong(3, entity.getfType());

        String fTitle = entity.getfTitle();
        if (fTitle != null) {
            stmt.bindString(4, fTitle);
        }

        String fTime = entity.getfTime();
        if (fTime != null) {
            stmt.bindString(5, fTime);
        }

        String fSize = entity.getfSize();
        if (fSize != null) {
            stmt.bindString(6, fSize);
        }

        String fDir = entity.getfDir();
        if (fDir != null) {
            stmt.bindString(7, fDir);
        }

        String fCoverImg = entity.getFCoverImg();
        if (fCoverImg != null) {
            stmt.bindString(8, fCoverImg);
        }

        List<String> imgs = entity.getImgs();
        if (imgs != null) {
            stmt.bindString(9, imgsConverter.convertToDatabaseValue(imgs));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key comes from column 0; a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadFile readEntity(Cursor cursor, int offset) {
        // Columns are read in table order starting at offset: with offset 2, fid comes from column
        // 3 and imgs from column 10. NULL columns become null, and imgs is decoded only when
        // present.
        DownloadFile entity = new DownloadFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // fid
            cursor.getInt(offset + 2), // fType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fSize
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fDir
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fCoverImg
            cursor.isNull(offset + 8) ? null : imgsConverter.convertToEntityProperty(cursor.getString(offset + 8)) // imgs
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadFile entity, int offset) {
        // Refreshes an existing entity in place, using the same column mapping as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getInt needs no null check here, since the NOT NULL column always holds a value.
        entity.setFid(cursor.getInt(offset + 1));
        entity.setFType(cursor.getInt(offset + 2));
        entity.setFTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFSize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFDir(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFCoverImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImgs(cursor.isNull(offset + 8) ? null : imgsConverter.convertToEntityProperty(cursor.getString(offset + 8)));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadFile entity, long rowId) {
        // The row id SQLite gave the new row becomes the entity's id, so a later update or delete
        // targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadFile entity) {
        // Returns null for a null entity; hasKey below has no such check and needs a non-null
        // entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadFile entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao set the key after insert and reload fields into an
        // existing entity.
        return true;
    }

}
