/*
 * Declares the message-table operations: observe all rows, insert any number, delete one.
 */
package zalvalor.hiwa.database;

import androidx.lifecycle.LiveData;

import zalvalor.hiwa.model.Message;

import java.util.List;

public interface MessageDao {

    LiveData<List<Message>> getAllMessages();

    void insertAll(Message... messages);

    void delete(Message message);

}
