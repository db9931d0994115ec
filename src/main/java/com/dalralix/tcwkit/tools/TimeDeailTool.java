/*
 * Formats and parses times with SimpleDateFormat in the device's default time zone, and returns
 * the current time in seconds or milliseconds. The parsing methods return epoch seconds while the
 * formatting methods take epoch milliseconds, so values must be converted between the two.
 */
package com.dalralix.tcwkit.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeDeailTool {
    
    /**
     * Current epoch time in whole seconds, as an int.
     */
    public static int getNowTime(){
        return (int) (new Date().getTime()/1000);

    }
    
    public static long getNowTimeLong(){
        return new Date().getTime();
    }
    public static String getNowDateStr(){
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sFormat.format(new Date());
    }


    /**
     * 根据时间时间戳获取时间信息[yyyy-MM-dd HH:mm:ss]
     */
    public static String getTimelongToDate(long timeLong){
        // timeLong is in milliseconds; passing seconds from getNowTime() instead gives a time
        // within weeks of the epoch.
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sFormat.format(new Date(timeLong));
    }

    /**
     * 根据时间时间戳获取时间信息[yyyy-MM-dd]
     */
    public static String getTimelongToDateNoTime(long timeLong){
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd");
        return sFormat.format(new Date(timeLong));
    }


    /**
     * 根据时间时间戳获取时间信息[yyyy-MM-dd  HH:mm]
     */
    public static String getTimeLongToDateNoMin(long timeLong){
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sFormat.format(new Date(timeLong));
    }


    /**
     * 根据当前时间戳获取时间如:[10:00]
     */
    public static String getNowTimeStr(){

        // 24-hour hours and minutes, so a quarter past three in the afternoon gives 15:15.
        SimpleDateFormat sFormat = new SimpleDateFormat("HH:mm");
        return sFormat.format(new Date());
    }

    /**
     * 根据指定时间戳获取时间如:[10:00]
     */
    public static String getTimeStrFromTimelong(long timelong){

        SimpleDateFormat sFormat = new SimpleDateFormat("HH:mm");
        return sFormat.format(new Date(timelong));
    }

    /**
     * strtime转时间戳
     *
     * @param strtime 需要转换时间戳的时间
     * @return 时间戳
     */
    public static long strtimeToLong(String strtime) {
        String seconds = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The millisecond value in seconds: 1700000000123 becomes 1700000000. If parsing fails
            // seconds stays null and parseLong throws NumberFormatException.
            seconds = String.valueOf(formatter.parse(strtime).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Long.parseLong(seconds);
    }

    public static long strShortDateTimeToLong(String strtime) {

        long seconds = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A string that fails to parse gives 0 instead of throwing; the parsed time of day is
            // midnight in the default time zone.
            seconds = formatter.parse(strtime).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seconds;
    }


    public static long getTodayStart(){
        long now = System.currentTimeMillis()/1000;//得到的是格林威治时间,需要加八个小时
        // Uses a fixed offset of 28800 s whatever the device time zone: at now = 867600, one hour
        // into a UTC day, (867600 + 28800) % 86400 = 32400 seconds since local midnight, so the
        // result is 835200, that midnight in UTC+8 as epoch seconds.
        long today = (now+28800)%86400;//60*60*24=86400
        return now - today;
    }
}
