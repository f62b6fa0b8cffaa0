/*
 * Checks that three labels split [0,1] into triangles peaking at 0, 0.5 and 1 in their given
 * order, and that rebuilding with one label replaces them with the full interval.
 */
package brilato.domain.fuzzyset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class FuzzySetTest {

	@Test
	public void labelsBecomeAnEvenPartitionOfTheUnitInterval() {
		FuzzySet set = new FuzzySet();
		set.createTrapezoidalFunction(new String[] { "low", "medium", "high" });
		assertEquals(Arrays.asList("low", "medium", "high"), set.getLabels());
		assertArrayEquals(new double[] { 0, 0, 0, 0.5 }, set.getPoints("low"), 0);
		assertArrayEquals(new double[] { 0, 0.5, 0.5, 1 }, set.getPoints("medium"), 0);
		assertArrayEquals(new double[] { 0.5, 1, 1, 1 }, set.getPoints("high"), 0);

		// The rebuild clears the earlier map first, so only "all" remains.
		set.createTrapezoidalFunction(new String[] { "all" });
		assertEquals(Arrays.asList("all"), set.getLabels());
		assertArrayEquals(new double[] { 0, 0, 1, 1 }, set.getPoints("all"), 0);
	}
}
