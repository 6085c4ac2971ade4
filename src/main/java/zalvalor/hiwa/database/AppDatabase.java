/*
 * Room database exposing messageDao. A single instance named "message_db" is built lazily on the
 * application context, so it never holds on to an Activity.
 */
package zalvalor.hiwa.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase INSTANCE;

    public abstract MessageDao messageDao();

    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, "message_db").build();
        }
        return INSTANCE;
    }
}
