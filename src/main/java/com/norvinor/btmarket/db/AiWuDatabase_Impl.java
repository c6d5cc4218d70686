/*
 * Backs the app's Room database: createOpenHelper wraps a RoomOpenHelper delegate that creates,
 * drops and checks six tables and hands it to the configured SQLite helper factory, while the DAO
 * getters lazily build one implementation each against this database. On a fresh file the delegate
 * runs createAllTables and stamps the identity hash. On each open it stores the database and
 * starts the invalidation tracker, which watches the same six tables listed in
 * createInvalidationTracker. After a migration, validateMigration compares every table's live
 * schema with the expected one and fails fast on any mismatch, so table names must stay identical
 * across the create, drop, clear, tracker and validation code.
 */
package com.norvinor.btmarket.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.norvinor.btmarket.db.dao.CommentLikeDao;
import com.norvinor.btmarket.db.dao.CommentLikeDaoImpl;
import com.norvinor.btmarket.db.dao.DownloadDao;
import com.norvinor.btmarket.db.dao.DownloadDaoImpl;
import com.norvinor.btmarket.db.dao.FavDao;
import com.norvinor.btmarket.db.dao.FavDaoImpl;
import com.norvinor.btmarket.db.dao.GameDao;
import com.norvinor.btmarket.db.dao.GameDaoImpl;
import com.norvinor.btmarket.db.dao.IgnoreDao;
import com.norvinor.btmarket.db.dao.IgnoreDaoImpl;
import com.norvinor.btmarket.db.dao.UserDao;
import com.norvinor.btmarket.db.dao.UserDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AiWuDatabase_Impl extends AiWuDatabase {
  /**
   * Each DAO field starts null and is filled once by its getter; volatile makes a fully
   * constructed instance visible to threads that read it without taking the lock.
   */
  private volatile DownloadDao downloadDao;

  private volatile UserDao userDao;

  private volatile IgnoreDao ignoreDao;

  private volatile CommentLikeDao commentLikeDao;

  private volatile FavDao favDao;

  private volatile GameDao gameDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3 is passed to the delegate; RoomOpenHelper compares it with the file's
    // stored version to decide between creating the tables, running migrations, or dropping and
    // recreating them through the methods below when destructive fallback is allowed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Rows are keyed by the pair (GameId, version_name), so the same game can hold one row per
        // version name; thread_downloadsize is the only column in this table that may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download` (`GameId` INTEGER NOT NULL, `AppId` INTEGER NOT NULL, `title` TEXT NOT NULL, `Type` TEXT NOT NULL, `Category` TEXT NOT NULL, `AppSynopsis` TEXT NOT NULL, `icon` TEXT NOT NULL, `Cover` TEXT NOT NULL, `Screenshot` TEXT NOT NULL, `Video` TEXT NOT NULL, `Ratio` TEXT NOT NULL, `Gem` TEXT NOT NULL, `Coin` TEXT NOT NULL, `VIP` TEXT NOT NULL, `Tags` TEXT NOT NULL, `Content` TEXT NOT NULL, `VipPrice` TEXT NOT NULL, `Explain` TEXT NOT NULL, `FileInfo` TEXT NOT NULL, `cn` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `version_code` INTEGER NOT NULL, `version_name` TEXT NOT NULL, `file_link` TEXT NOT NULL, `SdkVersion` INTEGER NOT NULL, `package_name` TEXT NOT NULL, `PostDate` TEXT NOT NULL, `md5` TEXT NOT NULL, `unzip_size` INTEGER NOT NULL, `NetDisk` TEXT NOT NULL, `down_status` INTEGER NOT NULL, `zip_status` INTEGER NOT NULL, `mZipException` INTEGER NOT NULL, `mDataDownloadSize` INTEGER NOT NULL, `mApkDownloadSize` INTEGER NOT NULL, `mZipSize` INTEGER NOT NULL, `mZipBeforeSize` INTEGER NOT NULL, `mDownloadBeforeSize` INTEGER NOT NULL, `cancel_zip` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, `mInstalled` INTEGER NOT NULL, `mDownloading` INTEGER NOT NULL, `mExceptionType` INTEGER NOT NULL, `mInstallStatus` INTEGER NOT NULL, `mCurrentSpeed` INTEGER NOT NULL, `thread_downloadsize` TEXT, PRIMARY KEY(`GameId`, `version_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `UserId` INTEGER NOT NULL, `Account` TEXT, `PhoneNumber` TEXT, `NickName` TEXT, `Avatar` TEXT, `Jifen` INTEGER NOT NULL, `Exp` INTEGER NOT NULL, `isBindQQ` INTEGER NOT NULL, `isBindWX` INTEGER NOT NULL, `Gender` TEXT, `NeedExp` INTEGER NOT NULL, `UserGroup` TEXT, `RegTime` TEXT, `Level` INTEGER NOT NULL, `Num` TEXT NOT NULL, `isRealName` INTEGER NOT NULL, `FullName` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IgnoreTable` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavTable` (`favId` INTEGER NOT NULL, `favType` INTEGER NOT NULL, PRIMARY KEY(`favId`, `favType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `all_game` (`GameId` INTEGER NOT NULL, `Title` TEXT, `Icon` TEXT, `Pinyin` TEXT NOT NULL, PRIMARY KEY(`GameId`))");
        // room_master_table holds a single row with id 42; the hash written here is the same
        // literal passed as the first hash to RoomOpenHelper below, and Room rejects a file on
        // later opens when the stored hash matches neither expected hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f0eece7e31288dfbe766e4f47758b6ac\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the six entity tables are dropped; room_master_table survives and is overwritten by
        // the INSERT OR REPLACE in createAllTables, which Room runs after this on a destructive
        // fallback.
        _db.execSQL("DROP TABLE IF EXISTS `download`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `IgnoreTable`");
        _db.execSQL("DROP TABLE IF EXISTS `FavTable`");
        _db.execSQL("DROP TABLE IF EXISTS `comment_like`");
        _db.execSQL("DROP TABLE IF EXISTS `all_game`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no RoomDatabase.Callback was added to the builder; otherwise
        // each callback gets onCreate in registration order when the file is first created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database on this RoomDatabase and starts invalidation tracking before
        // any user onOpen callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes the name, the SQL type affinity, a not-null flag and the 1-based
        // position in the primary key, with 0 meaning not part of the key; the map is sized for
        // the 46 columns of download.
        final HashMap<String, TableInfo.Column> _columnsDownload = new HashMap<String, TableInfo.Column>(46);
        // GameId at position 1 and version_name at position 2 together encode PRIMARY KEY(GameId,
        // version_name); swapping those positions would fail validation against a table built by
        // createAllTables.
        _columnsDownload.put("GameId", new TableInfo.Column("GameId", "INTEGER", true, 1));
        _columnsDownload.put("AppId", new TableInfo.Column("AppId", "INTEGER", true, 0));
        _columnsDownload.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsDownload.put("Type", new TableInfo.Column("Type", "TEXT", true, 0));
        _columnsDownload.put("Category", new TableInfo.Column("Category", "TEXT", true, 0));
        _columnsDownload.put("AppSynopsis", new TableInfo.Column("AppSynopsis", "TEXT", true, 0));
        _columnsDownload.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
        _columnsDownload.put("Cover", new TableInfo.Column("Cover", "TEXT", true, 0));
        _columnsDownload.put("Screenshot", new TableInfo.Column("Screenshot", "TEXT", true, 0));
        _columnsDownload.put("Video", new TableInfo.Column("Video", "TEXT", true, 0));
        _columnsDownload.put("Ratio", new TableInfo.Column("Ratio", "TEXT", true, 0));
        _columnsDownload.put("Gem", new TableInfo.Column("Gem", "TEXT", true, 0));
        _columnsDownload.put("Coin", new TableInfo.Column("Coin", "TEXT", true, 0));
        _columnsDownload.put("VIP", new TableInfo.Column("VIP", "TEXT", true, 0));
        _columnsDownload.put("Tags", new TableInfo.Column("Tags", "TEXT", true, 0));
        _columnsDownload.put("Content", new TableInfo.Column("Content", "TEXT", true, 0));
        _columnsDownload.put("VipPrice", new TableInfo.Column("VipPrice", "TEXT", true, 0));
        _columnsDownload.put("Explain", new TableInfo.Column("Explain", "TEXT", true, 0));
        _columnsDownload.put("FileInfo", new TableInfo.Column("FileInfo", "TEXT", true, 0));
        _columnsDownload.put("cn", new TableInfo.Column("cn", "INTEGER", true, 0));
        _columnsDownload.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0));
        _columnsDownload.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0));
        _columnsDownload.put("version_name", new TableInfo.Column("version_name", "TEXT", true, 2));
        _columnsDownload.put("file_link", new TableInfo.Column("file_link", "TEXT", true, 0));
        _columnsDownload.put("SdkVersion", new TableInfo.Column("SdkVersion", "INTEGER", true, 0));
        _columnsDownload.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0));
        _columnsDownload.put("PostDate", new TableInfo.Column("PostDate", "TEXT", true, 0));
        _columnsDownload.put("md5", new TableInfo.Column("md5", "TEXT", true, 0));
        _columnsDownload.put("unzip_size", new TableInfo.Column("unzip_size", "INTEGER", true, 0));
        _columnsDownload.put("NetDisk", new TableInfo.Column("NetDisk", "TEXT", true, 0));
        _columnsDownload.put("down_status", new TableInfo.Column("down_status", "INTEGER", true, 0));
        _columnsDownload.put("zip_status", new TableInfo.Column("zip_status", "INTEGER", true, 0));
        _columnsDownload.put("mZipException", new TableInfo.Column("mZipException", "INTEGER", true, 0));
        _columnsDownload.put("mDataDownloadSize", new TableInfo.Column("mDataDownloadSize", "INTEGER", true, 0));
        _columnsDownload.put("mApkDownloadSize", new TableInfo.Column("mApkDownloadSize", "INTEGER", true, 0));
        _columnsDownload.put("mZipSize", new TableInfo.Column("mZipSize", "INTEGER", true, 0));
        _columnsDownload.put("mZipBeforeSize", new TableInfo.Column("mZipBeforeSize", "INTEGER", true, 0));
        _columnsDownload.put("mDownloadBeforeSize", new TableInfo.Column("mDownloadBeforeSize", "INTEGER", true, 0));
        _columnsDownload.put("cancel_zip", new TableInfo.Column("cancel_zip", "INTEGER", true, 0));
        _columnsDownload.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0));
        _columnsDownload.put("mInstalled", new TableInfo.Column("mInstalled", "INTEGER", true, 0));
        _columnsDownload.put("mDownloading", new TableInfo.Column("mDownloading", "INTEGER", true, 0));
        _columnsDownload.put("mExceptionType", new TableInfo.Column("mExceptionType", "INTEGER", true, 0));
        _columnsDownload.put("mInstallStatus", new TableInfo.Column("mInstallStatus", "INTEGER", true, 0));
        _columnsDownload.put("mCurrentSpeed", new TableInfo.Column("mCurrentSpeed", "INTEGER", true, 0));
        // The only nullable column of download; marking it not-null here would make every existing
        // table fail the check below.
        _columnsDownload.put("thread_downloadsize", new TableInfo.Column("thread_downloadsize", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownload = new TableInfo("download", _columnsDownload, _foreignKeysDownload, _indicesDownload);
        // TableInfo.read builds the same kind of description from the live database, so equals
        // compares the actual columns, types, nullability and key positions with the expectations
        // above.
        final TableInfo _existingDownload = TableInfo.read(_db, "download");
        // A mismatch throws instead of letting the app run against a schema its DAOs do not
        // expect; the message carries both descriptions so the differing column can be spotted.
        if (! _infoDownload.equals(_existingDownload)) {
          throw new IllegalStateException("Migration didn't properly handle download(com.norvinor.btmarket.entity.DownLoadEntity).\n"
                  + " Expected:\n" + _infoDownload + "\n"
                  + " Found:\n" + _existingDownload);
        }
        // Same check for user: eighteen columns keyed only by id, where every text column except
        // Num may be NULL.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(18);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("UserId", new TableInfo.Column("UserId", "INTEGER", true, 0));
        _columnsUser.put("Account", new TableInfo.Column("Account", "TEXT", false, 0));
        _columnsUser.put("PhoneNumber", new TableInfo.Column("PhoneNumber", "TEXT", false, 0));
        _columnsUser.put("NickName", new TableInfo.Column("NickName", "TEXT", false, 0));
        _columnsUser.put("Avatar", new TableInfo.Column("Avatar", "TEXT", false, 0));
        _columnsUser.put("Jifen", new TableInfo.Column("Jifen", "INTEGER", true, 0));
        _columnsUser.put("Exp", new TableInfo.Column("Exp", "INTEGER", true, 0));
        _columnsUser.put("isBindQQ", new TableInfo.Column("isBindQQ", "INTEGER", true, 0));
        _columnsUser.put("isBindWX", new TableInfo.Column("isBindWX", "INTEGER", true, 0));
        _columnsUser.put("Gender", new TableInfo.Column("Gender", "TEXT", false, 0));
        _columnsUser.put("NeedExp", new TableInfo.Column("NeedExp", "INTEGER", true, 0));
        _columnsUser.put("UserGroup", new TableInfo.Column("UserGroup", "TEXT", false, 0));
        _columnsUser.put("RegTime", new TableInfo.Column("RegTime", "TEXT", false, 0));
        _columnsUser.put("Level", new TableInfo.Column("Level", "INTEGER", true, 0));
        _columnsUser.put("Num", new TableInfo.Column("Num", "TEXT", true, 0));
        _columnsUser.put("isRealName", new TableInfo.Column("isRealName", "INTEGER", true, 0));
        _columnsUser.put("FullName", new TableInfo.Column("FullName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.norvinor.btmarket.db.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // IgnoreTable and comment_like each hold only an integer id primary key, so checking them
        // comes down to confirming that one column.
        final HashMap<String, TableInfo.Column> _columnsIgnoreTable = new HashMap<String, TableInfo.Column>(1);
        _columnsIgnoreTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIgnoreTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIgnoreTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIgnoreTable = new TableInfo("IgnoreTable", _columnsIgnoreTable, _foreignKeysIgnoreTable, _indicesIgnoreTable);
        final TableInfo _existingIgnoreTable = TableInfo.read(_db, "IgnoreTable");
        if (! _infoIgnoreTable.equals(_existingIgnoreTable)) {
          throw new IllegalStateException("Migration didn't properly handle IgnoreTable(com.norvinor.btmarket.db.entity.IgnoreEntity).\n"
                  + " Expected:\n" + _infoIgnoreTable + "\n"
                  + " Found:\n" + _existingIgnoreTable);
        }
        // favId and favType form a composite key at positions 1 and 2, so the same favId may
        // appear once per favType.
        final HashMap<String, TableInfo.Column> _columnsFavTable = new HashMap<String, TableInfo.Column>(2);
        _columnsFavTable.put("favId", new TableInfo.Column("favId", "INTEGER", true, 1));
        _columnsFavTable.put("favType", new TableInfo.Column("favType", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavTable = new TableInfo("FavTable", _columnsFavTable, _foreignKeysFavTable, _indicesFavTable);
        final TableInfo _existingFavTable = TableInfo.read(_db, "FavTable");
        if (! _infoFavTable.equals(_existingFavTable)) {
          throw new IllegalStateException("Migration didn't properly handle FavTable(com.norvinor.btmarket.db.entity.FavEntity).\n"
                  + " Expected:\n" + _infoFavTable + "\n"
                  + " Found:\n" + _existingFavTable);
        }
        final HashMap<String, TableInfo.Column> _columnsCommentLike = new HashMap<String, TableInfo.Column>(1);
        _columnsCommentLike.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentLike = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentLike = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentLike = new TableInfo("comment_like", _columnsCommentLike, _foreignKeysCommentLike, _indicesCommentLike);
        final TableInfo _existingCommentLike = TableInfo.read(_db, "comment_like");
        if (! _infoCommentLike.equals(_existingCommentLike)) {
          throw new IllegalStateException("Migration didn't properly handle comment_like(com.norvinor.btmarket.db.entity.CommentLikeEntity).\n"
                  + " Expected:\n" + _infoCommentLike + "\n"
                  + " Found:\n" + _existingCommentLike);
        }
        // all_game is keyed by GameId; Title and Icon may be NULL while Pinyin may not.
        final HashMap<String, TableInfo.Column> _columnsAllGame = new HashMap<String, TableInfo.Column>(4);
        _columnsAllGame.put("GameId", new TableInfo.Column("GameId", "INTEGER", true, 1));
        _columnsAllGame.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsAllGame.put("Icon", new TableInfo.Column("Icon", "TEXT", false, 0));
        _columnsAllGame.put("Pinyin", new TableInfo.Column("Pinyin", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllGame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllGame = new TableInfo("all_game", _columnsAllGame, _foreignKeysAllGame, _indicesAllGame);
        final TableInfo _existingAllGame = TableInfo.read(_db, "all_game");
        if (! _infoAllGame.equals(_existingAllGame)) {
          throw new IllegalStateException("Migration didn't properly handle all_game(com.norvinor.btmarket.db.entity.GameEntity).\n"
                  + " Expected:\n" + _infoAllGame + "\n"
                  + " Found:\n" + _existingAllGame);
        }
      }
    }, "f0eece7e31288dfbe766e4f47758b6ac", "38390e39a24c8878b057f04cea62929b");
    // The helper opens the file named in the configuration and routes its create, upgrade and open
    // events through the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The SQLite implementation behind the database is chosen by the factory in the configuration,
    // not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties the six tables in one transaction; nothing in the app calls it, RoomDatabase requires it.
   */
  @Override
  public void clearAllTables() {
    // Room's assertNotMainThread throws when called on the main thread unless main-thread queries
    // were allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, endTransaction in the finally block runs without the success mark
      // and rolls back the earlier deletes, so the tables are never left partly cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `download`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `IgnoreTable`");
      _db.execSQL("DELETE FROM `FavTable`");
      _db.execSQL("DELETE FROM `comment_like`");
      _db.execSQL("DELETE FROM `all_game`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The names must match the SQL table names exactly, because the tracker only watches the
    // tables listed here; a table left out would never notify observers of its changes.
    return new InvalidationTracker(this, "download","user","IgnoreTable","FavTable","comment_like","all_game");
  }

  @Override
  public DownloadDao downloadDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // inside synchronized(this) stops two threads from each building a DownloadDaoImpl, so every
    // caller gets the same instance.
    if (downloadDao != null) {
      return downloadDao;
    } else {
      synchronized(this) {
        if(downloadDao == null) {
          downloadDao = new DownloadDaoImpl(this);
        }
        return downloadDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Same lazy, locked creation as downloadDao(); the lock is the database object itself, shared
    // by all six getters, so they contend only while a DAO is first being built.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public IgnoreDao ignoreDao() {
    // Same pattern; once built, the DAO instance is kept for the life of this database object and
    // never replaced.
    if (ignoreDao != null) {
      return ignoreDao;
    } else {
      synchronized(this) {
        if(ignoreDao == null) {
          ignoreDao = new IgnoreDaoImpl(this);
        }
        return ignoreDao;
      }
    }
  }

  @Override
  public CommentLikeDao commentLikeDao() {
    if (commentLikeDao != null) {
      return commentLikeDao;
    } else {
      synchronized(this) {
        if(commentLikeDao == null) {
          commentLikeDao = new CommentLikeDaoImpl(this);
        }
        return commentLikeDao;
      }
    }
  }

  @Override
  public FavDao favDao() {
    // Same pattern for the favourites DAO.
    if (favDao != null) {
      return favDao;
    } else {
      synchronized(this) {
        if(favDao == null) {
          favDao = new FavDaoImpl(this);
        }
        return favDao;
      }
    }
  }

  @Override
  public GameDao gameDao() {
    // Same pattern for the all_game DAO.
    if (gameDao != null) {
      return gameDao;
    } else {
      synchronized(this) {
        if(gameDao == null) {
          gameDao = new GameDaoImpl(this);
        }
        return gameDao;
      }
    }
  }
}
