/*
 * Removes near-duplicate rows from BeelineReport.xlsx in the given folder and rewrites the file.
 * In each sheet, each row from 1 down is compared with the next one. When a pair shares columns 0,
 * 3 and 4, one of the two rows is dropped according to the status in column 5, and the index steps
 * back so the rows that moved up are compared again.
 */
package Beeline;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class deletingRows {

	

	public void delMultiRows(String path) throws IOException {
		
		
		FileInputStream xcel = new FileInputStream(new File(path+"/BeelineReport.xlsx"));
		XSSFWorkbook workbook = new XSSFWorkbook(xcel);

		int matchCount=0;
		for (int s = 0; s < workbook.getNumberOfSheets(); s++) {
			
			XSSFSheet sheet = workbook.getSheetAt(s);

			// walking rows, the last row has no successor to compare with
			for (int i = 1; i <= sheet.getLastRowNum(); i++) {
				// The last row has no successor and is only compared as the second row of a pair.
				if (i != sheet.getLastRowNum()) {
					
					// getting two row in row and row2 for comparing
					XSSFRow row = sheet.getRow(i);
					XSSFRow row2 = sheet.getRow(i + 1);

					if (  row.getCell(0).toString().equals(row2.getCell(0).toString()) 
							&& row.getCell(3).toString().equals(row2.getCell(3).toString())
							&& row.getCell(4).toString().equals(row2.getCell(4).toString()) )  
					{ 
					
						// When the first row's status is listed, the second row is cleared and the
						// rows below move up one place over it.
						if (row.getCell(5).toString().equals("Approved")
								|| row.getCell(5).toString().equals("Submitted")
								|| row.getCell(5).toString().equals("Not Submitted")) 
						{	
							System.out.println("in first row");					
							sheet.removeRow(row2);						
							System.out.println("Last trow no:: "+sheet.getLastRowNum());
							System.out.println("Val of i:::"+i);
							if(i!=sheet.getLastRowNum()) 
							{
								if (i<=sheet.getLastRowNum()) {
									
						
									sheet.shiftRows(i + 2, sheet.getLastRowNum(), -1);	
									i = i - 1;
			
								}
							}		
						} 
						
						else 
						{								
							// Shifting from i + 1 up by one writes the second row over row i, so
							// it is the first row that is dropped.
							if (row2.getCell(5).toString().equals("Approved")
									|| row2.getCell(5).toString().equals("Submitted")
									|| row2.getCell(5).toString().equals("Not Submitted") ) 
							{
								System.out.println("in 2nd row");
								System.out.println("Last trow no:: "+sheet.getLastRowNum());
								sheet.shiftRows(i + 1, sheet.getLastRowNum(), -1);
								i = i - 1;
							}
						}
						// Counts every matching pair, including pairs where neither status is
						// listed and nothing is removed, and is not reset per sheet, so the
						// printed figure is a running total.
						matchCount++;
						

					}

				}
			}
			System.out.println(matchCount+" " + workbook.getSheetName(s));
		}

		// All sheets are written back together to the same file that was read.
		FileOutputStream outfile = new FileOutputStream(new File(path +"/BeelineReport.xlsx"));
		workbook.write(outfile);
		xcel.close();
		workbook.close();
		outfile.close();
	}

}
