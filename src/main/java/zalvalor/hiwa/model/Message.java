/*
 * Row holder for the Message table: messageId maps to mId, and body maps to the message column.
 */
package zalvalor.hiwa.model;

public class Message {
    public int messageId;
    public String phone;
    public String body;
}
