/*
 * Checks that deletingRows.delMultiRows, given a folder, rewrites the first sheet of
 * BeelineReport.xlsx there, dropping rows that repeat a user and start week according to their
 * status. It also holds the HEADER row and the fill helper that the other Beeline tests use to
 * build their workbooks.
 */
package Beeline;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeletingRowsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static final Object[] HEADER = { "User Name", "First Name", "Last Name", "Start Date", "End Date", "Status", "Units" };

	/** Writes rows of text and numbers from row 0 down, leaving null cells out; used by the other tests too. */
	static void fill(Sheet sheet, Object[][] rows) {
		for (int i = 0; i < rows.length; i++) {
			Row row = sheet.createRow(i);
			for (int j = 0; j < rows[i].length; j++) {
				// Every Number, ids and units alike, becomes a double cell; any other non-null
				// value is cast to String.
				if (rows[i][j] instanceof Number)
					row.createCell(j).setCellValue(((Number) rows[i][j]).doubleValue());
				else if (rows[i][j] != null)
					row.createCell(j).setCellValue((String) rows[i][j]);
			}
		}
	}

	static Object[] line(String user, String start, String status) {
		// Units are always 8, and the end date is the start plus "+6".
		return new Object[] { user, "F", "L", start, start + "+6", status, 8 };
	}

	@Test
	public void prunesNeighbouringRowsOfOneUserAndWeekByStatus() throws Exception {
		XSSFWorkbook workbook = new XSSFWorkbook();
		fill(workbook.createSheet("Team"), new Object[][] {
				HEADER,
				line("a", "w1", "Approved"), line("a", "w1", "Rejected"),
				line("b", "w1", "Rejected"), line("b", "w1", "Submitted"),
				line("c", "w1", "Rejected"), line("c", "w1", "Locked"),
				line("d", "w1", "Not Submitted"), line("d", "w2", "Missing"),
				line("e", "w1", "Submitted"), line("e", "w1", "Approved"), line("e", "w1", "Rejected") });
		workbook.write(new FileOutputStream(new File(tmp.getRoot(), "BeelineReport.xlsx")));

		new deletingRows().delMultiRows(tmp.getRoot().getPath());

		XSSFSheet sheet = new XSSFWorkbook(new FileInputStream(new File(tmp.getRoot(), "BeelineReport.xlsx")))
				.getSheetAt(0);
		List<String> left = new ArrayList<>();
		// Starting at 1 skips the header; columns 0, 3 and 5 are user, start date and status.
		for (int i = 1; i <= sheet.getLastRowNum(); i++)
			left.add(sheet.getRow(i).getCell(0) + " " + sheet.getRow(i).getCell(3) + " " + sheet.getRow(i).getCell(5));
		// Per user: a keeps Approved over Rejected, b keeps Submitted over Rejected, c keeps both
		// Rejected and Locked, d keeps both rows because the weeks differ, and e keeps only
		// Submitted out of three.
		assertEquals(Arrays.asList("a w1 Approved", "b w1 Submitted", "c w1 Rejected", "c w1 Locked",
				"d w1 Not Submitted", "d w2 Missing", "e w1 Submitted"), left);
	}
}
