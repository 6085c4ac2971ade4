/*
 * Implements MessageDao with prepared SQL against the Message table. Inserts and deletes run in a
 * transaction on the shared RoomDatabase. The read returns LiveData whose query runs on the
 * database's query executor. The insertion and deletion adapters are built once in the constructor
 * and map messageId to mId, phone to phone and body to the message column. getAllMessages
 * registers an invalidation observer on its first compute, so later writes to the table rerun the
 * query.
 */
package zalvalor.hiwa.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import zalvalor.hiwa.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class MessageDao_Impl implements MessageDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

    private final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessage;

    public MessageDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a messageId of 0, the int default of a new Message, into
                // NULL, so SQLite assigns the next id, for example 1 on an empty table. A nonzero
                // id is inserted as given, and OR ABORT makes a duplicate id fail the statement.
                return "INSERT OR ABORT INTO `Message`(`mId`,`phone`,`message`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Message value) {
                statement.bindLong(1, value.messageId);
                // A null string is bound as NULL explicitly instead of being passed to bindString.
                if (value.phone == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.phone);
                }
                if (value.body == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.body);
                }
            }
        };
        this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
            @Override
            public String createQuery() {
                // Only mId is matched, so a Message never read from the table (id 0) matches no
                // row, because AUTOINCREMENT ids start at 1.
                return "DELETE FROM `Message` WHERE `mId` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Message value) {
                statement.bindLong(1, value.messageId);
            }
        };
    }

    @Override
    public void insertAll(final Message... messages) {
        // The transaction makes a varargs insert all-or-nothing: if the third of three rows
        // aborts, endTransaction runs without success and the first two are rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMessage.insert(messages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Message message) {
        __db.beginTransaction();
        try {
            // Binds mId and executes; zero matched rows is not an error.
            __deletionAdapterOfMessage.handle(message);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Message>> getAllMessages() {
        // SQLite table names are case-insensitive, so `message` reads the `Message` table.
        final String _sql = "SELECT * FROM message";
        // Has zero arguments; acquired once and reused for every recompute until finalize releases
        // it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new androidx.lifecycle.ComputableLiveData<List<Message>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Message> compute() {
                // The observer is created on the first compute. It is added as a weak observer, so
                // the tracker does not keep this LiveData alive; the _observer field holds the
                // strong reference.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("message") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Marks the data stale, so compute runs again and the LiveData gets a
                            // fresh list.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("mId");
                    final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
                    // The `message` column fills Message.body; getColumnIndexOrThrow fails here if
                    // a column is missing.
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("message");
                    // Presized to the cursor's row count.
                    final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Message _item;
                        _item = new Message();
                        _item.messageId = _cursor.getInt(_cursorIndexOfMessageId);
                        _item.phone = _cursor.getString(_cursorIndexOfPhone);
                        _item.body = _cursor.getString(_cursorIndexOfBody);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is released even if mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the query to Room's pool when this object is garbage collected.
                _statement.release();
            }
        }.getLiveData();
    }
}
