package Beeline;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Collects matched rows in static finalData and writes them into one static workbook, with one
 * sheet per baseline sheet. All of this state is shared between calls.
 */
public class GenerateReport {

	/**
	 * This is a flat list in which every 7 consecutive values form one output row. Each generated
	 * row must hold exactly 7 cells to keep the columns aligned.
	 */
	static ArrayList<String> finalData = new ArrayList<>();

	static void print(ArrayList<ArrayList<String>> rowsForId) throws IOException {

		for (ArrayList<String> row : rowsForId) {
			for (String str : row) {
				finalData.add(str);

			}
		}

	}

	static XSSFWorkbook writeWorkbook = null;

	/**
	 * This replaces the shared workbook, so any sheets created before are dropped.
	 */
	GenerateReport() {
		writeWorkbook = new XSSFWorkbook();
		System.out.println("workbook intitiated");
	}

	public static void genReport(int p, String sheetName, int sheetNo, String excelFile) throws IOException {

		System.out.println("entering to gereport");
		// Sheet names must be unique within the workbook, because POI rejects a duplicate.
		XSSFSheet ReportSheet = writeWorkbook.createSheet(sheetName);
		Row row1 = ReportSheet.createRow(0);
		for (int i = 0; i <7; i++) {
			// Width is measured in 1/256 of a character, so 4000 is about 15.6 characters.
			ReportSheet.setColumnWidth(i, 4000);
		}
		
		XSSFCellStyle style = writeWorkbook.createCellStyle(); // Create a new cell style

		style.setBorderBottom(CellStyle.BORDER_MEDIUM); // bottom border
		style.setBottomBorderColor(IndexedColors.BLACK.getIndex());// Set bottom border color (black)
		style.setBorderLeft(CellStyle.BORDER_MEDIUM); // left border
		style.setLeftBorderColor(IndexedColors.BLACK.getIndex());// Set left border color (black)
		style.setBorderRight(CellStyle.BORDER_MEDIUM); // right border
		style.setRightBorderColor(IndexedColors.BLACK.getIndex());// Set right border color (black)
		style.setBorderTop(CellStyle.BORDER_MEDIUM); // top border
		style.setTopBorderColor(IndexedColors.BLACK.getIndex());// Set top border color (black)

		XSSFColor clr = new XSSFColor(new Color(83, 141, 213));
		style.setAlignment(HorizontalAlignment.CENTER);
		style.setFillForegroundColor(clr);
		style.setFillPattern(FillPatternType.SOLID_FOREGROUND); // Set cell pattern type

		Cell celll = row1.createCell(0);
		celll.setCellStyle(style);
		celll.setCellValue("User Name");

		Cell cell2 = row1.createCell(1);
		cell2.setCellValue("First Name");
		cell2.setCellStyle(style);

		Cell cell3 = row1.createCell(2);
		cell3.setCellStyle(style);

		cell3.setCellValue("Last Name");

		Cell cell4 = row1.createCell(3);
		cell4.setCellStyle(style);
		 cell4.setCellValue("Start Date");	

		 Cell cell5 = row1.createCell(4);
		 cell5.setCellStyle(style);
		 cell5.setCellValue("End Date");
			
		Cell cell6 = row1.createCell(5);
		cell6.setCellStyle(style);
		cell6.setCellValue("Status");
		
		Cell cell7 = row1.createCell(6);
		cell7.setCellStyle(style);
		cell7.setCellValue("Units");
		
		XSSFCellStyle styleborder = writeWorkbook.createCellStyle(); // Create a new cell style

		styleborder.setBorderBottom(CellStyle.BORDER_MEDIUM); // bottom border
		styleborder.setBottomBorderColor(IndexedColors.BLACK.getIndex());// Set bottom border color (black)
		styleborder.setBorderLeft(CellStyle.BORDER_MEDIUM); // left border
		styleborder.setLeftBorderColor(IndexedColors.BLACK.getIndex());// Set left border color (black)
		styleborder.setBorderRight(CellStyle.BORDER_MEDIUM); // right border
		styleborder.setRightBorderColor(IndexedColors.BLACK.getIndex());// Set right border color (black)
		styleborder.setBorderTop(CellStyle.BORDER_MEDIUM); // top border
		styleborder.setTopBorderColor(IndexedColors.BLACK.getIndex());// Set top border color (black)		
		
		
		// Integer division drops values that do not fill a whole row. For example, 23 values give
		// 3 rows and leave 2 unwritten.
		System.out.println("reportdata rows="+finalData.size()/7);
		int k=0;
		if(k<=finalData.size())
		{
			for (int i = 1; i <= finalData.size()/7; i++) {
				
				Row row = ReportSheet.createRow(i);	
				

				for (int j = 0; j < 7; j++) {

					Cell cell = row.createCell(j);
					
					// Units is written as a number. A value containing '.' is parsed as a double,
					// and anything else as an int. A non-numeric value throws
					// NumberFormatException.
					if(j==6)
					{
						cell.setCellType(Cell.CELL_TYPE_NUMERIC);
						if(finalData.get(k).contains("."))
						{
							double dval=Double.parseDouble(finalData.get(k));				
							cell.setCellValue(dval);
							cell.setCellStyle(styleborder);
							k++;
						}
						else
						{
							int unit =Integer.parseInt(finalData.get(k));
							cell.setCellValue(unit);
							cell.setCellStyle(styleborder);
							k++;
						}
					}
					else
					{
						cell.setCellValue(finalData.get(k));	
						cell.setCellStyle(styleborder);
						k++;
					}
								
		
				}
			}
		}
		DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		Date date = new Date();
		System.out.println(dateFormat.format(date));
		
		String filePath = System.getProperty("user.dir")+"/BeelineReport@";
		// The folder name carries today's date as dd-MM-yyyy, and BeelineReport.main rebuilds the
		// same path to read it back.
		String filePath1 = System.getProperty("user.dir")+"/BeelineReport@"+ dateFormat.format(date);
		System.out.println(filePath +dateFormat.format(date));
		File file =new File(filePath +dateFormat.format(date));
		if(!file.exists()){
        if(file.mkdir()){
            System.out.println("Directory is created!");
        }else{
            System.out.println("Failed to create directory!");
        }} 
		
		// The whole workbook, including every sheet made so far, is rewritten to the same file on
		// each call. After the last sheet the file therefore holds all of them. Each call's
		// stream is closed when its write ends, and a failed write stops the run.
		try (FileOutputStream fileOut = new FileOutputStream(filePath1+"/BeelineReport.xlsx"))
		{
			writeWorkbook.write(fileOut);
			if(p==sheetNo-1)
			{
				System.out.println("file getting close");
			}	
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null, "Please close Report sheet and try run again", "ERROR",
		               JOptionPane.ERROR_MESSAGE );
			throw e;
		}
	
		// Clearing here makes the next sheet start with only its own rows.
		finalData.clear();
		

	}
	

}
