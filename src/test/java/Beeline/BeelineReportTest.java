/*
 * Runs BeelineReport.main end to end against a temporary home folder. A timesheet export in
 * Downloads and a head-count workbook in BaselineSheet go in, and a dated folder holding
 * BeelineReport.xlsx and BeelineReportLocked.xlsx comes out. The static block runs before
 * BeelineReport is first touched, and both tests share the one folder it creates. A second test
 * checks listFilesForFolder on its own.
 */
package Beeline;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class BeelineReportTest {

	static final File HOME;
	static {
		try {
			HOME = Files.createTempDirectory("beeline").toFile();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// BeelineReport reads both when it loads, so they are set before the first call to it
		System.setProperty("user.home", HOME.getPath());
		System.setProperty("user.dir", HOME.getPath());
	}

	/**
	 * Every row gets last name X, a numeric id and an end date of the week plus "+6".
	 */
	static Object[] line(int id, String name, String week, String status, double units) {
		return new Object[] { id, name, "X", week, week + "+6", status, units };
	}

	/**
	 * Row and column are zero-based, and evaluating means formula cells yield their computed
	 * number.
	 */
	static double value(FormulaEvaluator eval, Sheet sheet, int row, int col) {
		return eval.evaluate(sheet.getRow(row).getCell(col)).getNumberValue();
	}

	@Test
	public void mainWritesTeamSheetsPrunesThemAndAddsBothDashboards() throws Exception {
		new File(HOME, "Downloads").mkdir();
		new File(HOME, "BaselineSheet").mkdir();
		XSSFWorkbook timesheet = new XSSFWorkbook();
		DeletingRowsTest.fill(timesheet.createSheet("Sheet1"), new Object[][] {
				DeletingRowsTest.HEADER,
				line(1001, "Ann", "w1", "Approved", 8), line(1001, "Ann", "w1", "Rejected", 8),
				line(1002, "Bob", "w1", "Submitted", 4.5), line(1003, "Cy", "w1", "Locked", 2),
				line(1004, "Di", "w1", "Missing", 1), line(1001, "Ann", "w2", "Not Submitted", 3) });
		timesheet.write(new FileOutputStream(new File(HOME, "Downloads/Timesheet_Base_Report_SV_New.xlsx")));
		XSSFWorkbook headCount = new XSSFWorkbook();
		// Team sheets list ids under a header; 9999 and 7777 have no timesheet rows, and the blank
		// row in TeamB holds no cell.
		DeletingRowsTest.fill(headCount.createSheet("TeamA"), new Object[][] { { "Id" }, { 1002 }, { 9999 }, { 1001 } });
		DeletingRowsTest.fill(headCount.createSheet("TeamB"), new Object[][] { { "Id" }, { 1003 }, {}, { 1004 } });
		DeletingRowsTest.fill(headCount.createSheet("Empty"), new Object[][] { { "Id" }, { 7777 } });
		headCount.write(new FileOutputStream(new File(HOME, "BaselineSheet/HeadCountSheet.xlsx")));

		BeelineReport.main(new String[0]);

		File folder = new File(HOME, "BeelineReport@" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
		XSSFWorkbook report = new XSSFWorkbook(new FileInputStream(new File(folder, "BeelineReport.xlsx")));
		// The dashboard goes first, ahead of the team sheets in their head-count workbook order.
		assertEquals(Arrays.asList("Dashboard", "TeamA", "TeamB", "Empty"),
				Arrays.asList(report.getSheetName(0), report.getSheetName(1), report.getSheetName(2), report.getSheetName(3)));
		XSSFSheet teamA = report.getSheet("TeamA");
		List<String> rows = new ArrayList<>();
		for (Row row : teamA)
			rows.add(row.getCell(1) + " " + row.getCell(3) + " " + row.getCell(5));
		// Rows follow head-count id order, so Bob (1002) comes before Ann (1001). Ann's Rejected
		// w1 row is pruned against her Approved one, while her w2 row stays.
		assertEquals(Arrays.asList("First Name Start Date Status", "Bob w1 Submitted", "Ann w1 Approved",
				"Ann w2 Not Submitted"), rows);
		// Units are copied as numbers, not text.
		assertEquals(Cell.CELL_TYPE_NUMERIC, teamA.getRow(1).getCell(6).getCellType());
		assertEquals(4.5, teamA.getRow(1).getCell(6).getNumericCellValue(), 0);
		// A team with no matching ids keeps only its header row.
		assertEquals(0, report.getSheet("Empty").getLastRowNum());

		Sheet dashboard = report.getSheetAt(0);
		FormulaEvaluator eval = report.getCreationHelper().createFormulaEvaluator();
		// Missing, Approved, Submitted, Not Submitted, Rejected, Total Units
		double[][] expected = { { 0, 1, 1, 1, 0, 15.5 }, { 1, 0, 0, 0, 0, 3 }, { 0, 0, 0, 0, 0, 0 }, { 1, 1, 1, 1, 0, 18.5 } };
		// Data rows sit at 2 to 5 (TeamA, TeamB, Empty, TOTAL). TeamA's units are 4.5 + 8 + 3 =
		// 15.5. TeamB counts Di's Missing row, and Cy's Locked row adds only its 2 units to Di's
		// 1, giving 3.
		for (int r = 0; r < 4; r++)
			for (int c = 1; c <= 6; c++)
				assertEquals("row " + (r + 2) + " col " + c, expected[r][c - 1], value(eval, dashboard, r + 2, c), 0);
		assertEquals("TOTAL", dashboard.getRow(5).getCell(0).getStringCellValue());
		// Exactly one drawing shape is expected on the dashboard.
		assertEquals(1, report.getSheetAt(0).getDrawingPatriarch().getShapes().size());

		XSSFWorkbook locked = new XSSFWorkbook(new FileInputStream(new File(folder, "BeelineReportLocked.xlsx")));
		FormulaEvaluator lockedEval = locked.getCreationHelper().createFormulaEvaluator();
		// In the locked workbook's first sheet, column 1 counts Locked rows: none for TeamA and
		// one (Cy) for TeamB, whose column 2 holds 3, its unit total.
		assertEquals(0, value(lockedEval, locked.getSheetAt(0), 2, 1), 0);
		assertEquals(1, value(lockedEval, locked.getSheetAt(0), 3, 1), 0);
		assertEquals(3, value(lockedEval, locked.getSheetAt(0), 3, 2), 0);
	}

	@Test
	public void listFilesForFolderNamesEveryEntry() throws Exception {
		File folder = Files.createTempDirectory(HOME.toPath(), "list").toFile();
		new File(folder, "HeadCountSheet.xlsx").createNewFile();
		new File(folder, "sub").mkdir();

		ArrayList<String> names = BeelineReport.listFilesForFolder(folder);

		// Directory listing order is not fixed, so names are sorted before comparing; the
		// subfolder is listed just like the file.
		names.sort(null);
		assertEquals(Arrays.asList("HeadCountSheet.xlsx", "sub"), names);
	}
}
