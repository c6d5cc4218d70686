/*
 * Persists game download records in the Room table download and reads them back as DownLoadEntity
 * objects. Every write method opens its own transaction, marks it successful only after the
 * statement runs, and ends it in a finally block. The statement-based writes also acquire a shared
 * compiled statement before the transaction and release it after. Rows are addressed by GameId
 * together with version_name. The 46 entity fields map onto columns by position in the insert and
 * by name in getAll, so a field added to the entity has to be added to both.
 */
package com.norvinor.btmarket.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.norvinor.btmarket.entity.DownLoadEntity;

import java.util.ArrayList;
import java.util.List;

public class DownloadDaoImpl implements DownloadDao {
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Compiled once and shared: acquire hands out the statement and release returns it, so later
     * calls can reuse it.
     */
    private final SharedSQLiteStatement deleteByGameAndVersionStatement;
    /**
     * Inserts a complete DownLoadEntity; built in the constructor with the full column list.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Sets down_status to 1 for one game and version pair.
     */
    private final SharedSQLiteStatement markDownloadedStatement;
    /**
     * Sets down_status and thread_downloadsize for one game and version pair.
     */
    private final SharedSQLiteStatement updateStatusStatement;


    @Override
    public long insert(DownLoadEntity entity) {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the write back. On success the method returns the SQLite row id
        // of the inserted row.
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteByGameAndVersion(int gameId, String versionName) {
        // The statement is acquired before the transaction and released only after endTransaction
        // in the finally block, so it is returned even when binding or execution throws.
        SupportSQLiteStatement acquire = this.deleteByGameAndVersionStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.bindLong(1, (long) gameId);
            // A null versionName binds SQL NULL; version_name=NULL is never true in SQLite, so the
            // delete then matches no rows and returns 0.
            if (versionName == null) {
                acquire.bindNull(2);
            } else {
                acquire.bindString(2, versionName);
            }
            // The count of rows removed, 0 when no row has this GameId and version_name.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.deleteByGameAndVersionStatement.release(acquire);
        }
    }

    @Override
    public int updateDownloadStatus(int gameId, int status, String threadDownloadSize, String versionName) {
        SupportSQLiteStatement acquire = this.updateStatusStatement.acquire();
        this.database.beginTransaction();
        try {
            // Values bind in the SQL's placeholder order, not the method's parameter order:
            // status, then threadDownloadSize, then the two WHERE keys. For example
            // updateDownloadStatus(7, 2, "a", "1.0") binds 2, "a", 7, "1.0" to placeholders 1 to
            // 4.
            acquire.bindLong(1, (long) status);
            // A null threadDownloadSize stores NULL in thread_downloadsize, while a null
            // versionName in the WHERE clause matches no row.
            if (threadDownloadSize == null) {
                acquire.bindNull(2);
            } else {
                acquire.bindString(2, threadDownloadSize);
            }
            acquire.bindLong(3, (long) gameId);
            if (versionName == null) {
                acquire.bindNull(4);
            } else {
                acquire.bindString(4, versionName);
            }
            // Returns how many rows changed; 0 means no record exists for that game and version,
            // and no row is created in that case.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.updateStatusStatement.release(acquire);
        }
    }

    @Override
    public int markDownloaded(int gameId, String versionName) {
        // Follows the same acquire, transaction and release order as deleteByGameAndVersion. The
        // new down_status value is fixed in the SQL, so only the two WHERE keys are bound.
        SupportSQLiteStatement acquire = this.markDownloadedStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.bindLong(1, (long) gameId);
            if (versionName == null) {
                acquire.bindNull(2);
            } else {
                acquire.bindString(2, versionName);
            }
            // Number of rows updated, 0 when the pair is not stored.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.markDownloadedStatement.release(acquire);
        }
    }


    /**
     * Used for every transaction and query here; the adapters and shared statements built in the
     * constructor are tied to this same instance.
     */
    private final RoomDatabase database;

    /**
     * Only prepares SQL objects; each SharedSQLiteStatement compiles its createQuery text when it
     * is first acquired.
     */
    public DownloadDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<DownLoadEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // The column list and its 46 placeholders must keep the same order as the indexes
                // used in bind below. A row that conflicts on a unique key is replaced rather than
                // raising an error.
                return "INSERT OR REPLACE INTO `download`(`GameId`,`AppId`,`title`,`Type`,`Category`,`AppSynopsis`,`icon`,`Cover`,`Screenshot`,`Video`,`Ratio`,`Gem`,`Coin`,`VIP`,`Tags`,`Content`,`VipPrice`,`Explain`,`FileInfo`,`cn`,`file_size`,`version_code`,`version_name`,`file_link`,`SdkVersion`,`package_name`,`PostDate`,`md5`,`unzip_size`,`NetDisk`,`down_status`,`zip_status`,`mZipException`,`mDataDownloadSize`,`mApkDownloadSize`,`mZipSize`,`mZipBeforeSize`,`mDownloadBeforeSize`,`cancel_zip`,`time_stamp`,`mInstalled`,`mDownloading`,`mExceptionType`,`mInstallStatus`,`mCurrentSpeed`,`thread_downloadsize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownLoadEntity entity) {
                // Placeholders are 1-based and follow the column list: GameId is 1, AppId is 2,
                // and so on up to thread_downloadsize at 46. Integer fields are widened to long
                // because bindLong is the only integer binder.
                statement.bindLong(1, (long) entity.getGameId());
                statement.bindLong(2, (long) entity.getAppId());
                // Each nullable String is bound as SQL NULL when absent, because bindString
                // rejects null.
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getType());
                }
                if (entity.getCategory() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCategory());
                }
                if (entity.getAppSynopsis() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getAppSynopsis());
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getIcon());
                }
                if (entity.getCover() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCover());
                }
                if (entity.getScreenshot() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getScreenshot());
                }
                if (entity.getVideo() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getVideo());
                }
                if (entity.getRatio() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getRatio());
                }
                if (entity.getGem() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getGem());
                }
                if (entity.getCoin() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getCoin());
                }
                if (entity.getVIP() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getVIP());
                }
                if (entity.getTags() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getTags());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getContent());
                }
                if (entity.getVipPrice() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getVipPrice());
                }
                if (entity.getExplain() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getExplain());
                }
                if (entity.getFileInfo() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getFileInfo());
                }
                // cn, file_size and version_code are always bound as numbers, without a null
                // branch.
                statement.bindLong(20, (long) entity.getCN());
                statement.bindLong(21, entity.getFileSize());
                statement.bindLong(22, (long) entity.getVersionCode());
                if (entity.getVersionName() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getVersionName());
                }
                if (entity.getFileLink() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getFileLink());
                }
                statement.bindLong(25, (long) entity.getSdkVersion());
                if (entity.getPackageName() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getPackageName());
                }
                if (entity.getPostDate() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getPostDate());
                }
                if (entity.getMD5() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getMD5());
                }
                // unzip_size and the status and size fields from 31 to 38 are bound directly as
                // integers.
                statement.bindLong(29, entity.getUnzipSize());
                if (entity.getNetDisk() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getNetDisk());
                }
                statement.bindLong(31, (long) entity.getMStatus());
                statement.bindLong(32, (long) entity.getMZipStatus());
                // Booleans are stored as 1 or 0; getAll converts them back with != 0, so any
                // non-zero value reads as true.
                statement.bindLong(33, entity.getMZipException() ? 1 : 0);
                statement.bindLong(34, entity.getMDataDownloadSize());
                statement.bindLong(35, entity.getMApkDownloadSize());
                statement.bindLong(36, entity.getMZipSize());
                statement.bindLong(37, entity.getMZipBeforeSize());
                statement.bindLong(38, entity.getMDownloadBeforeSize());
                statement.bindLong(39, entity.getMCancelZip() ? 1 : 0);
                statement.bindLong(40, entity.getMTimestamp());
                statement.bindLong(41, entity.getMInstalled() ? 1 : 0);
                statement.bindLong(42, entity.getMDownloading() ? 1 : 0);
                statement.bindLong(43, (long) entity.getMExceptionType());
                statement.bindLong(44, (long) entity.getMInstallStatus());
                statement.bindLong(45, entity.getMCurrentSpeed());
                if (entity.getThreadDownloadSize() == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindString(46, entity.getThreadDownloadSize());
                }
            }
        };
        // Each of these holds one compiled statement that is reused across calls while not already
        // in use.
        this.deleteByGameAndVersionStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM download WHERE GameId=(?) AND version_name=(?)";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE  FROM download ";
            }
        };
        this.updateStatusStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE download SET down_status=(?),thread_downloadsize=(?) WHERE GameId=(?) AND version_name=(?)";
            }
        };
        this.markDownloadedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE download SET down_status=1 WHERE GameId=(?) AND version_name=(?)";
            }
        };
        this.resetStatusStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE download SET down_status=1";
            }
        };
    }

    @Override
    public int countByGameAndVersion(int gameId, String versionName) {
        // Pooled query with two arguments; it is released in the finally block only after the
        // cursor is closed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM download WHERE GameId=(?) AND version_name=(?)", 2);
        acquire.bindLong(1, (long) gameId);
        if (versionName == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, versionName);
        }
        Cursor cursor = this.database.query(acquire);
        try {
            // COUNT(*) always yields one row, so the 0 branch covers only an empty cursor; a null
            // versionName matches nothing and also gives 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public List<DownLoadEntity> getAll() {
        // Reads every row with no filter or ORDER BY, so the list keeps whatever order SQLite
        // returns.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM download", 0);
        Cursor cursor = this.database.query(acquire);
        try {
            // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException for a missing column, so a table lacking any of
            // these fails before any row is read.
            int gameIdIndex = cursor.getColumnIndexOrThrow("GameId");
            int appIdIndex = cursor.getColumnIndexOrThrow("AppId");
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int typeIndex = cursor.getColumnIndexOrThrow("Type");
            int categoryIndex = cursor.getColumnIndexOrThrow("Category");
            int appSynopsisIndex = cursor.getColumnIndexOrThrow("AppSynopsis");
            int iconIndex = cursor.getColumnIndexOrThrow("icon");
            int coverIndex = cursor.getColumnIndexOrThrow("Cover");
            int screenshotIndex = cursor.getColumnIndexOrThrow("Screenshot");
            int videoIndex = cursor.getColumnIndexOrThrow("Video");
            int ratioIndex = cursor.getColumnIndexOrThrow("Ratio");
            int gemIndex = cursor.getColumnIndexOrThrow("Gem");
            int coinIndex = cursor.getColumnIndexOrThrow("Coin");
            int vipIndex = cursor.getColumnIndexOrThrow("VIP");
            int tagsIndex = cursor.getColumnIndexOrThrow("Tags");
            int contentIndex = cursor.getColumnIndexOrThrow("Content");
            int vipPriceIndex = cursor.getColumnIndexOrThrow("VipPrice");
            int explainIndex = cursor.getColumnIndexOrThrow("Explain");
            int fileInfoIndex = cursor.getColumnIndexOrThrow("FileInfo");
            int cnIndex = cursor.getColumnIndexOrThrow("cn");
            int fileSizeIndex = cursor.getColumnIndexOrThrow("file_size");
            int versionCodeIndex = cursor.getColumnIndexOrThrow("version_code");
            int versionNameIndex = cursor.getColumnIndexOrThrow("version_name");
            int fileLinkIndex = cursor.getColumnIndexOrThrow("file_link");
            int sdkVersionIndex = cursor.getColumnIndexOrThrow("SdkVersion");
            int packageNameIndex = cursor.getColumnIndexOrThrow("package_name");
            int postDateIndex = cursor.getColumnIndexOrThrow("PostDate");
            int md5Index = cursor.getColumnIndexOrThrow("md5");
            int unzipSizeIndex = cursor.getColumnIndexOrThrow("unzip_size");
            int netDiskIndex = cursor.getColumnIndexOrThrow("NetDisk");
            int statusIndex = cursor.getColumnIndexOrThrow("down_status");
            int zipStatusIndex = cursor.getColumnIndexOrThrow("zip_status");
            int zipExceptionIndex = cursor.getColumnIndexOrThrow("mZipException");
            int dataDownloadSizeIndex = cursor.getColumnIndexOrThrow("mDataDownloadSize");
            int apkDownloadSizeIndex = cursor.getColumnIndexOrThrow("mApkDownloadSize");
            int zipSizeIndex = cursor.getColumnIndexOrThrow("mZipSize");
            int zipBeforeSizeIndex = cursor.getColumnIndexOrThrow("mZipBeforeSize");
            int downloadBeforeSizeIndex = cursor.getColumnIndexOrThrow("mDownloadBeforeSize");
            int cancelZipIndex = cursor.getColumnIndexOrThrow("cancel_zip");
            int timestampIndex = cursor.getColumnIndexOrThrow("time_stamp");
            int installedIndex = cursor.getColumnIndexOrThrow("mInstalled");
            int downloadingIndex = cursor.getColumnIndexOrThrow("mDownloading");
            int exceptionTypeIndex = cursor.getColumnIndexOrThrow("mExceptionType");
            int installStatusIndex = cursor.getColumnIndexOrThrow("mInstallStatus");
            int currentSpeedIndex = cursor.getColumnIndexOrThrow("mCurrentSpeed");
            int threadDownloadSizeIndex = cursor.getColumnIndexOrThrow("thread_downloadsize");
            // Sized to the cursor's row count so the list does not grow while filling; an empty
            // table yields an empty list, not null.
            List<DownLoadEntity> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last.
            while (cursor.moveToNext()) {
                // Each row gets a fresh entity filled through its setters; text columns holding
                // NULL come back from getString as null.
                DownLoadEntity downLoadEntity = new DownLoadEntity();
                downLoadEntity.setGameId(cursor.getInt(gameIdIndex));
                downLoadEntity.setAppId(cursor.getInt(appIdIndex));
                downLoadEntity.setTitle(cursor.getString(titleIndex));
                downLoadEntity.setType(cursor.getString(typeIndex));
                downLoadEntity.setCategory(cursor.getString(categoryIndex));
                downLoadEntity.setAppSynopsis(cursor.getString(appSynopsisIndex));
                downLoadEntity.setIcon(cursor.getString(iconIndex));
                downLoadEntity.setCover(cursor.getString(coverIndex));
                downLoadEntity.setScreenshot(cursor.getString(screenshotIndex));
                downLoadEntity.setVideo(cursor.getString(videoIndex));
                downLoadEntity.setRatio(cursor.getString(ratioIndex));
                downLoadEntity.setGem(cursor.getString(gemIndex));
                downLoadEntity.setCoin(cursor.getString(coinIndex));
                downLoadEntity.setVIP(cursor.getString(vipIndex));
                downLoadEntity.setTags(cursor.getString(tagsIndex));
                downLoadEntity.setContent(cursor.getString(contentIndex));
                downLoadEntity.setVipPrice(cursor.getString(vipPriceIndex));
                downLoadEntity.setExplain(cursor.getString(explainIndex));
                downLoadEntity.setFileInfo(cursor.getString(fileInfoIndex));
                downLoadEntity.setCN(cursor.getInt(cnIndex));
                downLoadEntity.setFileSize(cursor.getLong(fileSizeIndex));
                downLoadEntity.setVersionCode(cursor.getInt(versionCodeIndex));
                downLoadEntity.setVersionName(cursor.getString(versionNameIndex));
                downLoadEntity.setFileLink(cursor.getString(fileLinkIndex));
                downLoadEntity.setSdkVersion(cursor.getInt(sdkVersionIndex));
                downLoadEntity.setPackageName(cursor.getString(packageNameIndex));
                downLoadEntity.setPostDate(cursor.getString(postDateIndex));
                downLoadEntity.setMD5(cursor.getString(md5Index));
                downLoadEntity.setUnzipSize(cursor.getLong(unzipSizeIndex));
                downLoadEntity.setNetDisk(cursor.getString(netDiskIndex));
                downLoadEntity.setMStatus(cursor.getInt(statusIndex));
                downLoadEntity.setMZipStatus(cursor.getInt(zipStatusIndex));
                // Integer flags become booleans by comparing with 0, reversing the 1/0 binding in
                // insert.
                downLoadEntity.setMZipException(cursor.getInt(zipExceptionIndex) != 0);
                downLoadEntity.setMDataDownloadSize(cursor.getLong(dataDownloadSizeIndex));
                downLoadEntity.setMApkDownloadSize(cursor.getLong(apkDownloadSizeIndex));
                downLoadEntity.setMZipSize(cursor.getLong(zipSizeIndex));
                downLoadEntity.setMZipBeforeSize(cursor.getLong(zipBeforeSizeIndex));
                downLoadEntity.setMDownloadBeforeSize(cursor.getLong(downloadBeforeSizeIndex));
                downLoadEntity.setMCancelZip(cursor.getInt(cancelZipIndex) != 0);
                downLoadEntity.setMTimestamp(cursor.getLong(timestampIndex));
                downLoadEntity.setMInstalled(cursor.getInt(installedIndex) != 0);
                downLoadEntity.setMDownloading(cursor.getInt(downloadingIndex) != 0);
                downLoadEntity.setMExceptionType(cursor.getInt(exceptionTypeIndex));
                downLoadEntity.setMInstallStatus(cursor.getInt(installStatusIndex));
                downLoadEntity.setMCurrentSpeed(cursor.getLong(currentSpeedIndex));
                downLoadEntity.setThreadDownloadSize(cursor.getString(threadDownloadSizeIndex));
                arrayList.add(downLoadEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released, and both run even if a column
            // lookup or setter throws.
            cursor.close();
            acquire.release();
        }
    }

    private final SharedSQLiteStatement resetStatusStatement;
}
