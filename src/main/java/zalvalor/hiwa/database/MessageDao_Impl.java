package zalvalor.hiwa.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import c.p.b_2;
import c.p.c_2;
import c.p.d_2;
import c.p.f_2;
import c.p.i;

import zalvalor.hiwa.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class MessageDao_Impl implements MessageDao {
    private final f_2 __db;

    private final c_2<Message> __insertionAdapterOfMessage;

    private final b_2<Message> __deletionAdapterOfMessage;

    public MessageDao_Impl(final f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessage = new c_2<Message>(__db) {
            @Override
            public String d() {
                // nullif(?, 0) turns a messageId of 0 into NULL, so a new Message with the default
                // id gets an autoincremented key. A nonzero id is used as given, and ABORT fails
                // the insert if that key already exists.
                return "INSERT OR ABORT INTO `Message`(`mId`,`phone`,`message`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void g(c.q.a.f_2 statement, Message value) {
                statement.o(1, value.messageId);
                // Null strings take a separate binding path, and both columns accept NULL.
                if (value.phone == null) {
                    statement.j(2);
                } else {
                    statement.f(2, value.phone);
                }
                if (value.body == null) {
                    statement.j(3);
                } else {
                    statement.f(3, value.body);
                }
            }
        };
        this.__deletionAdapterOfMessage = new b_2<Message>(__db) {
            @Override
            public String d() {
                // Only mId selects the row, so phone and body are ignored. An unsaved Message with
                // id 0 deletes nothing, because autoincrement ids start at 1.
                return "DELETE FROM `Message` WHERE `mId` = ?";
            }

            @Override
            public void g(c.q.a.f_2 statement, Message value) {
                statement.o(1, value.messageId);
            }
        };
    }

    @Override
    public void insertAll(final Message... messages) {
        // The try/finally pairs the opening call on __db with the closing one even when the write
        // throws. The middle call is reached only on success.
        __db.b();
        try {
            __insertionAdapterOfMessage.h(messages);
            __db.r();
        } finally {
            __db.f();
        }
    }

    @Override
    public void delete(final Message message) {
        __db.b();
        try {
            __deletionAdapterOfMessage.h(message);
            __db.r();
        } finally {
            __db.f();
        }
    }

    @Override
    public LiveData<List<Message>> getAllMessages() {
        // SQLite table names are case-insensitive, so "message" matches the Message table.
        final String _sql = "SELECT * FROM message";
        final i _statement = i.u(_sql, 0);
        return new androidx.lifecycle.c_2<List<Message>>(__db.j()) {
            private d_2.c_2 _observer;

            @Override
            protected List<Message> a() {
                // The observer is registered only on the first computation, so later runs do not
                // add duplicate observers.
                if (_observer == null) {
                    _observer = new d_2.c_2("message") {
                        @Override
                        public void a(Set<String> tables) {
                            c();
                        }
                    };
                    __db.h().b(_observer);
                }
                final Cursor _cursor = __db.p(_statement);
                try {
                    // Columns are found by name rather than position, so SELECT * still maps
                    // correctly if the order changes. A missing column throws.
                    final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("mId");
                    final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("message");
                    // The capacity comes from the row count. An empty table gives an empty list,
                    // never null.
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
                    // The cursor is closed even if reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.x();
            }
        }.b();
    }
}
