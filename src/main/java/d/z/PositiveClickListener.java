/*
 * Handles the link button by dismissing the dialog, then opening a fixed invite URL with an
 * ACTION_VIEW intent and logging the redirect.
 */
package d.z;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PositiveClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The next line's cast assumes a Dialog so that getContext is available, and startActivity
        // throws if no installed app handles the URL.
        dialog.dismiss();
        ((Dialog)dialog).getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/+ExampleGroupInvite")));
        Log.i("Dialog", "Redirected");
        Logger.getGlobal().log(Level.INFO, "Dialog Channel Link Clicked");
    }
}
