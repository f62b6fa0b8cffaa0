/*
 * Maps each label, in insertion order, to the four corner points of a trapezoid on the unit
 * interval; createTrapezoidalFunction builds them and the getters read them back.
 */
package brilato.domain.fuzzyset;

import brilato.domain.Domain;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FuzzySet extends Domain {

	// Each label's trapezoid: a, b, c, d
	private Map<String, double[]> functions = new LinkedHashMap<String, double[]>();

	public void createTrapezoidalFunction(String[] labels) {
		functions.clear();
		int n = labels.length;
		// With one label the loop's divisor n - 1 would be zero and give NaN, so the set spans the
		// whole interval.
		if (n == 1) {
			functions.put(labels[0], new double[] { 0, 0, 1, 1 });
			return;
		}
		for (int i = 0; i < n; i++) {
			// Label i peaks at i/(n-1) and reaches its neighbours' peaks, so three labels give {0,
			// 0.5, 0.5, 1} for the middle one.
			double peak = (double) i / (n - 1);
			functions.put(labels[i], new double[] {
					Math.max(0, (double) (i - 1) / (n - 1)), peak, peak,
					Math.min(1, (double) (i + 1) / (n - 1)) });
		}
	}

	public List<String> getLabels() {
		return new ArrayList<String>(functions.keySet());
	}

	public double[] getPoints(String label) {
		return functions.get(label);
	}
}
