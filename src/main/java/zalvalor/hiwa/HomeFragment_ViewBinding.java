/*
 * Binds the country picker, phone number and message fields of HomeFragment to their views and
 * sends clicks on the send button to btnOnClick. The button view is kept in a field only so unbind
 * can detach that listener, then every bound reference is cleared.
 */
package zalvalor.hiwa;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.lorbelix.free.vn.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;
    /**
     * Held so unbind can remove the click listener that captures the fragment.
     */
    private View sendButtonView;

    public HomeFragment_ViewBinding(final HomeFragment homeFragment, View source) {
        target = homeFragment;
        homeFragment.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
        homeFragment.numberPhone = Utils.findRequiredViewAsType(source, R.id.editText_numberphone, "field 'numberPhone'", EditText.class);
        homeFragment.message = Utils.findRequiredViewAsType(source, R.id.editText_message, "field 'message'", EditText.class);
        sendButtonView = Utils.findRequiredView(source, R.id.btn_send, "method 'btnOnClick'");
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap calls btnOnClick once.
        sendButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                homeFragment.btnOnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        target.countryCodePicker = null;
        target.numberPhone = null;
        target.message = null;
        target = null;
        // Removing the listener drops the button's reference to the fragment captured by the
        // anonymous class.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
