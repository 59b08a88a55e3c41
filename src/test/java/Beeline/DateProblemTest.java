/*
 * Checks DateProblem.dateFinding(month, year), which returns two M/d/yyyy strings without leading
 * zeros, for months 3, 11 and 12 of 2024; for month 12 the second date falls in January of the
 * next year.
 */
package Beeline;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class DateProblemTest {

	@Test
	public void leadingZeroInAnyFieldStripsBothDates() {
		assertArrayEquals(new String[] { "2/25/2024", "4/6/2024" }, DateProblem.dateFinding(3, 2024));
	}

	@Test
	public void datesWithoutLeadingZerosKeepTheirForm() {
		assertArrayEquals(new String[] { "10/27/2024", "11/30/2024" }, DateProblem.dateFinding(11, 2024));
	}

	@Test
	public void decemberRunsIntoJanuaryOfTheNextYear() {
		assertArrayEquals(new String[] { "12/1/2024", "1/4/2025" }, DateProblem.dateFinding(12, 2024));
	}
}
