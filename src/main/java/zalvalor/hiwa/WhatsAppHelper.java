/*
 * Opens a chat in either of two messaging apps with a phone number and a pre-filled text. Each
 * send method first checks through PackageManager that its target package is installed and shows a
 * toast if not. It then builds a send URL and opens it in that package only. The two pairs of
 * methods differ only in package name and toast text.
 */
package zalvalor.hiwa;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WhatsAppHelper {

    public static boolean isWhatsAppBusinessInstalled(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws when the package is absent; any exception is read as not
            // installed, and the flag only changes what info is returned.
            packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (final Exception e) {
            return false;
        }
    }
    public static boolean isWhatsAppInstalled(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (final Exception e) {
            return false;
        }
    }

    public final static void sendToWhatsAppBusiness(final Context context, final String number, final String message) {
        if(isWhatsAppBusinessInstalled(context)) {
            final PackageManager pm = context.getPackageManager();
            final Intent intent=new Intent(Intent.ACTION_VIEW);

            try {
                // Only the message is URL-encoded as UTF-8, so "hi there" becomes "hi+there"; the
                // number is added exactly as passed.
                final String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + URLEncoder.encode(message, "UTF-8");

                // Fixing the package keeps the link from opening in a browser or in the other
                // messaging app.
                intent.setPackage("com.whatsapp.w4b");
                intent.setData(Uri.parse(url));
                // When no activity in that package can handle the link, the method returns quietly
                // without a toast.
                if (intent.resolveActivity(pm) != null) {
                    context.startActivity(intent);
                }
            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
                Toast.makeText(context, "There was an error.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "Please install WhatsApp Business.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same flow as sendToWhatsAppBusiness, aimed at the consumer app package.
     */
    public final static void sendToWhatsApp(final Context context, final String number, final String message) {
        if(isWhatsAppInstalled(context)) {
            final PackageManager pm = context.getPackageManager();
            final Intent intent=new Intent(Intent.ACTION_VIEW);

            try {
                final String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + URLEncoder.encode(message, "UTF-8");

                intent.setPackage("com.whatsapp");
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(pm) != null) {
                    context.startActivity(intent);
                }
            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
                Toast.makeText(context, "There was an error.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "Please install WhatsApp Messenger.", Toast.LENGTH_SHORT).show();
        }
    }
}
