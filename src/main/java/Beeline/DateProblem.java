/*
 * Finds the first and last day of the calendar grid that covers a month, using Sunday-to-Saturday
 * weeks. dateFinding takes a 1-based month, getMonthDetails builds one entry per week, and
 * printoutput returns the first week's Sunday and the last week's Saturday as MM/dd/yyyy strings.
 * When any month or day among those two dates starts with a zero, printoutput strips the leading
 * zeros from both.
 */
package Beeline;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateProblem {
	 /**
	  * month runs from 1 to 12; subtracting one gives Calendar's 0-based month.
	  */
	 public static String []  dateFinding(int month ,int year){
	        List<MyObject> week = getMonthDetails(month-1,year);
	        String arrDate[]= printoutput(week);
			return arrDate;
	    }

	static class MyObject {
	    int weekNumber;
	    String firstdate;
	    String lastdate;

	    public MyObject(int weekNumber, String firstdate, String lastdate) {
	        this.weekNumber = weekNumber;
	        this.firstdate = firstdate;
	        this.lastdate = lastdate;
	    }

	    public String getFirstdate() {
	        return firstdate;
	    }

	    public String getLastdate() {
	        return lastdate;
	    }

	    public int getWeekNumber() {
	        return weekNumber;
	    }
	}

	private static List<MyObject> getMonthDetails(int month,int  year) {

	    List<MyObject> weeks = new ArrayList<>();

	    // Get calendar set to current date and time
	    Calendar calendar = Calendar.getInstance();

	    // Set the calendar to the first day of the given month
	    calendar.set(year,month, 1);

	    // Move back to the Sunday on or before that day
	    Date date = calendar.getTime();
	    // getDay is 0 for Sunday through 6 for Saturday, so a month that starts on a Wednesday (3)
	    // is moved back three days, into the previous month.
	    int day = date.getDay();
	    int weekNumber = 1;
	    calendar.add(Calendar.DATE, -day);
	    int tempMonth = calendar.getTime().getMonth();	
	    // Each pass records one Sunday-to-Saturday span and leaves the calendar on the following
	    // Sunday.
	    do {       
	        Date sunday = calendar.getTime();
	        calendar.add(Calendar.DATE, 6);
	        Date saturday = calendar.getTime();
	        
	        SimpleDateFormat formatdate2= new SimpleDateFormat("MM/dd/yyyy");
	        weeks.add(new MyObject(weekNumber,formatdate2.format(sunday)  , formatdate2.format(saturday)));
	        calendar.add(Calendar.DATE, 1);
	        weekNumber++;
	        
	        // This is read after the advance, so it tests the Sunday that would start the next
	        // week; a week ending on the month's last day stops the loop.
	        tempMonth = calendar.getTime().getMonth();
	        // January after a December month ends the loop
	        if(tempMonth==0 && month!=0)
	        	tempMonth=12;
	        
	    }while(tempMonth<=month);
	    
	    return weeks;
	    }
	    
	/**
	 * Expects a non-empty list with MM/dd/yyyy dates, so index 0 is the month's first digit and
	 * index 3 the day's first digit.
	 */
	public static String[] printoutput(List<MyObject> test) {
		
		
		String mDate =null ,finaldate=null;
		String fDate = test.get(0).firstdate;
		String lDate = test.get(test.size()-1).lastdate;
		String expstDate = null;
		String explsDate = null;
		
		if(fDate.charAt(0)!='0' && lDate.charAt(0)!='0' &&
				fDate.charAt(3)!='0' && lDate.charAt(3)!='0')
		{
			System.out.println("normalsdate"+fDate);
			System.out.println("normalsdate"+lDate);
			String arrDate[]={fDate,lDate};
					return arrDate;
		}
		// For example, month 09 and day 05 become 9/5, while 12 and 25 stay as they are; the year
		// is kept from the slash onward.
		mDate=fDate; 
		finaldate=lDate;
		 if(fDate.charAt(0)=='0')
				fDate=fDate.substring(1, 2);
		 else
			 fDate=fDate.substring(0, 2);
		 if(lDate.charAt(0)=='0')
				lDate=lDate.substring(1, 2);
		 else
			 lDate=lDate.substring(0, 2);
		 if(mDate.charAt(3)=='0')
			 expstDate=fDate+"/"+mDate.substring(4);
		 else
			 expstDate=fDate+"/"+mDate.substring(3);
		 
		 if(finaldate.charAt(3)=='0')
			 explsDate=lDate+"/"+finaldate.substring(4);
		 else
			 explsDate=lDate+"/"+finaldate.substring(3);
		 
		 System.out.println("modify fdate="+expstDate);
		 System.out.println("modify ldate="+explsDate);
		
		 String arrDate[]={expstDate,explsDate};
		return arrDate;
	}
}
