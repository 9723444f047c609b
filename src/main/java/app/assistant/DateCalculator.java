package app.assistant;

import app.screen.Logger2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateCalculator {

    /**
     * The target date and today are both taken as local midnight. The difference is rounded to whole
     * calendar days: tomorrow gives 1, today gives 0, and yesterday gives -1. Unparsable input
     * returns -1.
     */
    public static int getDateCountdown(String date) {
        Logger2.info("DateCalculationUtil", "getDateCountDown date = " + date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int month;
        try {
            Date finishDate = sdf.parse(date);
            Date currentDate = sdf.parse(sdf.format(new Date(System.currentTimeMillis())));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(finishDate);
            int year = calendar.get(Calendar.YEAR);//获取年份
            month = calendar.get(Calendar.MONTH);//获取月份
            Logger2.info("DateCalculationUtil", "getDateCountDown year = " + year + " month = " + month);
            long diff = finishDate.getTime() - currentDate.getTime();
            long days = Math.round((double) diff / (1000 * 60 * 60 * 24));
            return (int) days;
        } catch (ParseException e) {
            Logger2.info("DateCalculationUtil", "isDateOverdue ParseException date is error ");
            return -1;
        }
    }
}
