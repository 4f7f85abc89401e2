/*
 * Holds the shared colours for table rendering, several of them derived from others when the class
 * loads. The grid lines on a selection are the average of the grid and selection colours, or the
 * selection colour made 10% brighter in HSB. It also picks the alternating row background by row
 * index.
 */
package de.dalrefen.stable.renderer;

import java.awt.Color;

public class Utilities {
    

    public static final Color TABLE_BACKGROUND = new Color(237, 243, 254);
    public static final Color TABLE_BACKGROUND_2 = new Color(255, 255, 255);
    public static final Color TABLE_GRID_V = new Color(192, 192, 192);
    
    public static final Color TABLE_FOREGROUND = new Color(0, 0, 0);
    public static final Color TABLE_SELECTION_FOREGROUND = new Color(255, 255, 255);
    public static final Color TABLE_SELECTION_BACKGROUND = new Color(140, 78, 184);
    /**
     * Channel-wise integer average: (192+140)/2 = 166, (192+78)/2 = 135, (192+184)/2 = 188.
     */
    public static final Color TABLE_SELECTION_GRID_V = new Color(
            (TABLE_GRID_V.getRed() + TABLE_SELECTION_BACKGROUND.getRed()) / 2,
            (TABLE_GRID_V.getGreen() + TABLE_SELECTION_BACKGROUND.getGreen()) / 2,
            (TABLE_GRID_V.getBlue() + TABLE_SELECTION_BACKGROUND.getBlue()) / 2);

    /**
     * Must be declared before TABLE_SELECTION_GRID_H, because static fields initialise in text
     * order. Brightness 184/255 ≈ 0.72 plus 0.1 gives ≈ 0.82, capped at 1.0.
     */
    private static float[] comps = Color.RGBtoHSB(TABLE_SELECTION_BACKGROUND.getRed(),
            TABLE_SELECTION_BACKGROUND.getGreen(), TABLE_SELECTION_BACKGROUND.getBlue(), null);
    public static final Color TABLE_SELECTION_GRID_H = new Color(Color.HSBtoRGB(comps[0], comps[1], Math.min(
            comps[2] + 0.1f, 1.0f)));

    /**
     * Same object as the focused colour, so each unfocused colour derived from it equals its
     * focused counterpart.
     */
    public static final Color TABLE_SELECTION_BACKGROUND_UNFOCUSED = TABLE_SELECTION_BACKGROUND;
    public static final Color TABLE_SELECTION_GRID_V_UNFOCUSED = new Color(
            (TABLE_GRID_V.getRed() + TABLE_SELECTION_BACKGROUND_UNFOCUSED.getRed()) / 2,
            (TABLE_GRID_V.getGreen() + TABLE_SELECTION_BACKGROUND_UNFOCUSED.getGreen()) / 2,
            (TABLE_GRID_V.getBlue() + TABLE_SELECTION_BACKGROUND_UNFOCUSED.getBlue()) / 2);

    private static float[] comps2 = Color.RGBtoHSB(TABLE_SELECTION_BACKGROUND_UNFOCUSED.getRed(),
            TABLE_SELECTION_BACKGROUND_UNFOCUSED.getGreen(), TABLE_SELECTION_BACKGROUND_UNFOCUSED.getBlue(), null);
    public static final Color TABLE_SELECTION_GRID_H_UNFOCUSED = new Color(Color.HSBtoRGB(comps2[0], comps2[1], Math
            .min(comps2[2] + 0.1f, 1.0f)));

    private Utilities() {
    }

    /**
     * Even indices give TABLE_BACKGROUND and all others TABLE_BACKGROUND_2. A negative odd index
     * such as -1 gives -1 % 2 = -1, so it also gets the second colour.
     */
    public static Color getBackground(final int _rowIndex) {
        if (_rowIndex % 2 == 0) {
            return TABLE_BACKGROUND;
        }
        return TABLE_BACKGROUND_2;
    }
}
