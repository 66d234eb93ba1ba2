/*
 * Handles the dismiss button by closing the dialog and logging the event to both the Android log
 * and the java.util.logging global logger.
 */
package d.z;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class NeutralClickListener implements DialogInterface.OnClickListener {
    @Override public void onClick(DialogInterface dialogInterface, int which) {
        dismiss(dialogInterface);
        Log.i("Dialog", "Dismissed");
        Logger.getGlobal().log(Level.INFO, "Dialog Cancelled");
    }
    /**
     * Casts to the most specific known type before dismissing, and every branch ends in a dismiss
     * call, so a null argument throws.
     */
    protected void dismiss(Object dialog) {
        if (dialog instanceof AlertDialog) {
            ((AlertDialog)dialog).dismiss();
        } else if (dialog instanceof Dialog) {
            ((Dialog) dialog).dismiss();
        } else {
            ((DialogInterface) dialog).dismiss();
        }
    }
}
