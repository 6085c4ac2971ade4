/*
 * Holds one LiveData of all Message rows for its whole life. The query is built once from the
 * shared database in the constructor, so every caller of getMessages shares the same query instead
 * of starting a new one.
 */
package zalvalor.hiwa.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import zalvalor.hiwa.database.AppDatabase;
import zalvalor.hiwa.model.Message;

import java.util.List;

public class MessageViewModel extends AndroidViewModel {

    private final LiveData<List<Message>> messages;

    public MessageViewModel(Application application) {
        super(application);
        AppDatabase appDatabase = AppDatabase.getInstance(this.getApplication());
        messages = appDatabase.messageDao().getAllMessages();
    }

    public LiveData<List<Message>> getMessages() {
        return messages;
    }
}
