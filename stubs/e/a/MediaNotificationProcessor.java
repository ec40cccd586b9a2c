package e.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a MediaNotificationProcessor-style colour extractor that the app's code names
 * e.a.b_2 (its library is not known and no registry serves it; the package is kept as the caller
 * names it). From a picture it takes, with the served Palette library, a background colour (the
 * dominant one) and two text colours that can be read on it: the most common swatch with enough
 * contrast, else white or black, and a softer one for secondary text.
 */
public class MediaNotificationProcessor {
    /** The contrast text needs on the background (the WCAG level for normal text). */
    private static final double TEXT_CONTRAST = 4.5;
    private static final double SECONDARY_CONTRAST = 3.0;

    private final int backgroundColor;
    private final int primaryTextColor;
    private final int secondaryTextColor;

    public MediaNotificationProcessor(Context context, Bitmap bitmap) {
        Palette palette = Palette.from(bitmap).generate();
        backgroundColor = ColorUtils.setAlphaComponent(palette.getDominantColor(Color.WHITE), 255);
        List<Palette.Swatch> swatches = new ArrayList<>(palette.getSwatches());
        swatches.sort((a, b) -> b.getPopulation() - a.getPopulation());
        int primary = ColorUtils.calculateLuminance(backgroundColor) < 0.5 ? Color.WHITE : Color.BLACK;
        for (Palette.Swatch swatch : swatches) {
            if (ColorUtils.calculateContrast(swatch.getRgb(), backgroundColor) >= TEXT_CONTRAST) {
                primary = swatch.getRgb();
                break;
            }
        }
        primaryTextColor = primary;
        int secondary = ColorUtils.blendARGB(primary, backgroundColor, 0.3f);
        secondaryTextColor = ColorUtils.calculateContrast(secondary, backgroundColor) >= SECONDARY_CONTRAST ? secondary : primary;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }
}
