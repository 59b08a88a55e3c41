/*
 * Builds a one-sheet timesheet workbook in a temporary folder and reads it back through
 * BeelineGeneratedReport.readGeberatedData. It then checks the returned map, which groups data
 * rows, as lists of text, under the value of their first cell. The key for the numeric id 1001
 * comes from the same numeric-to-text cell conversion rather than being written by hand.
 */
package Beeline;

import static org.junit.Assert.assertEquals;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BeelineGeneratedReportTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void numericIdsBecomeTheTextKeysThatHeadCountIdsAreForcedTo() throws Exception {
		XSSFWorkbook workbook = new XSSFWorkbook();
		DeletingRowsTest.fill(workbook.createSheet("Sheet1"), new Object[][] {
				DeletingRowsTest.HEADER,
				{ 1001, "Ann", "A", "w1", "w1+6", "Approved", 8 },
				{ "u7", "Cy", "C", "w1", "w1+6", "Locked", 2.5 },
				{ 1001, "Ann", "A", "w2", "w2+6", "Missing", 4 },
				{ "u8", "Ed", null, "w1", "w1+6", "Locked", 1 } });
		workbook.write(new FileOutputStream(tmp.newFile("t.xlsx")));
		// readExcel's own conversion of a head-count id cell
		Cell headCountId = new XSSFWorkbook().createSheet().createRow(0).createCell(0);
		headCountId.setCellValue(1001);
		headCountId.setCellType(Cell.CELL_TYPE_STRING);

		HashMap<String, ArrayList<ArrayList<String>>> keyRows = new BeelineGeneratedReport()
				.readGeberatedData(tmp.getRoot().getPath(), "t.xlsx", "Sheet1");

		// Three keys: both 1001 rows share one, and the header row adds none.
		assertEquals(3, keyRows.size());
		ArrayList<ArrayList<String>> rows = keyRows.get(headCountId.getStringCellValue());
		// Rows under one key keep sheet order, so index 1 is Ann's w2 row.
		assertEquals(2, rows.size());
		assertEquals(Arrays.asList("Ann", "A", "w2", "w2+6", "Missing"), rows.get(1).subList(1, 6));
		assertEquals("u7", keyRows.get("u7").get(0).get(0));
		// An absent cell reads as an empty string and the number 1 as 1.0, with the id kept as the
		// first element.
		assertEquals(Arrays.asList("u8", "Ed", "", "w1", "w1+6", "Locked", "1.0"), keyRows.get("u8").get(0));
	}
}
