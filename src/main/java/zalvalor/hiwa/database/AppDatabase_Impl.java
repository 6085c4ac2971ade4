/*
 * Concrete AppDatabase that Room.databaseBuilder locates by its class name. It defines the
 * single-table schema, opens SQLite through the configured helper factory and hands out one shared
 * MessageDao. createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and validates
 * the Message table and forwards create and open events to registered callbacks. The invalidation
 * tracker watches Message, so LiveData queries from the DAO rerun after writes. clearAllTables and
 * the DAO both use this object's transaction methods.
 */
package zalvalor.hiwa.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // volatile makes the lazily built DAO in messageDao visible to other threads only once it is
    // fully constructed.
    private volatile MessageDao _messageDao;

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Delegate(1) is schema version 1. RoomOpenHelper checks the two hash strings against
        // room_master_table on open, so it can tell when the stored schema does not match this
        // code.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The `message` column holds Message.body. mId is assigned by AUTOINCREMENT, and
                // phone and message may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone` TEXT, `message` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single hash row even if table creation runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f7f1d0dea99dd9eaa4e528b6804227e8\")");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Drops only Message; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `Message`");
            }

            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The loop is skipped when no callback list exists.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker is set up before callbacks
                // run, so callbacks see a tracked, usable database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            // Builds the expected shape of Message and compares it with what TableInfo.read finds
            // on disk after a migration. Any difference in name, type, nullability or key position
            // throws with both descriptions, so a migration that, for example, renamed `message`
            // to `body` fails on open.
            @Override
            protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase db) {
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMessage = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
                // mId is INTEGER, NOT NULL and at primary key position 1; the other two columns
                // are nullable and not part of the key (position 0).
                _columnsMessage.put("mId", new androidx.room.util.TableInfo.Column("mId", "INTEGER", true, 1));
                _columnsMessage.put("phone", new androidx.room.util.TableInfo.Column("phone", "TEXT", false, 0));
                _columnsMessage.put("message", new androidx.room.util.TableInfo.Column("message", "TEXT", false, 0));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesMessage = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoMessage = new androidx.room.util.TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
                final androidx.room.util.TableInfo _existingMessage = androidx.room.util.TableInfo.read(db, "Message");
                if (!_infoMessage.equals(_existingMessage)) {
                    throw new IllegalStateException("Migration didn't properly handle Message(zalvalor.hiwa.model.Message).\n"
                            + " Expected:\n" + _infoMessage + "\n"
                            + " Found:\n" + _existingMessage);
                }
            }
        }, "f7f1d0dea99dd9eaa4e528b6804227e8", "b2b945c409f6ec0c884c4af92dac8638");
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(_openCallback);
        // The builder takes the database name from the configuration ("message_db" via
        // AppDatabase) and the open callback above, and the factory builds the actual helper from
        // them.
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public void clearAllTables() {
        // Deletes all rows in one transaction. If execSQL throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the delete back.
        beginTransaction();
        try {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Message`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        return new androidx.room.InvalidationTracker(this, "Message");
    }

    @Override
    public MessageDao messageDao() {
        // Fast path without locking. The re-check inside synchronized ensures that racing threads
        // still create only one MessageDao_Impl.
        if (_messageDao != null) {
            return _messageDao;
        } else {
            synchronized(this) {
                if(_messageDao == null) {
                    _messageDao = new MessageDao_Impl(this);
                }
                return _messageDao;
            }
        }
    }
}
