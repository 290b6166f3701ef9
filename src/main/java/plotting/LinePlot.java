package plotting;

import java.awt.Color;

import org.math.plot.plots.ScatterPlot;
import org.math.plot.render.AbstractDrawer;

/**
 * A series of plottable line segments.
 */

public class LinePlot extends ScatterPlot {

	/**
	 * Makes a line plot with a random color.
	 * 
	 * @param name  name of this plot
	 * @param yVals vertical values
	 */
	public LinePlot(String name, double[] yVals) {
		super(name, Colors.makeRandomColor(), Plotting.convertY(yVals));
	}

	
	/**
	 * Makes a line plot with a given color.
	 * 
	 * @param name  name of this plot
	 * @param c     color
	 * @param yVals vertical values
	 */
	public LinePlot(String name, Color c, double[] yVals) {
		super(name, c, Plotting.convertY(yVals));
	}

	
	@Override
	public void plot(AbstractDrawer draw, Color c) {
		if (!visible)
			return;
		draw.setColor(c);
		// plot lines
		double[][] XY = getData();
		draw.setLineType(AbstractDrawer.CONTINOUS_LINE);
		for (int i = 0; i < XY.length - 1; i++)
			draw.drawLine(XY[i], XY[i + 1]);
	}
}
