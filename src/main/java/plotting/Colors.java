package plotting;

import java.awt.Color;

/**
 * Contains functions for making colors.
 */

public abstract class Colors {
	
	/* State used to create a sequence of colors */
    private static double randomHue = 0.0;
    private static float defaultSaturation = 1.0f;
    private static float defaultBrightness = 0.65f;
    
    
	/**
     * Creates the next color of a sequence of varying hues, not too light
     * (bright) or dark.
     * 
     * @return a new color
     */
    public static Color makeRandomColor() {
        // Advance the hue for the next call: modulo 1 keeps it below 1
        float h = (float) randomHue;
        randomHue = (randomHue + 0.2736823039304474) % 1.0;
        
        // Saturation of 1 (pure color)
        float s = defaultSaturation;
        
        // A brightness value that's not too extreme
        float b = defaultBrightness;
        
        return Color.getHSBColor(h, s, b);
    }
}
