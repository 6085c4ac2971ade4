/*
 * Makes the screens that extend it ask for storage read access, and offers a static way to show a
 * promo dialog. onCreate asks for access only when it is missing. The answer comes back to
 * onRequestPermissionsResult, which recreates the activity on a grant. showPromoDialog packs the
 * image address and the package into the arguments of PromoDialog, which reads them back in
 * onCreateDialog.
 */
package com.lorbelix.free.vn;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

/**
 * Base of the two launcher screens. It asks for read access to storage when it is not granted, and
 * shows the promo dialog of a promoted app.
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * Tags the storage request so onRequestPermissionsResult reacts only to its own answer; the
     * tests pass 1 directly.
     */
    private static final int REQUEST_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The status lists were read without access, so they are read again once it is granted.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    /**
     * Shows the promoted app's image with a button that opens its store page.
     */
    public static void showPromoDialog(FragmentManager fragmentManager, String imageUrl, String packageName, boolean cancelable) {
        PromoDialog dialog = new PromoDialog();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        args.putString("packageName", packageName);
        // Values passed through arguments rather than fields let the framework rebuild the dialog
        // with them after a configuration change.
        dialog.setArguments(args);
        // When false, back and outside taps cannot dismiss the dialog, and only the install button
        // closes it.
        dialog.setCancelable(cancelable);
        dialog.show(fragmentManager, "promo");
    }

    public static class PromoDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final String packageName = getArguments().getString("packageName");
            ImageView imageView = new ImageView(getActivity());
            imageView.setAdjustViewBounds(true);
            // RemoteConfigManager preloads this image, so it usually comes from Picasso's cache.
            Picasso.with(getActivity()).load(getArguments().getString("imageUrl")).into(imageView);
            return new AlertDialog.Builder(getActivity())
                    .setView(imageView)
                    .setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        }
                    })
                    .create();
        }
    }
}
