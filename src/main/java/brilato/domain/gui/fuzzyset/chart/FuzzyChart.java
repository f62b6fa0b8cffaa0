/*
 * Draws a FuzzySet on an SWT canvas: initialize creates the canvas and hooks paint, which draws
 * two axes and one trapezoid per label scaled to the client area. setDomain swaps the set and
 * forces a repaint, so it needs initialize to have run first.
 */
package brilato.domain.gui.fuzzyset.chart;

import brilato.domain.Domain;
import brilato.domain.fuzzyset.FuzzySet;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

public class FuzzyChart {

	private static final int MARGIN = 20;

	private Domain domain;
	private Canvas canvas;

	public void initialize(Domain domain, Composite parent, int width,
			int height, int style) {
		this.domain = domain;
		canvas = new Canvas(parent, style);
		canvas.setSize(width, height);
		canvas.addPaintListener(new PaintListener() {
			@Override
			public void paintControl(PaintEvent e) {
				paint(e.gc);
			}
		});
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
		canvas.redraw();
	}

	private void paint(GC gc) {
		Rectangle area = canvas.getClientArea();
		// The unit interval spans the area between left and right margins; on a 240-pixel canvas
		// width is 200, so point 0.5 lands at x 120.
		int width = area.width - 2 * MARGIN;
		int top = MARGIN;
		int bottom = area.height - MARGIN;
		gc.drawLine(MARGIN, top, MARGIN, bottom);
		gc.drawLine(MARGIN, bottom, MARGIN + width, bottom);

		// Any domain that is not a FuzzySet makes this cast throw.
		FuzzySet set = (FuzzySet) this.domain;
		for (String label : set.getLabels()) {
			double[] p = set.getPoints(label);
			int[] x = new int[4];
			for (int i = 0; i < 4; i++)
				x[i] = MARGIN + (int) Math.round(p[i] * width);
			gc.drawPolyline(new int[] { x[0], bottom, x[1], top, x[2], top,
					x[3], bottom });
			Point extent = gc.textExtent(label);
			// Centres the label over the trapezoid's flat top and places it just above the top
			// line.
			gc.drawText(label, (x[1] + x[2] - extent.x) / 2, top - extent.y,
					true);
		}
	}
}
