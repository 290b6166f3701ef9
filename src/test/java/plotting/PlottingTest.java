/*
 * Checks that Plotting.show puts a panel in a visible titled window with the given y bounds, and
 * that a LinePlot is painted in its colour, by rendering the panel into an image and counting
 * pixels of exactly that colour. Also checks that line plots made without a colour get different
 * colours.
 */
package plotting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.math.plot.Plot2DPanel;

class PlottingTest {

	@Test
	void showsLinePlotInWindow() throws Exception {
		// An unusual colour, so pixels of exactly this RGB can only come from the line or its
		// legend box.
		Color color = new Color(0x12, 0x9a, 0x34);
		Plot2DPanel panel = Plotting.create("Spectrum");
		panel.addPlot(new LinePlot("line", color, new double[] { 0.5, 0.5, 0.5, 0.5 }));
		// The last two arguments are the y bounds, read back below as index 1 of the plot's min
		// and max bounds.
		JFrame frame = Plotting.show(panel, -1, 2);
		try {
			assertTrue(frame.isVisible());
			assertEquals("Spectrum", frame.getTitle());
			assertSame(panel, frame.getContentPane());
			assertEquals(-1, panel.plotCanvas.base.getMinBounds()[1]);
			assertEquals(2, panel.plotCanvas.base.getMaxBounds()[1]);

			// Same size as the panel, so the whole plot is rendered.
			BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
			// Painted on the Swing event thread, waiting until it finishes before counting.
			SwingUtilities.invokeAndWait(() -> panel.paint(image.getGraphics()));
			// A horizontal line across the plot: far more pixels than the legend's colour box.
			assertTrue(countPixels(image, color) > 400, "line drawn in its colour");
		} finally {
			frame.dispose();
		}
	}

	@Test
	void linePlotsWithoutColourDiffer() {
		double[] y = { 1, 2 };
		// Each plot made without a colour gets one that differs from the last.
		assertNotEquals(new LinePlot("a", y).getColor(), new LinePlot("b", y).getColor());
	}

	/**
	 * Counts only exact RGB matches, so antialiased edges of the line are not counted.
	 */
	private static int countPixels(BufferedImage image, Color color) {
		int count = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == color.getRGB()) count++;
		return count;
	}
}
