/*
 * Picks an account card's color: paletteFor reads the card's default color, and resolveColor lets
 * a parseable branding string replace it, keeping the palette when the string is null or rejected.
 */
package util;

import android.graphics.Color;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Account brand colors: the palette is the card's own background color, and a branding string
 * that parses as a color (for example "#0099CC") replaces it.
 */
public final class AccountColors {
    private AccountColors() {
    }

    public static int paletteFor(View card) {
        if (card instanceof CardView) {
            return ((CardView) card).getCardBackgroundColor().getDefaultColor();
        }
        // Views that are not CardViews take the theme's colorBackground, or white when the theme
        // defines none.
        return card.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorBackground}).getColor(0, Color.WHITE);
    }

    public static int resolveColor(int palette, String branding) {
        if (branding == null) {
            return palette;
        }
        try {
            return Color.parseColor(branding);
        } catch (IllegalArgumentException e) {
            return palette;
        }
    }
}
