package zalvalor.hiwa.database;

import android.content.Context;

import c.p.e_2;
import c.p.f_2;

public abstract class AppDatabase extends f_2 {

    public static AppDatabase INSTANCE;

    public abstract MessageDao messageDao();

    /**
     * Builds message_db lazily on the application context, so no Activity passed in is kept.
     */
    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = e_2.a(context.getApplicationContext(),
                    AppDatabase.class, "message_db").a();
        }
        return INSTANCE;
    }
}
