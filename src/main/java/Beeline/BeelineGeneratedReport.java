package Beeline;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class BeelineGeneratedReport {

	static ArrayList<String> GenData= new ArrayList<String>();
	
	/**
	 * Groups the sheet's data rows by the text in column 0. Each key maps to its rows in sheet
	 * order, and each row is a list of cell strings. Row 0 is treated as a header and skipped.
	 */
	public HashMap<String, ArrayList<ArrayList<String>>> readGeberatedData(String filePath, String fileName , String sheetName) throws IOException, InterruptedException
	{
		
		
		File file = new File(filePath +"/"+ fileName);
		
		Workbook workbookNw = null;
		String fileExtensionName = fileName.substring(fileName.indexOf("."));

		FileInputStream inputStream = new FileInputStream(file);

			if(fileExtensionName.equals(".xlsx"))
			{
				workbookNw = new XSSFWorkbook(inputStream);
			}
			else if(fileExtensionName.equals(".xls"))
			{
				workbookNw = new HSSFWorkbook(inputStream);
			}
	
	
			
			 Sheet mySheet = workbookNw.getSheet(sheetName);
		
			 // Rows 0..10 give 10 here, so the loop reads rows 1..10.
			 int rowCount = mySheet.getLastRowNum()-mySheet.getFirstRowNum();
			 
			 System.out.println("Total no of rows:"+rowCount);
			 
			 	// map for storing keys and their row data
				HashMap<String, ArrayList<ArrayList<String>>> keyRows = new HashMap<>();  
			
			for(int i =1 ; i<rowCount+1 ; i++)
			{
			
				Row row = mySheet.getRow(i);
				// A blank row has no Row object and is skipped.
				if(row==null) continue;
				ArrayList<ArrayList<String>> rowsForId = null;
				// Each row needs a new list because the map stores the list object itself. Reusing
				// one list would make every stored row the same.
				GenData=new ArrayList<>();
				
				// getLastCellNum is one past the last cell index, so j covers every cell up to the
				// last one.
				for( int j=0; j<row.getLastCellNum(); j++)
				{
					
					// Forcing string type lets numeric cells be read with getStringCellValue,
					// which would otherwise throw on them. A missing cell is created blank, so it
					// reads as "" and the row keeps all its columns.
					row.getCell(j, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellType(Cell.CELL_TYPE_STRING);	
					if(j==0)
					{
						rowsForId = keyRows.get(row.getCell(j).getStringCellValue());
						// if no such key is present, create it  
		                // and initialise it with new ArrayList for rows  
		                if (rowsForId == null) {  
		                    rowsForId = new ArrayList<>();  
		                    keyRows.put(row.getCell(j).getStringCellValue(), rowsForId);
						
					}	
					}
					GenData.add(row.getCell(j).getStringCellValue());
	                        					
				}
				  // finally add the row values into ArrayList  
                rowsForId.add(GenData); 
			
			}
			 
			 
			 
			 workbookNw.close();
			 
			return keyRows;
	}
	
	

}
