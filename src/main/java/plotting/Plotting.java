package plotting;

import java.awt.Color;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.math.plot.Plot2DPanel;
import org.math.plot.PlotPanel;
import org.math.plot.render.Projection;
import org.math.plot.utils.Array;

/**
 * An abstract class that creates plots.
 */

public abstract class Plotting {
	
	public static int DEFAULT_WIDTH = 800; // Default plotting frame width
	public static int DEFAULT_HEIGHT = 500; // Default plotting frame height

	static {
		useSystemLookAndFeel();
		Projection.DEFAULT_BORDER = 0.075;
	}

	
	/**
	 * Creates a new, empty plot panel.
	 * 
	 * @param title name
	 * @param width of plot
	 * @param height of plot
	 * 
	 * @return a new, empty plot panel
	 */
	public static Plot2DPanel create(String title, int width, int height) {
		Plot2DPanel plot = new Plot2DPanel();
		plot.addLegend("South"); // Add a legend
		plot.addPlotToolBar("North"); // Add a toolbar with buttons
		plot.setBackground(Color.white); // Set the background color
		plot.setName(title); // Use the title as the panel name
		plot.setSize(width, height); // Set the plot size
		return plot;
	}

	
	/**
	 * Creates a new, empty plot panel of the default size.
	 * 
	 * @param title name
	 * 
	 * @return a new, empty plot panel
	 */
	public static Plot2DPanel create(String title) {
		return create(title, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}
	
	
	/**
	 * Set the user interface (UI) to match that of the native operating system.
	 */
	public static void useSystemLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			JComponent.setDefaultLocale(Locale.US);
		} catch (Exception e) {}
	}

	
	/**
	 * Displays a full representation of a plot in a frame.
	 * 
	 * @param panel a plot panel
	 * 
	 * @return a frame containing a plot
	 */
	public static JFrame show(PlotPanel panel) {
		int w = panel.getWidth();
		int h = panel.getHeight();
		JFrame frame = new JFrame(panel.getName());
		frame.setName(panel.getName());
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setSize(w, h);
		frame.setContentPane(panel);
		frame.setVisible(true);
		return frame;
	}

	
	/**
	 * Displays a full representation of a plot in a frame.
	 * 
	 * @param panel a plot panel
	 * @param minY  minimum vertical value
	 * @param maxY  maximum vertical value
	 * 
	 * @return a frame containing a plot
	 */
	public static JFrame show(PlotPanel panel, double minY, double maxY) {
		panel.setFixedBounds(1, minY, maxY);
		return show(panel);
	}

	
	/**
	 * Convert an array of vertical values into two-column Cartesian coordinates.
	 * 
	 * @param yVals vertical values
	 * 
	 * @return a two-column array containing Cartesian coordinates
	 */
	protected static double[][] convertY(double[] yVals) {
		double[] xVals = Array.increment(yVals.length, 0, 1);
		return Array.mergeColumns(xVals, yVals);
	}	
}
