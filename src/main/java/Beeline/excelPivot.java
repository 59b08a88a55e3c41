/*
 * Builds a summary sheet inside an existing report workbook. It adds a new first tab whose rows
 * hold live formulas that count status values in column F and sum column G of every other sheet.
 * getTable reads the workbook from the given folder and writes styled header, per-sheet and TOTAL
 * rows. It then evaluates the TOTAL formulas in memory to feed a pie chart, which is rendered to
 * JPEG and embedded below the table before the file is overwritten. getTable1 builds a smaller,
 * unstyled table for one status and saves it under a separate file name. Both methods create a
 * sheet named Dashboard, so neither can run on a workbook that already has one, including a file
 * getTable has already processed.
 */
package Beeline;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.data.general.DefaultPieDataset;

public class excelPivot{
	

	/**
	 * Reads Path/BeelineReport.xlsx, puts a Dashboard sheet first with status counts, a TOTAL row
	 * and a pie chart, and writes it back to the same file. The workbook must not already contain
	 * a sheet named Dashboard, or createSheet throws.
	 */
	public void getTable(String Path) throws Exception {
		int i = 0;
		FileInputStream file = new FileInputStream(new File(Path+"/BeelineReport.xlsx"));
		XSSFWorkbook workbook = new XSSFWorkbook(file);
		// Counted before Dashboard is added, so this is the number of data sheets; after the
		// reorder they sit at indices 1 through noOfSheet.
		int noOfSheet = workbook.getNumberOfSheets();
		XSSFSheet reportSheet = workbook.createSheet("Dashboard");
		workbook.setSheetOrder("Dashboard", 0);
		// Widths are in 1/256 of a character, so 7500 gives the sheet-name column about 29
		// characters and 4000 gives each other column about 15.
		for (i = 0; i < 8; i++) {
			if (i == 0) {
				reportSheet.setColumnWidth(i, 7500);  
			} else {
				reportSheet.setColumnWidth(i, 4000);
			}
		}
		// The title in A1 spans A1:G1, the same seven columns used by the header, data and TOTAL
		// rows.
		CellRangeAddress range = new CellRangeAddress( 0 /* First Row */,
		         0 /* Last Row*/,
		         0 /* First Column */,
		         6 /* last column*/);
		reportSheet.addMergedRegion(range);
		
		 XSSFCellStyle style1 = workbook.createCellStyle();
		 style1.setAlignment(HorizontalAlignment.CENTER);
		 XSSFColor clr1 = new XSSFColor(Color.LIGHT_GRAY);
		 style1.setFillForegroundColor(clr1);
		 style1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		 style1.setFillBackgroundColor(clr1);
		
		XSSFRow row0 = reportSheet.createRow(0);
		XSSFCell cell0 = row0.createCell(0);
		cell0.setCellStyle(style1);
		cell0.setCellValue("----------Beeline Report Dashboard----------");

		XSSFRow row1 = reportSheet.createRow(1);
		XSSFCell headerCell = row1.createCell(0);

		XSSFCellStyle style = workbook.createCellStyle();
		style.setBorderBottom(CellStyle.BORDER_MEDIUM);
		style.setBottomBorderColor(IndexedColors.BLACK.getIndex());
		style.setBorderLeft(CellStyle.BORDER_MEDIUM);
		style.setLeftBorderColor(IndexedColors.BLACK.getIndex());
		style.setBorderRight(CellStyle.BORDER_MEDIUM);
		style.setRightBorderColor(IndexedColors.BLACK.getIndex());
		style.setBorderTop(CellStyle.BORDER_MEDIUM);
		style.setTopBorderColor(IndexedColors.BLACK.getIndex());
		
        // Header cells get a blue fill with the white bold font set below, plus the same medium
        // black border on all four sides.
        XSSFColor clr = new XSSFColor(new Color(83,141,213));
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setFillForegroundColor(clr);
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        
		XSSFFont font = workbook.createFont();
		font.setColor(IndexedColors.WHITE.getIndex());
		font.setBold(true);
		style.setFont(font);
		headerCell.setCellStyle(style);
		 headerCell.setCellValue("Acme DM");

		Cell cell2 = row1.createCell(1);
		cell2.setCellStyle(style);
		cell2.setCellValue("Missing");

		Cell cell3 = row1.createCell(2);
		cell3.setCellStyle(style);
		cell3.setCellValue("Approved");

		Cell cell4 = row1.createCell(3);
		cell4.setCellStyle(style);
		cell4.setCellValue("Submitted");
		
		Cell cell5 = row1.createCell(4);
		cell5.setCellStyle(style);
		cell5.setCellValue("Not Submitted");
		
		Cell cell6 = row1.createCell(5);
		cell6.setCellStyle(style);
		cell6.setCellValue("Rejected");
		
		Cell cell7 = row1.createCell(6);
		cell7.setCellStyle(style);
		cell7.setCellValue("Total Units");
		
		XSSFCellStyle styleborder = workbook.createCellStyle();
		styleborder.setBorderBottom(CellStyle.BORDER_MEDIUM);
		styleborder.setBottomBorderColor(IndexedColors.BLACK.getIndex());
		styleborder.setBorderLeft(CellStyle.BORDER_MEDIUM);
		styleborder.setLeftBorderColor(IndexedColors.BLACK.getIndex());
		styleborder.setBorderRight(CellStyle.BORDER_MEDIUM);
		styleborder.setRightBorderColor(IndexedColors.BLACK.getIndex());
		styleborder.setBorderTop(CellStyle.BORDER_MEDIUM);
		styleborder.setTopBorderColor(IndexedColors.BLACK.getIndex());
		styleborder.setAlignment(HorizontalAlignment.CENTER);
	
		// The row for each data sheet is sheetRowIndex+1, so the first data sheet lands on 0-based
		// row 2 (Excel row 3), directly under the header row.
		int sheetRowIndex = 1;
		int totalUnitRows = 3;
		
		// One summary row per data sheet; the Dashboard sheet now sits at index 0
		for (i = 1; i <= noOfSheet; i++) {
			XSSFSheet sheet = workbook.getSheet(workbook.getSheetName(i));

			Row row = reportSheet.createRow(sheetRowIndex + 1);
			String[] arr = { "Missing", "Approved", "Submitted","Not Submitted","Rejected" };
			// Column 0 holds the sheet name, columns 1 to 5 the COUNTIF for each entry of arr in
			// order, and column 6 the SUM; formulaIndex advances only when a COUNTIF is actually
			// written.
			for (int j = 0, formulaIndex = 0; j < 7; j++) {
				if (j == 0) {
					Cell cell = row.createCell(0);
					cell.setCellValue(workbook.getSheetName(i));
					cell.setCellStyle(styleborder);
				} else {
					Cell cell = row.createCell(j);
					cell.setCellType(Cell.CELL_TYPE_FORMULA);
					if (formulaIndex < 5) {
						// A getLastRowNum of 0 means the sheet has at most its header row. In that
						// case formulaIndex never advances, so all six value cells, including
						// Total Units, become 0 instead of formulas.
						if (sheet.getLastRowNum() != 0) {
							// With getLastRowNum 10 the range is F2:F11, which is 0-based rows 1
							// to 10 and skips the header. The sheet name is wrapped in single
							// quotes so that names containing spaces still parse.
							String formula = "COUNTIF('" + workbook.getSheetName(i) + "'" + "!F2:F"
									+ (sheet.getLastRowNum() + 1) + ",\"" + arr[formulaIndex] + "\")";
							cell.setCellFormula(formula);
							cell.setCellStyle(styleborder);
							formulaIndex++;
						} else {
							cell.setCellValue(0);
							cell.setCellStyle(styleborder);
						}

					} else {
						// Reached only at j = 6, after all five COUNTIFs have been written; the G
						// range ends on the same row as the F ranges.
						String totalUnitformula = "SUM('" + workbook.getSheetName(i) + "'" + "!G2:G"
								+ (sheet.getLastRowNum() + 1) + ")";
						System.out.println(totalUnitformula);
						cell.setCellFormula(totalUnitformula);
						cell.setCellStyle(styleborder);
						totalUnitRows++;
					}

				}

			}
			sheetRowIndex++;

		}
		 XSSFCellStyle lastStyle1 = workbook.createCellStyle();
		 XSSFColor lastClr1 = new XSSFColor(new Color(242,242,242));
		 lastStyle1.setFillForegroundColor(lastClr1);
		 lastStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		 lastStyle1.setFillBackgroundColor(lastClr1);
		 lastStyle1.setBorderBottom(CellStyle.BORDER_MEDIUM);
		 lastStyle1.setBottomBorderColor(IndexedColors.BLACK.getIndex());
		 lastStyle1.setBorderLeft(CellStyle.BORDER_MEDIUM);
		 lastStyle1.setLeftBorderColor(IndexedColors.BLACK.getIndex());
		 lastStyle1.setBorderRight(CellStyle.BORDER_MEDIUM);
		 lastStyle1.setRightBorderColor(IndexedColors.BLACK.getIndex());
		 lastStyle1.setBorderTop(CellStyle.BORDER_MEDIUM);
		 lastStyle1.setTopBorderColor(IndexedColors.BLACK.getIndex());
		 lastStyle1.setAlignment(HorizontalAlignment.CENTER);
		 // The TOTAL row goes directly after the last data row.
		 XSSFRow lastRow = reportSheet.createRow(reportSheet.getLastRowNum()+1);
		 char[] cols={'B','C','D','E','F','G'};
		 for(int j=0;j<7;j++) {
			 if(j==0) {
				Cell rowcell0 = lastRow.createCell(0);
				rowcell0.setCellStyle(lastStyle1);
				rowcell0.setCellValue("TOTAL");
			 }else{
				 // Once lastRow exists, getLastRowNum returns the TOTAL row's 0-based index, which
				 // equals the 1-based Excel number of the last data row. For example, with three
				 // data sheets the data sit in Excel rows 3 to 5, TOTAL is 0-based row 5, and
				 // column B gets SUM(B3:B5).
				 String totalUnitformula = "SUM("+cols[j-1]+"3:" +cols[j-1]  + reportSheet.getLastRowNum()+ ")";
				 Cell rowcell0 = lastRow.createCell(j);
				 rowcell0.setCellFormula(totalUnitformula);	
				 rowcell0.setCellStyle(lastStyle1);
			 }
		 }
		 
		 // --------------------------pie chart use it start--------------------------------------------
		
		 DefaultPieDataset my_pie_chart_data = new DefaultPieDataset(); 
		 
		 // Nothing has calculated the new formulas yet, so the evaluator computes the TOTAL row in
		 // memory. A result that is not a number makes parseDouble throw, and the file is then
		 // never written.
		 FormulaEvaluator formulaEval = workbook.getCreationHelper().createFormulaEvaluator();
		 // Only the five status columns feed the chart, so Total Units in column 6 is left out;
		 // each slice is keyed by its header text from row 1.
		 for(int j=1;j<=5;j++) {		
			 System.out.println(reportSheet.getRow(1).getCell(j).getStringCellValue());
			 System.out.println(Double.parseDouble(formulaEval.evaluate(reportSheet.getRow(reportSheet.getLastRowNum()).getCell(j)).formatAsString())); 
			 my_pie_chart_data.setValue(reportSheet.getRow(1).getCell(j).getStringCellValue(), Double.parseDouble(formulaEval.evaluate(reportSheet.getRow(reportSheet.getLastRowNum()).getCell(j)).formatAsString()));
		 }
		 // The boolean arguments turn on the legend and tooltips and turn off URL generation.
		 JFreeChart myPieChart=ChartFactory.createPieChart("Beeline Report Chart",my_pie_chart_data,true,true,false); 
		
		 final int width = 640; final int height = 450;
		
		 final float quality = 1.0f;
		 
		 final ByteArrayOutputStream chart_out = new ByteArrayOutputStream(); 
		 ChartUtilities.writeChartAsJPEG(chart_out, quality, myPieChart, width, height); 
		 final InputStream feed_chart_to_excel = new ByteArrayInputStream(chart_out.toByteArray()); 
		 final byte[] bytes = IOUtils.toByteArray(feed_chart_to_excel);
		 
		 // addPicture stores the JPEG bytes in the workbook and returns the index that
		 // createPicture uses to reference them.
		 final int my_picture_id = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_JPEG);
		 
		 feed_chart_to_excel.close(); chart_out.close();
		 final XSSFDrawing drawing = reportSheet.createDrawingPatriarch();
		 
		 final ClientAnchor my_anchor = new XSSFClientAnchor(); my_anchor.setCol1(1);
		 // The picture starts in column B, one blank row below TOTAL. resize then stretches the
		 // anchor to the image's native 640 by 450 pixel size, so the start cell must be set
		 // before it runs.
		 my_anchor.setRow1(reportSheet.getLastRowNum()+2); final XSSFPicture my_picture = drawing.createPicture(my_anchor, my_picture_id); my_picture.resize();

		 
		 // Overwrites the input file. This works because XSSFWorkbook read the whole input stream
		 // into memory when it was constructed.
		 FileOutputStream out = new FileOutputStream(new File(Path+"//BeelineReport.xlsx"));
		
		 workbook.write(out);
		workbook.close();
		file.close();
		out.close();

	}
/**
 * Makes a simpler, unstyled Dashboard with a Locked count and a Total Units sum per data sheet,
 * and saves it as a separate file so the input stays unchanged. It waits two seconds, reads the
 * same input name as getTable, and likewise throws if that workbook already holds a Dashboard
 * sheet. Row 0 stays empty, and there is no TOTAL row or chart.
 */
public void getTable1(String Path) throws Exception {
		

		Thread.sleep(2000);
		FileInputStream file = new FileInputStream(new File(Path+"/BeelineReport.xlsx"));
		XSSFWorkbook workbook = new XSSFWorkbook(file);
		int noOfSheet = workbook.getNumberOfSheets();
		XSSFSheet reportSheet = workbook.createSheet("Dashboard");
		workbook.setSheetOrder("Dashboard", 0);
		
	
		XSSFRow row1 = reportSheet.createRow(1);
		XSSFCell headerCell = row1.createCell(0);

		XSSFFont font= workbook.createFont();
		font.setBoldweight(XSSFFont.BOLDWEIGHT_BOLD);
		XSSFCellStyle style=workbook.createCellStyle();
		XSSFCellStyle fontstyle=workbook.createCellStyle();
		fontstyle.setFont(font);
		XSSFColor clr=new XSSFColor(Color.MAGENTA);
		// The header cells end with fontstyle, so it carries the fill too.
		fontstyle.setFillForegroundColor(clr);
		fontstyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

		style.setFillForegroundColor(clr);
		style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		headerCell.setCellStyle(style);
		headerCell.setCellStyle(fontstyle);
		headerCell.setCellValue("Acme DM");

		Cell cell2 = row1.createCell(1);
		cell2.setCellStyle(style);
		cell2.setCellStyle(fontstyle);
		cell2.setCellValue("Locked");

		
		Cell cell3 = row1.createCell(2);
		cell3.setCellStyle(style);
		cell3.setCellStyle(fontstyle);
		cell3.setCellValue("Total Units");

		
		int sheetRowIndex = 1;
		int totalUnitRows = 3;
		for (int i = 1; i <= noOfSheet; i++) {
			XSSFSheet sheet = workbook.getSheet(workbook.getSheetName(i));

			Row row = reportSheet.createRow(sheetRowIndex + 1);
			String[] arr = { "Locked" };
			// Column 1 gets the COUNTIF for Locked and column 2 the SUM of column G. As in
			// getTable, a sheet whose getLastRowNum is 0 gets 0 in both columns, because
			// formulaIndex never moves past 0.
			for (int j = 0, formulaIndex = 0; j < 3; j++) {
				if (j == 0) {
					Cell cell = row.createCell(0);
					cell.setCellValue(workbook.getSheetName(i));
				} else {
					Cell cell = row.createCell(j);
					cell.setCellType(Cell.CELL_TYPE_FORMULA);
					if (formulaIndex < 1) {
						if (sheet.getLastRowNum() != 0) {
							String formula = "COUNTIF('" + workbook.getSheetName(i) + "'" + "!F2:F"
									+ (sheet.getLastRowNum() + 1) + ",\"" + arr[formulaIndex] + "\")";
							cell.setCellFormula(formula);
							formulaIndex++;
						} else {
							cell.setCellValue(0);
						}

					} else {
						String totalUnitformula = "SUM('" + workbook.getSheetName(i) + "'" + "!G2:G"
								+ (sheet.getLastRowNum() + 1) + ")";
						System.out.println(totalUnitformula);
						cell.setCellFormula(totalUnitformula);
						totalUnitRows++;
					}

				}

			}
			sheetRowIndex++;

		}
		// Written under a new name, so the source file stays exactly as it was read.
		FileOutputStream out = new FileOutputStream(new File(Path+"//BeelineReportLocked.xlsx"));

		 workbook.write(out);
		workbook.close();
		file.close();
		out.close();

	}

}
