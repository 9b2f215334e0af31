/*
 * Shows a title-less rating dialog; its rate button opens this app's store page and its later
 * button just closes it.
 */
package hd.wallsinc.livewallpaper.mechanical.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import hd.wallsinc.livewallpaper.mechanical.R;
import hd.wallsinc.livewallpaper.mechanical.UtilsApp;

/**
 * Asks the user to rate the app.
 */
public class ViewDialog {

    public void showDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        // This must be requested before setContentView, because window features can't be added
        // once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.findViewById(R.id.btnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsApp.goToApp(activity);
                // Dismissed after the store intent starts, so the dialog is gone when the user
                // returns.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnLater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
