/*
 * Binds its fields and send button with ButterKnife. On a tap it builds a Message from the
 * picker's code and the two fields, writes it to the database on a new thread, and hands it to
 * InterstitialAdManager. The manager's callback then opens the chat through WhatsAppHelper. The
 * write and the ad step run side by side, so the message is saved even when the chat cannot open.
 */
package zalvalor.hiwa;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import zalvalor.hiwa.database.AppDatabase;
import zalvalor.hiwa.model.Message;
import com.lorbelix.free.vn.R;
import com.lorbelix.free.vn.ads.InterstitialAdManager;
import com.lorbelix.free.vn.fragments.BaseStatusFragment;

/**
 * Sends a message to a number through WhatsApp, and keeps it in the history.
 */
public class HomeFragment extends BaseStatusFragment {
    @BindView(R.id.ccp)
    CountryCodePicker countryCodePicker;
    @BindView(R.id.editText_numberphone)
    EditText numberPhone;
    @BindView(R.id.editText_message)
    EditText message;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The bound fields stay null until this call, and the click handler relies on them.
        ButterKnife.bind(this, rootView);
        setupAdView(rootView);
        return rootView;
    }

    /**
     * The number is the picker's country code followed by the typed number. An empty number is
     * refused on its field; otherwise the message is saved, then sent after the ad step.
     */
    @OnClick(R.id.btn_send)
    void btnOnClick(View view) {
        String typed = numberPhone.getText().toString().trim();
        // Trimming first means a number made only of spaces, such as " ", counts as empty and sets
        // the error instead of sending.
        if (TextUtils.isEmpty(typed)) {
            numberPhone.setError(getString(R.string.error_empty_number));
            return;
        }
        final Activity activity = getActivity();
        final Message sent = new Message();
        // With code 84 and "912345678" typed, this gives "84912345678"; no plus sign is added.
        sent.phone = countryCodePicker.getSelectedCountryCode() + typed;
        sent.body = message.getText().toString();
        // Room refuses writes on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(activity).messageDao().insertAll(sent);
            }
        }).start();
        // The callback runs after the ad step whether or not an ad was shown, and it uses the
        // activity captured above.
        InterstitialAdManager.getInstance().showAdThen(activity, new InterstitialAdManager.AdCallback() {
            @Override
            public void onAdClosed() {
                WhatsAppHelper.sendToWhatsApp(activity, sent.phone, sent.body);
            }
        });
    }
}
