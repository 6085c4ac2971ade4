/*
 * Shows a list of Message rows in a RecyclerView, each row giving the phone and body text plus
 * three image buttons: delete and two send actions. Each send action goes through
 * InterstitialAdManager.showAdThen, and the phone and body reach WhatsAppHelper only from the
 * onAdClosed callback. Delete first asks for confirmation. It then removes the row from the Room
 * table on a new thread and drops it from the adapter's list at once, then refreshes every row.
 * The list is held by reference, and updateContacts replaces it as a whole.
 */
package zalvalor.hiwa.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;

import zalvalor.hiwa.WhatsAppHelper;
import zalvalor.hiwa.database.AppDatabase;
import zalvalor.hiwa.model.Message;

import com.lorbelix.free.vn.R;
import com.lorbelix.free.vn.ads.InterstitialAdManager;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.MessageViewHolder> {

    private LayoutInflater inflater;
    /**
     * The delete dialog removes from this list, so it must be mutable; an unmodifiable list would
     * make remove throw UnsupportedOperationException.
     */
    private List<Message> contacts;
    /**
     * Context for inflation, dialogs, the database lookup and the ad and send calls.
     */
    private Activity activity;

    public ContactAdapter(Activity activity, FragmentManager fragmentManager, List<Message> contacts) {
        this.activity = activity;
        this.contacts = contacts;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // The listener captures this Message object rather than the position, so a later delete
        // removes the object that was bound, even if positions have shifted.
        final Message contact = contacts.get(position);
        holder.numberText.setText(contact.phone);
        // nameText shows the message body, not a name.
        holder.nameText.setText(contact.body);
        // One listener serves all three buttons of the row and picks the action from the clicked
        // view's id.
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewDelete:
                        showDeleteDialog(contact);
                        break;
                    case R.id.imageViewW4B:
                        openW4b(contact);
                        break;
                    // Reached by whatsAppButton (imageViewWA), since only the delete and
                    // imageViewW4B ids have their own cases.
                    default:
                        openWhatsApp(contact);
                }
            }
        };
        holder.deleteButton.setOnClickListener(listener);
        holder.whatsAppButton.setOnClickListener(listener);
        holder.w4bButton.setOnClickListener(listener);
    }

    /**
     * Nothing is sent here directly; the send runs only when showAdThen invokes onAdClosed.
     */
    private void openWhatsApp(final Message message) {
        InterstitialAdManager.getInstance().showAdThen(activity, new InterstitialAdManager.AdCallback() {
            @Override
            public void onAdClosed() {
                WhatsAppHelper.sendToWhatsApp(activity, message.phone, message.body);
            }
        });
    }

    /**
     * Same deferral as openWhatsApp, but it routes to sendToWhatsAppBusiness.
     */
    private void openW4b(final Message message) {
        InterstitialAdManager.getInstance().showAdThen(activity, new InterstitialAdManager.AdCallback() {
            @Override
            public void onAdClosed() {
                WhatsAppHelper.sendToWhatsAppBusiness(activity, message.phone, message.body);
            }
        });
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing the
        // parent still gives the row its layout params.
        return new MessageViewHolder(inflater.inflate(R.layout.model, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Takes the new list by reference. getItemCount() and onBindViewHolder() read whichever list was last set here.
     */
    public void updateContacts(List<Message> contacts) {
        this.contacts = contacts;
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    /**
     * The "No" button has a null listener, so it only dismisses the dialog.
     */
    private void showDeleteDialog(final Message contact) {
        new AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Delete contact")
                .setMessage("Are you sure to delete this contact?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            // Room rejects queries on the main thread unless
                            // allowMainThreadQueries is set, and AppDatabase's builder does not
                            // set it, so the delete runs on its own thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The DAO deletes by messageId alone, so only that field of
                                    // contact matters here.
                                    AppDatabase.getInstance(activity).messageDao().delete(contact);
                                }
                            }).start();
                        } catch (Exception e) {

                        } finally {
                            // Runs right after the thread starts and does not wait for the
                            // database delete. Message does not override equals, so remove matches
                            // the exact object captured in onBindViewHolder.
                            contacts.remove(contact);
                            notifyDataSetChanged();
                        }
                    }
                })
                .setNegativeButton("No", null).show();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the view tree
     * again.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView numberText;
        public TextView nameText;
        public ImageView whatsAppButton;
        public ImageView w4bButton;
        public ImageView deleteButton;

        /**
         * Each id must exist in R.layout.model; a missing one leaves the field null, and
         * onBindViewHolder would then throw on setText or setOnClickListener.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.textViewNumber);
            nameText = itemView.findViewById(R.id.textViewName);
            whatsAppButton = itemView.findViewById(R.id.imageViewWA);
            w4bButton = itemView.findViewById(R.id.imageViewW4B);
            deleteButton = itemView.findViewById(R.id.imageViewDelete);
        }
    }
}
