/*
 * Joins two workbooks on their first column and writes a dated report from the result. main loads
 * the generated timesheet workbook from Downloads into the static keyrows map. readExcel then
 * walks each sheet of the head-count workbook and hands the rows matching each id to
 * GenerateReport, which writes one output sheet per input sheet. Finally the report folder is
 * passed to deletingRows and excelPivot. keyrows must be filled before readExcel runs.
 */
package Beeline;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class BeelineReport {

	static HashMap<String, ArrayList<ArrayList<String>>> keyrows;  

	static ArrayList<String> BeelineGenData= new ArrayList<String>();
	
	static String filePath = System.getProperty("user.dir");
	Path path = Paths.get(System.getProperty("user.home"), "Downloads");
	static String filepathGen= Paths.get(System.getProperty("user.home"), "Downloads").toString();
	
	public static void main(String [] args) throws Exception
	{

		BeelineReport UtObj = new BeelineReport();
		BeelineGeneratedReport GenReport = new BeelineGeneratedReport();
		// Must come first, because readExcel only looks ids up in keyrows and never fills it.
		keyrows=GenReport.readGeberatedData(filepathGen, "Timesheet_Base_Report_SV_New.xlsx", "Sheet1");
		UtObj.readExcel(filePath+"/BaselineSheet/", "HeadCountSheet.xlsx");
		Thread.sleep(2000);
		
		
		
		DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		Date date = new Date();
	
		// Built the same way as the folder genReport writes BeelineReport.xlsx into, so the later
		// steps open that file.
		String filePath1 = System.getProperty("user.dir") +"/BeelineReport@"+ dateFormat.format(date);
		
		excelPivot getexceltable = new excelPivot();
	
		deletingRows delRows= new deletingRows();
		// Duplicates are removed before the table calls, which read the same file.
		delRows.delMultiRows(filePath1);
		Thread.sleep(2000);
		getexceltable.getTable1(filePath1);
		getexceltable.getTable(filePath1);
	}

	  /**
	   * Returns the names of all entries in folder, subfolders included, in listFiles order, and
	   * prints each full path.
	   */
	  public static ArrayList<String> listFilesForFolder(final File folder) {
		  
		  ArrayList<String> BaselineSheet= new ArrayList<String>();
		  
	        for (File fileEntry : folder.listFiles()) {
	           
	                System.out.println(folder+"/"+fileEntry.getName());
	           
	                BaselineSheet.add(fileEntry.getName());
	            
	        }
			return BaselineSheet;
	    }
	
	@SuppressWarnings("deprecation")
	public void readExcel(String filePath, String fileName) throws IOException, ClassNotFoundException
	{
		
		
		
		// The constructor gives GenerateReport a new empty static workbook, so each readExcel call
		// starts a fresh report.
		new GenerateReport();
		File file = new File(filePath +"/"+ fileName);
		
		FileInputStream inputStream = new FileInputStream(file);

		Workbook workbook = null;
		// Taken from the first dot onward, so HeadCountSheet.xlsx gives .xlsx; only .xlsx and .xls
		// open a workbook.
		String fileExtensionName = fileName.substring(fileName.indexOf("."));
		
		if (fileExtensionName.equals(".xlsx")) {
			workbook = new XSSFWorkbook(inputStream);
		} else if (fileExtensionName.equals(".xls")) {
			workbook = new HSSFWorkbook(inputStream);
		}
	
		

		System.out.println(workbook.getNumberOfSheets());
		Sheet mySheet = null;
	
		
		for(int p=0;p<workbook.getNumberOfSheets();p++)
		{
			mySheet = workbook.getSheet(workbook.getSheetName(p));
			// Row 0 is treated as the header, so with a first row of 0 and a last row of 10, rows
			// 1 to 10 are read.
			int rowCount = mySheet.getLastRowNum()-mySheet.getFirstRowNum();
			System.out.println("Total no of rows in sheet:"+rowCount);
		
		for(int i =1 ; i<rowCount+1 ; i++)
		{
		
				Row row = mySheet.getRow(i);
				// Blank rows and rows without an id are skipped.
				if(row==null || row.getCell(0)==null) continue;
				
				// Forcing string type lets a numeric id be read as text and match the string keys
				// of keyrows.
				row.getCell(0).setCellType(Cell.CELL_TYPE_STRING);	
				
				ArrayList<ArrayList<String>> rowsForId = keyrows.get(row.getCell(0).getStringCellValue());
	
				if(rowsForId!=null && keyrows!=null)
				{
					// The matching rows are appended to GenerateReport's shared buffer in
					// head-count order, and one id can add several rows.
					GenerateReport.print(rowsForId);	
				
				}
							
		}	
		// Called once per sheet after its rows are gathered; genReport empties the buffer
		// afterwards, so rows never carry into the next sheet.
		GenerateReport.genReport(p,workbook.getSheetName(p),workbook.getNumberOfSheets(), fileName);
		}
		workbook.close();
		
	}
}
