/*
 * Shows a non-cancelable promotional alert dialog with a banner icon, a link button and a dismiss
 * button, then restyles its stock views. show first checks a saved preference, which is skipped
 * while isProductTest is true. It then loads a font and a banner asset and builds and shows the
 * dialog. Only after the dialog is showing does it size the window and look up the platform's
 * title, icon, message and button views to decode and style them. Failing to load the banner, or
 * to re-show the dialog by reflection, ends the process. The loaded font is returned, and null
 * means the dialog was already shown once.
 */
package d.z;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URLDecoder;

public class LogoDialog {
    /**
     * This is a constant true, so the once-only preference check below is skipped and the dialog
     * appears on every call.
     */
    private static final boolean isProductTest = true;

    /**
     * Needs a Context that can display a dialog window, typically an Activity, because the dialog
     * is created and shown right here.
     */
    public static Object show(Context context) {
        
        // Outside of test builds the dialog is shown only once, remembered via the files_dir preference
        if (!isProductTest) {
            SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            String savedFilesDir = sharedPref.getString("files_dir", "");
            // Any non-empty saved path means an earlier call already showed the dialog, so null is
            // returned instead of the font.
            if(!savedFilesDir.equals(""))
                return null;
            // Saving the files directory path is what marks the dialog as shown, and apply writes
            // it asynchronously.
            sharedPref.edit().putString("files_dir", context.getFilesDir().getAbsolutePath()).apply();
        }
        // Nothing here catches a failure to load the font asset, so a missing font throws out of
        // show.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        int titleColor = Color.parseColor("#FFF7F7F7");
        int messageColor = Color.parseColor("#FF000000");
        int positiveColor = Color.parseColor("#FFFF0000");
        int neutralColor = Color.parseColor("#FFFF0000");
        int backgroundColor = Color.parseColor("#FFD7D7D7");
        int layoutBackgroundColor = Color.parseColor("#FF000000");
        BitmapDrawable drawable = null;
        // The stream closes automatically. If the banner cannot be opened or decoded, the catch
        // kills the process rather than showing a dialog without its icon.
        try (InputStream inputStream = context.getAssets().open("banner (1).png")) {
            drawable = (BitmapDrawable) BitmapDrawable.createFromStream(inputStream, null);
        }
        catch (Exception ex) {
            Process.killProcess(Process.myPid());
        }
        // Spaces in the title and message appear as plus signs because decoding happens only after
        // show, once the text views exist, while the button labels are plain text.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth)
                .setTitle("%F0%9D%97%A1%F0%9D%97%A7%F0%9D%97%A9+%F0%9D%97%95%F0%9D%97%A5+++++")
                .setIcon(drawable)
                .setMessage("Para+mais+aplicativos+modificados+visite+o+nosso+grupo+no+Telegram")
                .setPositiveButton("𝗧𝗘𝗟𝗘𝗚𝗥𝗔𝗠", new PositiveClickListener())
                .setNeutralButton("𝗗𝗲𝗽𝗼𝗶𝘀", new NeutralClickListener())
                .setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        // Replaces the window background with an opaque rounded drawable in backgroundColor with a
        // 20 px corner radius.
        dialog.getWindow().setBackgroundDrawable(new CustomBackground().getDrawable(backgroundColor, 20));
        dialog.show();
        // Showing is checked twice, once directly and once through reflection, and a reflection
        // failure ends the process.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        try {
            if (dialog.getClass().getMethod("isShowing").invoke(dialog) == Boolean.FALSE) {
                dialog.getClass().getMethod("show").invoke(dialog);
            }
        } catch (Exception e) {
            Process.killProcess(Process.myPid());
        }
        // The window width is set only after show and is a fraction of the screen width chosen by
        // density.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float dialogWidth = displayMetrics.widthPixels * 0.75f;
        // For example, a 1440 px wide screen gets 720 px at 960 dpi or more, 864 px at 640 dpi and
        // 1080 px below 640 dpi.
        if (displayMetrics.densityDpi >= 960)
            dialogWidth = displayMetrics.widthPixels * 0.5f;
        else if (displayMetrics.densityDpi >= 640)
            dialogWidth = displayMetrics.widthPixels * 0.6f;
        dialog.getWindow().setLayout((int) dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Framework ids are looked up by name. If the platform layout lacks one, that find returns
        // null and the later calls on it throw.
        LinearLayout titleContainer = dialog.findViewById(context.getResources().getIdentifier("title_template", "id", "android"));
        ImageView iconView = dialog.findViewById(android.R.id.icon);
        TextView titleView = dialog.findViewById(context.getResources().getIdentifier("alertTitle", "id", "android"));
        TextView messageView = dialog.findViewById(android.R.id.message);
        Button positiveButton = dialog.findViewById(android.R.id.button1);
        Button neutralButton = dialog.findViewById(android.R.id.button3);
        // Title and message are stored URL-encoded
        try {
            // The encoded text is read back from the view and decoded as UTF-8, and a malformed
            // percent escape falls back to a fixed error string.
            messageView.setText(URLDecoder.decode(messageView.getText().toString(), "UTF-8"));
        } catch (Exception e) {
            messageView.setText("Error: failed to decode one or multiple special characters");
        }
        try {
            titleView.setText(URLDecoder.decode(titleView.getText().toString(), "UTF-8"));
        } catch (Exception e) {
            titleView.setText("Unknown special characters");
        }
        // Dp values are converted with the display's metrics, so 20 dp at density 3.0 gives 60 px.
        int HorizPad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);
        int VertPad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, displayMetrics);
        titleContainer.setBackgroundColor(layoutBackgroundColor);
        titleContainer.setGravity(Gravity.CENTER);
        titleContainer.setPadding(HorizPad, VertPad, HorizPad, VertPad);
        // The icon is forced to a 65 dp square with FIT_XY, so the banner stretches to fill it
        // whatever its aspect ratio.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, displayMetrics);
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconLayoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, displayMetrics);
        iconView.setLayoutParams(iconLayoutParams);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        messageView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(messageColor);
        messageView.setTypeface(font);
        // The title is bold only if the loaded font itself reports bold.
        titleView.setTypeface(font, font.isBold() ? Typeface.BOLD : Typeface.NORMAL);
        titleView.setTextColor(titleColor);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Long titles are cut to two lines with a trailing ellipsis.
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        positiveButton.setTextColor(positiveColor);
        positiveButton.setTypeface(font);
        neutralButton.setTextColor(neutralColor);
        neutralButton.setTypeface(font);
        // Returning the font gives callers a non-null result whenever the dialog was actually
        // shown.
        return font;
    }
}
