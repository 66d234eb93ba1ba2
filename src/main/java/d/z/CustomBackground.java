/*
 * Builds the dialog window's rounded, colored background. The constructor applies a white tint
 * with auto-mirroring off, and getDrawable then recolors, rounds and re-tints the same instance.
 */
package d.z;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class CustomBackground extends GradientDrawable {

    public CustomBackground() {
        useTint(Color.WHITE);
        setSupportRTL(false);
    }

    private void useTint(int color) {
        setTint(color);
        setAlpha(255);
    }

    /**
     * Mutates and returns this same drawable rather than a new one, so the constructor's white
     * tint is replaced by the given color and mirroring is switched on; the radius is in pixels.
     */
    public CustomBackground getDrawable(int color, int radius) {
        setColor(color);
        setCornerRadius(radius);
        useTint(color);
        setSupportRTL(true);
        return this;
    }

    private void setSupportRTL(boolean isRtl) {
        setAutoMirrored(isRtl);
        setStroke(0, Color.argb(100, 125, 127, 95));
    }
}
