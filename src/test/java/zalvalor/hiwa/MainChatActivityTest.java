/*
 * Tests the chat screen end to end in Robolectric: sending, the history list and its row actions,
 * and the menu. send fills the picker, number and message, then clicks send. save writes straight
 * to the database, and showHistory opens the second tab and waits for rows. TestSupport.installApp
 * controls which WhatsApp apps are present, so each action is checked both ways: with a started
 * intent and with a toast.
 */
package zalvalor.hiwa;

import static com.lorbelix.free.vn.TestSupport.installApp;
import static com.lorbelix.free.vn.TestSupport.savedMessages;
import static com.lorbelix.free.vn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hbb20.CountryCodePicker;
import com.lorbelix.free.vn.R;
import com.lorbelix.free.vn.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import zalvalor.hiwa.database.AppDatabase;
import zalvalor.hiwa.model.Message;

@RunWith(RobolectricTestRunner.class)
public class MainChatActivityTest {
    private MainChatActivity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Starts a new MainChatActivity and runs one round of main-thread work.
     */
    private void start() throws Exception {
        activity = Robolectric.buildActivity(MainChatActivity.class).setup().get();
        waitFor(() -> true);
    }

    /**
     * Country code 84 is set on every send, so the expected phone is "84" followed by the typed
     * number.
     */
    private void send(String number, String text) throws Exception {
        ((CountryCodePicker) activity.findViewById(R.id.ccp)).setCountryForPhoneCode(84);
        ((EditText) activity.findViewById(R.id.editText_numberphone)).setText(number);
        ((EditText) activity.findViewById(R.id.editText_message)).setText(text);
        activity.findViewById(R.id.btn_send).performClick();
        // The database write the click starts may still be running, so tests that read
        // savedMessages wait for it.
        waitFor(() -> true);
    }

    private static void save(String phone, String body) throws Exception {
        final Message message = new Message();
        message.phone = phone;
        message.body = body;
        // Inserts off the main thread and joins, so the row exists before the caller starts the
        // activity or checks the list.
        Thread thread = new Thread(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).messageDao().insertAll(message));
        thread.start();
        thread.join();
    }

    private RecyclerView showHistory(int rows) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView history = activity.findViewById(R.id.rv_history);
        // The list fills some time after the tab switch, so this waits until it shows the expected
        // number of rows.
        waitFor(() -> history.getChildCount() == rows);
        return history;
    }

    @Test
    public void screenHasToolbarMenuAndTabsThatFollowThePager() throws Exception {
        start();
        assertNotNull(activity.getSupportActionBar());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar serves as the action bar and carries the menu with the privacy item.
        assertNotNull(toolbar.getMenu().findItem(R.id.menu_privacy));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.container);
        assertEquals("History", tabs.getTabAt(1).getText());

        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void sendSavesTheMessageAndOpensWhatsApp() throws Exception {
        installApp("com.whatsapp");
        start();
        send("912345678", "hi there & you");

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        // The phone is 84 followed by 912345678, and the text is form-encoded: spaces become + and
        // & becomes %26.
        assertEquals("https://api.whatsapp.com/send?phone=84912345678&text=hi+there+%26+you", chat.getDataString());
        waitFor(() -> !savedMessages().isEmpty());
        // The stored body keeps the raw text, not the encoded form.
        assertEquals(Collections.singletonList("84912345678|hi there & you"), savedMessages());
    }

    @Test
    public void sendRefusesAnEmptyNumberAndToastsWithoutWhatsApp() throws Exception {
        start();
        // A lone space trims to empty, so the number field shows the error and no toast appears.
        send(" ", "hello");
        EditText number = activity.findViewById(R.id.editText_numberphone);
        assertEquals(activity.getString(R.string.error_empty_number), number.getError().toString());
        assertNull(ShadowToast.getLatestToast());

        send("912345678", "hello");
        // Without WhatsApp installed, the send step ends in a toast and starts no activity.
        assertEquals("Please install WhatsApp Messenger.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The message is stored even though the chat could not open.
        waitFor(() -> savedMessages().size() == 1);
    }

    @Test
    public void historyListsTheSavedMessagesAndFollowsTheDatabase() throws Exception {
        save("111", "first");
        start();
        RecyclerView history = showHistory(1);
        assertEquals("first", ((TextView) history.getChildAt(0).findViewById(R.id.textViewName)).getText().toString());

        // Saved after start, and the list picks it up from the database with no action by the
        // test.
        save("222", "second");
        waitFor(() -> history.getChildCount() == 2);
        // Row 1 holds the later message, so rows follow save order.
        assertEquals("222", ((TextView) history.getChildAt(1).findViewById(R.id.textViewNumber)).getText().toString());
    }

    @Test
    public void historyRowOpensEachAppOrToastsWhenItIsMissing() throws Exception {
        save("84111", "hi");
        start();
        RecyclerView history = showHistory(1);
        // Each icon targets its own package, the plain app or the business app, and each shows its
        // own toast when its app is missing.
        history.getChildAt(0).findViewById(R.id.imageViewWA).performClick();
        assertEquals("Please install WhatsApp Messenger.", ShadowToast.getTextOfLatestToast());
        history.getChildAt(0).findViewById(R.id.imageViewW4B).performClick();
        assertEquals("Please install WhatsApp Business.", ShadowToast.getTextOfLatestToast());

        installApp("com.whatsapp");
        installApp("com.whatsapp.w4b");
        history.getChildAt(0).findViewById(R.id.imageViewWA).performClick();
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());
        history.getChildAt(0).findViewById(R.id.imageViewW4B).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.w4b", chat.getPackage());
        // The phone is used exactly as saved, with no code added: phone=84111.
        assertEquals("https://api.whatsapp.com/send?phone=84111&text=hi", chat.getDataString());
    }

    @Test
    public void deleteAsksFirstAndYesRemovesTheRow() throws Exception {
        save("111", "first");
        save("222", "second");
        start();
        RecyclerView history = showHistory(2);

        history.getChildAt(0).findViewById(R.id.imageViewDelete).performClick();
        // The negative answer keeps both rows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertEquals(2, savedMessages().size());

        history.getChildAt(0).findViewById(R.id.imageViewDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Right after idling, the adapter already counts one row; the database delete and the
        // relaid list are awaited next.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, history.getAdapter().getItemCount());
        waitFor(() -> savedMessages().size() == 1 && history.getChildCount() == 1);
        // The first row is gone, both in the database and on screen.
        assertEquals(Arrays.asList("222|second"), savedMessages());
        assertEquals("second", ((TextView) history.getChildAt(0).findViewById(R.id.textViewName)).getText().toString());
    }

    @Test
    public void menuOpensRateAndPrivacyAddresses() throws Exception {
        start();
        shadowOf(activity).clickMenuItem(R.id.menu_rate);
        // Rate opens the store page of the app's own package, and privacy opens the policy
        // address.
        assertEquals("market://details?id=com.lorbelix.free.vn", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.menu_privacy);
        assertEquals("https://policy.example/status_downloader", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
