package zalvalor.hiwa.database;

import c.p.f_2;
import c.p.h;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    private volatile MessageDao _messageDao;

    @Override
    protected c.q.a.c_2 e(c.p.a configuration) {
        final h _openCallback = new h(configuration, new h.a(1) {
            @Override
            public void a(c.q.a.b_2 db) {
                // AUTOINCREMENT gives each new row an id above any id used before. phone and
                // message may be NULL.
                db.e("CREATE TABLE IF NOT EXISTS `Message` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone` TEXT, `message` TEXT)");
                db.e("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored here is the same string passed with the callback below. If the
                // schema changes, both must change together.
                db.e("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f7f1d0dea99dd9eaa4e528b6804227e8\")");
            }

            @Override
            public void b(c.q.a.b_2 db) {
                // Dropping the table discards every saved message.
                db.e("DROP TABLE IF EXISTS `Message`");
            }

            @Override
            protected void c(c.q.a.b_2 db) {
                if (AppDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        ((f_2.b_2) AppDatabase_Impl.this.g.get(_i)).a(db);
                    }
                }
            }

            @Override
            public void d(c.q.a.b_2 db) {
                AppDatabase_Impl.this.a_4 = db;
                AppDatabase_Impl.this.m(db);
                if (AppDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        ((f_2.b_2) AppDatabase_Impl.this.g.get(_i)).b(db);
                    }
                }
            }

            @Override
            protected void e(c.q.a.b_2 db) {
                final HashMap<String, c.p.l.a.a_2> _columnsMessage = new HashMap<String, c.p.l.a.a_2>(3);
                _columnsMessage.put("mId", new c.p.l.a.a_2("mId", "INTEGER", true, 1));
                _columnsMessage.put("phone", new c.p.l.a.a_2("phone", "TEXT", false, 0));
                _columnsMessage.put("message", new c.p.l.a.a_2("message", "TEXT", false, 0));
                final HashSet<c.p.l.a.b_2> _foreignKeysMessage = new HashSet<c.p.l.a.b_2>(0);
                final HashSet<c.p.l.a.d_2> _indicesMessage = new HashSet<c.p.l.a.d_2>(0);
                final c.p.l.a _infoMessage = new c.p.l.a("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
                final c.p.l.a _existingMessage = c.p.l.a.a(db, "Message");
                // Compares the expected schema with the table on disk. Expected: mId INTEGER
                // primary key, phone and message as nullable TEXT, no foreign keys and no indices.
                // Any mismatch throws instead of opening a table the DAO would misread.
                if (!_infoMessage.equals(_existingMessage)) {
                    throw new IllegalStateException("Migration didn't properly handle Message(zalvalor.hiwa.model.Message).\n"
                            + " Expected:\n" + _infoMessage + "\n"
                            + " Found:\n" + _existingMessage);
                }
            }
        }, "f7f1d0dea99dd9eaa4e528b6804227e8", "b2b945c409f6ec0c884c4af92dac8638");
        final c.q.a.c_2.b_2.a builder = c.q.a.c_2.b_2.a(configuration.b);
        builder.c(configuration.c);
        builder.b(_openCallback);
        return configuration.a.a(builder.a());
    }

    @Override
    protected c.p.d_2 d() {
        return new c.p.d_2(this, "Message");
    }

    @Override
    public MessageDao messageDao() {
        // Double-checked creation. The volatile read lets later calls skip the lock, and the
        // recheck under the lock ensures only one MessageDao_Impl is built.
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
