/*
 * Turns Unix timestamps, mostly given in seconds and multiplied by 1000 before use, into display
 * strings in the default time zone and locale. The outputs range from fixed date patterns to
 * Chinese relative labels such as today, yesterday or N minutes ago. Every method is static and
 * builds fresh Calendar or SimpleDateFormat objects per call, so no call order matters, but the
 * relative ones read the clock each time and can give a different label later. formatReceivedTime
 * relies on isToday, and isInTimeRange hands its parsed times to isBetween. formatFullDateTime and
 * formatHoursLeft take milliseconds instead of seconds.
 */
package com.talvetec.common.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {

	/**
	 * Counts calendar days between a timestamp in seconds and today using day-of-year numbers, so
	 * two times a minute apart across midnight count as one day. A timestamp in a later year
	 * returns -1.
	 */
	public static int dayAgo(long timestamp) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp*1000);
		Calendar calNow = Calendar.getInstance();
		int dayNow = calNow.get(Calendar.DAY_OF_YEAR);
		int yearTimestamp = cal.get(Calendar.YEAR); 
		int yearNow = calNow.get(Calendar.YEAR);
		int dayThen = cal.get(Calendar.DAY_OF_YEAR);
		if (yearTimestamp!=yearNow) {
			// For an earlier year, today's day number is shifted by that year's length, using 366
			// when the year divides by 4. So 31 December of a 365-day year seen on 1 January gives
			// 1 + 365 - 365 = 1.
			if (yearTimestamp<yearNow) {
				if (yearTimestamp%4==0) {
					dayNow = dayNow + 366;
				} else {
					dayNow = dayNow + 365;
				}
			} else {
				return -1;
			}
		}
		// In the same year a later day gives a negative result: day 100 now and day 102 then
		// returns -2.
		return dayNow-dayThen;
	}
	
	/**
	 * Builds a zero-padded 24-hour HH:mm string by hand, so 9 h 5 min gives 09:05.
	 */
	public static String HHmm(long timestamp) {
		String date_text = "";
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp*1000);
		int hour = cal.get(Calendar.HOUR_OF_DAY); // 时
		int minute = cal.get(Calendar.MINUTE); // 分
		if (hour<10) {
			date_text = date_text + "0" + hour + ":";
		} else {
			date_text = date_text + hour + ":";
		}
		if (minute<10) {
			date_text = date_text + "0" + minute;
		} else {
			date_text = date_text + minute;
		}
		return date_text;
	}

	/**
	 * Builds yyyy-MM-dd by hand, padding month and day below 10 with a leading zero.
	 */
	public static String yyyyMMdd(long timestamp) {
		String date_text = "";
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp*1000);
		int year = cal.get(Calendar.YEAR); // 年
		// Calendar.MONTH counts from 0, so January becomes 1 here; every later method adds the
		// same +1.
		int month = cal.get(Calendar.MONTH) + 1; // 月
		int day = cal.get(Calendar.DAY_OF_MONTH);// 日
		date_text = date_text + year + "-";
		if (month<10) {
			date_text = date_text + "0" + month + "-";
		} else {
			date_text = date_text + month + "-";
		}
		if (day<10) {
			date_text = date_text + "0" + day;
		} else {
			date_text = date_text + day;
		}
		return date_text;
	}
	
	/**
	 * Picks a label by comparing the whole hours elapsed with the hours already passed today, with
	 * the hours truncated toward zero.
	 */
	public static String formatDayLabel(long timestamp) {
		String date_text = "";
		Calendar calTimeStamp = Calendar.getInstance();
		calTimeStamp.setTimeInMillis(timestamp*1000);
		Calendar calNow = Calendar.getInstance();
		int year = calTimeStamp.get(Calendar.YEAR); // 年
		int month = calTimeStamp.get(Calendar.MONTH) + 1; // 月
		int day = calTimeStamp.get(Calendar.DAY_OF_MONTH);// 日
		int nowHour = calNow.get(Calendar.HOUR_OF_DAY);
		long deltaMills = calNow.getTimeInMillis() - calTimeStamp.getTimeInMillis();
		long deltaHours = deltaMills/(1000*3600);
		// At 10:00 now, 5 hours back is today and 14 hours back is over 10, so yesterday. 40 hours
		// back is over 33 and returns the unpadded y-M-d date. Because of truncation, 23:30
		// yesterday is 10.5 hours back, becomes 10 and is labelled today. Future times are
		// negative and also read as today; the two labels keep a trailing space.
		if (deltaHours>23+nowHour) {
			date_text = year+ "-"+month +"-" +day;
		} else if (deltaHours>nowHour) {
			date_text = "昨天 ";
		} else {
			date_text = "今天 ";
		}
		return date_text;
	}
	
	/**
	 * Builds yyyy-MM-dd HH:mm, with every field after the year padded to two digits.
	 */
	public static String formatDateTime(long timestamp) {
		String date_text = "";
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp*1000);
		int year = cal.get(Calendar.YEAR); // 年
		int month = cal.get(Calendar.MONTH) + 1; // 月
		int day = cal.get(Calendar.DAY_OF_MONTH);// 日
		int hour = cal.get(Calendar.HOUR_OF_DAY);// 时
		int minute = cal.get(Calendar.MINUTE);// 分
		date_text = date_text + year + "-";
		if (month<10) {
			date_text = date_text + "0" + month + "-";
		} else {
			date_text = date_text + month + "-";
		}
		if (day<10) {
			date_text = date_text + "0" + day + " ";
		} else {
			date_text = date_text + day + " ";
		}
		if (hour<10) {
			date_text = date_text + "0" + hour + ":";
		} else {
			date_text = date_text + hour + ":";
		}
		if (minute<10) {
			date_text = date_text + "0" + minute;
		} else {
			date_text = date_text + minute;
		}
		return date_text;
	}
	
	/**
	 * Same layout as formatDateTime with :ss appended, also padded to two digits.
	 */
	public static String formatDateTimeSeconds(long timestamp) {
		String date_text = "";
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp*1000);
		int year = cal.get(Calendar.YEAR); // 年
		int month = cal.get(Calendar.MONTH) + 1; // 月
		int day = cal.get(Calendar.DAY_OF_MONTH);// 日
		int hour = cal.get(Calendar.HOUR_OF_DAY);// 时
		int minute = cal.get(Calendar.MINUTE);// 分
		int seconds = cal.get(Calendar.SECOND);// 秒
		date_text = date_text + year + "-";
		if (month<10) {
			date_text = date_text + "0" + month + "-";
		} else {
			date_text = date_text + month + "-";
		}
		if (day<10) {
			date_text = date_text + "0" + day + " ";
		} else {
			date_text = date_text + day + " ";
		}
		if (hour<10) {
			date_text = date_text + "0" + hour + ":";
		} else {
			date_text = date_text + hour + ":";
		}
		if (minute<10) {
			date_text = date_text + "0" + minute + ":";
		} else {
			date_text = date_text + minute + ":";
		}
		if (seconds<10) {
			date_text = date_text + "0" + seconds;
		} else {
			date_text = date_text + seconds;
		}
		return date_text;
	}
	
	public static String formatReviewTime(long timestamp) {
		// Zero stands for no time and gives an empty string.
		if (timestamp==0) {
			return "";
		}
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp*1000);
		// Elapsed seconds are measured against the clock now. A future timestamp gives a negative
		// value, which lands in the minutes branch and is raised to 1.
		long seconds = System.currentTimeMillis()/1000 - timestamp;
		//1小时之内，显示为X分钟前
		if (seconds<3600) {
			// Shows whole minutes and never fewer than 1, so 30 seconds gives 1分钟前 and 3599
			// seconds gives 59分钟前.
			int minutes = (int) (seconds/60);
			if (minutes<1) {
				minutes = 1;
			}
			return minutes + "分钟前";
		} else if (seconds<24*3600) {
			// From one hour up to a day, whole hours are shown: anything from 7200 to 10799
			// seconds gives 2小时前.
			int hours = (int) (seconds/3600);
			if (hours<1) {
				hours = 1;
			}
			//显示为X小时前
			return hours + "小时前";
		} else if (seconds<30*24*3600) {
			// From one day up to 30 days, whole days are shown, so 29 days 23 hours gives 29天前.
			int days = (int) (seconds/(24*3600));
			if (days<1) {
				days = 1;
			}
			return days + "天前";
		} else {
			// Older times show zero-padded MM-dd, prefixed by year%100 only when the year is
			// before the current one. That prefix is not padded, so a year ending in 05 gives
			// 5-MM-dd.
			Calendar now = Calendar.getInstance();
			String date_text = "";
			int year = cal.get(Calendar.YEAR); // 年
			int month = cal.get(Calendar.MONTH) + 1; // 月
			int day = cal.get(Calendar.DAY_OF_MONTH);// 日
			if (month>9) {
				date_text = date_text + month + "-";
			} else {
				date_text = date_text + "0" + month + "-";
			}
			if (day>9) {
				date_text = date_text + day;
			} else {
				date_text = date_text + "0" + day;
			}
			if (cal.get(Calendar.YEAR)<now.get(Calendar.YEAR)) {
				 return year%100 + "-" + date_text;
			} else {
				return date_text;
			}
		}
	}
	
	/**
	 * Decides "today" by matching year, month and day of month with now, a calendar match rather
	 * than a 24-hour window.
	 */
	public static String formatSmartDate(long timestamp) {
		long now = System.currentTimeMillis();
		Calendar cal_now = Calendar.getInstance();
		cal_now.setTimeInMillis(now);
		Calendar cal_timestamp = Calendar.getInstance();
		cal_timestamp.setTimeInMillis(timestamp*1000);
		
		int year = cal_timestamp.get(Calendar.YEAR);
		int month = cal_timestamp.get(Calendar.MONTH) + 1;// 月
		int day = cal_timestamp.get(Calendar.DAY_OF_MONTH);// 日
		int hour = cal_timestamp.get(Calendar.HOUR_OF_DAY); // 时
		int minute = cal_timestamp.get(Calendar.MINUTE); // 分
	
		String date_text = "";
		if ((year==cal_now.get(Calendar.YEAR))&&(month==cal_now.get(Calendar.MONTH)+1)
				&&(day==cal_now.get(Calendar.DAY_OF_MONTH))) {
			// Today shows 今天 followed directly by HH:mm with no space, for example 今天09:05.
			if (hour<10) {
				date_text = "今天" + "0" + hour + ":";
			} else {
				date_text = "今天" + hour + ":";
			}
			if (minute<10) {
				date_text = date_text + "0" + minute;
			} else {
				date_text = date_text + minute;
			}
		} else {
			String year_text;
			if (year<cal_now.get(Calendar.YEAR)) {
				// Cutting the first two characters from the four-digit year plus dash leaves the
				// last two digits and the dash, so only earlier years get a yy- prefix. Later
				// years get none, the same as the current year.
				year_text = (year + "-").substring(2);
			} else {
				year_text = "";
			}
			if (month<10) {
				date_text = year_text + "0" + month + "-";
			} else {
				date_text = year_text + month + "-";
			}
			if (day<10) {
				date_text = date_text + "0" + day;
			} else {
				date_text = date_text + day;
			}
		}
		return date_text;
	}
	
	/**
	 * Takes a duration in milliseconds, not a timestamp. Any leftover minutes or seconds round up
	 * to the next hour, unless the hours already read 23.
	 */
	public static String formatHoursLeft(long millSeconds){
		// Above 23 hours (82800000 ms) a day part is added. For example, 25.5 hours splits into 1
		// day, 1 hour and 30 minutes, which rounds to 1天2小时.
		if(millSeconds>82800000){//超过23小时
			int days = (int) (millSeconds/3600/1000/24);
			millSeconds=millSeconds-days*3600L*1000*24;
			int hours = (int) (millSeconds/3600/1000);
			millSeconds=millSeconds%3600000;
			if(millSeconds>0){//有分钟则加1小时
				// The hours stay at 23 rather than rounding to 24, so 23.5 hours gives 0天23小时.
				if(hours!=23){
					hours++;
				}
			
			}
			return days + "天" + hours + "小时";
		}
		// At or below 23 hours only hours are shown: 90 minutes gives 2小时, exactly 23 hours gives
		// 23小时, and 0 gives 0小时.
		int hours = (int) (millSeconds/3600/1000);
		millSeconds=millSeconds%3600000;
		if(millSeconds>0&&hours!=23){//有分钟则加1小时
			hours++;
		}
		return hours + "小时";
	}

	/**
	 * Takes an expiry time in seconds and returns the whole days left as text, truncated toward
	 * zero. So 47 hours left gives 1, and a past expiry gives 0 or a negative count.
	 */
	public static String formatDaysLeft(long expireSeconds){
		long millSeconds=expireSeconds*1000-System.currentTimeMillis();
		int days = (int) (millSeconds/3600/1000/24);
		return days+"";
	}
	
	/**
	 * 
	 * @param timeSeconds 秒
	 */
	public static String formatTimeAgo(long timeSeconds){
		timeSeconds=timeSeconds*1000;
		try {
			long now=System.currentTimeMillis();
			now=now-timeSeconds;
			// Anything under 4 hours old reads as 刚刚 (just now), and so does any future time,
			// whose difference is negative. The hour labels therefore start at 4小时前.
			if(now<4*60*60*1000){
				return "刚刚";
			}
			int timeAgo=(int) (now/3600/1000);
			if(timeAgo<24){
				return timeAgo+"小时前";
			}
			// Past 24 hours the result uses whole days up to 30, then 30-day months below 365
			// days, then 365-day years. So 40 days gives 1月前, 364 days gives 12月前 and 400 days
			// gives 1年前.
			if(timeAgo/24<=30){
				return  + timeAgo/24 + "天前";
			}
			if(timeAgo/24<365){
				return  + timeAgo/24/30 + "月前";
			}
			return timeAgo/24/365+"年前";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Chooses among y-M-d, M月d日 HH:mm, 昨天 HH:mm, 今天 HH:mm, N分钟前, N秒前 and 刚刚, mainly by comparing
	 * the whole hours elapsed with the hours already passed today.
	 */
	public static String formatSmartDateTime(long timestamp) {
		Calendar cal_timestamp = Calendar.getInstance();
		cal_timestamp.setTimeInMillis(timestamp*1000);
		Calendar cal_now = Calendar.getInstance();
		
		int year = cal_timestamp.get(Calendar.YEAR); // 年
		int month = cal_timestamp.get(Calendar.MONTH) + 1; // 月
		int day = cal_timestamp.get(Calendar.DAY_OF_MONTH);// 日
		int hour = cal_timestamp.get(Calendar.HOUR_OF_DAY);// 时
		int minute = cal_timestamp.get(Calendar.MINUTE);// 分
		int second = cal_timestamp.get(Calendar.SECOND);// 秒
		
		int nowYear = cal_now.get(Calendar.YEAR);
		int nowHour = cal_now.get(Calendar.HOUR_OF_DAY);// 时
		
		String hour_text;
		String minute_text;
		if (hour<10) {
			hour_text = "0" + hour;
		} else {
			hour_text = hour + "";
		}
		if (minute<10) {
			minute_text = "0" + minute;
		} else {
			minute_text = minute + "";
		}
		
		String date_text;
		// Any earlier calendar year gives only the unpadded date without a time, even a few
		// minutes before the current year began.
		if (year<nowYear) {
			 date_text = year + "-" + month + "-" + day;
		} else {
			
			long deltaMills = cal_now.getTimeInMillis() - cal_timestamp.getTimeInMillis();
			long deltaHours = deltaMills/(1000*3600);
			// At 10:00 now, 40 hours back exceeds 33 and shows the month-day form, 14 hours back
			// exceeds 10 and shows yesterday, and 5 hours back shows today with the clock time.
			if (deltaHours>23+nowHour) {
				date_text = month+ "月" + day +"日 " + hour_text+":" + minute_text;
			} else if(deltaHours>nowHour) {
				date_text = "昨天 "+ hour_text+":" + minute_text;
			} else {
				// The text turns relative only under one full hour. From one hour up to the hours
				// passed today, it keeps the 今天 HH:mm form.
				if (deltaHours>=1) {
					date_text = "今天 "+ hour_text+":" + minute_text;
				} else {
					// Minutes ago count across the hour. For example, 10:20:05 to 10:25:00
					// gives "5分钟前", and 10:55:00 to 11:05:00 gives "10分钟前".
					int minutes_ago = cal_now.get(Calendar.MINUTE)+(nowHour!=hour?60:0)-minute;
					if (minutes_ago>=1) {
						date_text = minutes_ago + "分钟前";
					} else {
						// Under a minute apart, a seconds difference of 10 or more shows N秒前 and
						// anything less shows 刚刚. For example, 10:20:05 seen at 10:20:40 gives
						// 35秒前.
						if (cal_now.get(Calendar.SECOND)-second>=10) {
							date_text = (cal_now.get(Calendar.SECOND)-second) + "秒前";
						} else {
							date_text = "刚刚";
						}
					}
				}
			}
		}
		return date_text;
	}
	
	/**
	 * Same rules as formatSmartDateTime, but older dates this year show "M-d HH:mm" and minutes ago
	 * count across the hour.
	 */
	public static String formatSmartDateTimeDash(long timestamp) {
		Calendar cal_timestamp = Calendar.getInstance();
		cal_timestamp.setTimeInMillis(timestamp*1000);
		Calendar cal_now = Calendar.getInstance();
		
		int year = cal_timestamp.get(Calendar.YEAR); // 年
		int month = cal_timestamp.get(Calendar.MONTH) + 1; // 月
		int day = cal_timestamp.get(Calendar.DAY_OF_MONTH);// 日
		int hour = cal_timestamp.get(Calendar.HOUR_OF_DAY);// 时
		int minute = cal_timestamp.get(Calendar.MINUTE);// 分
		int second = cal_timestamp.get(Calendar.SECOND);// 秒
		
		int nowYear = cal_now.get(Calendar.YEAR);
		int nowHour = cal_now.get(Calendar.HOUR_OF_DAY);// 时
		
		String hour_text;
		String minute_text;
		if (hour<10) {
			hour_text = "0" + hour;
		} else {
			hour_text = hour + "";
		}
		if (minute<10) {
			minute_text = "0" + minute;
		} else {
			minute_text = minute + "";
		}
		
		String date_text;
		// Earlier years still give only the unpadded y-M-d with no time.
		if (year<nowYear) {
			 date_text = year + "-" + month + "-" + day;
		} else {
			
			long deltaMills = cal_now.getTimeInMillis() - cal_timestamp.getTimeInMillis();
			long deltaHours = deltaMills/(1000*3600);
			if (deltaHours>23+nowHour) {
				date_text = month+ "-" + day +" " + hour_text+":" + minute_text;
			} else if(deltaHours>nowHour) {
				date_text = "昨天 "+ hour_text+":" + minute_text;
			} else {
				if (deltaHours>=1) {
					date_text = "今天 "+ hour_text+":" + minute_text;
				} else {
					int minutes_ago = cal_now.get(Calendar.MINUTE)+(nowHour!=hour?60:0)-minute;
					if (minutes_ago>=1) {
						date_text = minutes_ago + "分钟前";
					} else {
						if (cal_now.get(Calendar.SECOND)-second>=10) {
							date_text = (cal_now.get(Calendar.SECOND)-second) + "秒前";
						} else {
							date_text = "刚刚";
						}
					}
				}
			}
		}
		return date_text;
	}
	
	
	/**
	 * Same rules as formatSmartDateTime, with seconds added to every clock text and minutes ago
	 * counted across the hour.
	 */
	public static String formatSmartDateTimeFull(long timestamp) {
		Calendar cal_timestamp = Calendar.getInstance();
		cal_timestamp.setTimeInMillis(timestamp*1000);
		Calendar cal_now = Calendar.getInstance();
		
		int year = cal_timestamp.get(Calendar.YEAR); // 年
		int month = cal_timestamp.get(Calendar.MONTH) + 1; // 月
		int day = cal_timestamp.get(Calendar.DAY_OF_MONTH);// 日
		int hour = cal_timestamp.get(Calendar.HOUR_OF_DAY);// 时
		int minute = cal_timestamp.get(Calendar.MINUTE);// 分
		int second = cal_timestamp.get(Calendar.SECOND);// 秒
		
		int nowYear = cal_now.get(Calendar.YEAR);
		int nowHour = cal_now.get(Calendar.HOUR_OF_DAY);// 时
		
		String hour_text;
		String minute_text;
		String second_text;
		if (hour<10) {
			hour_text = "0" + hour;
		} else {
			hour_text = hour + "";
		}
		if (minute<10) {
			minute_text = "0" + minute;
		} else {
			minute_text = minute + "";
		}
		
		if (second<10) {
			second_text = "0" + second;
		} else {
			second_text = second + "";
		}
		
		String date_text;
		// Earlier years still get only y-M-d, so that branch carries no seconds.
		if (year<nowYear) {
			 date_text = year + "-" + month + "-" + day;
		} else {
			
			long deltaMills = cal_now.getTimeInMillis() - cal_timestamp.getTimeInMillis();
			long deltaHours = deltaMills/(1000*3600);
			if (deltaHours>23+nowHour) {
				date_text = month+ "月" + day +"日 " + hour_text+":" + minute_text+":" + second_text;
			} else if(deltaHours>nowHour) {
				date_text = "昨天 "+ hour_text+":" + minute_text+":" + second_text;
			} else {
				if (deltaHours>=1) {
					date_text = "今天 "+ hour_text+":" + minute_text+":" + second_text;
				} else {
					// The relative texts N分钟前, N秒前 and 刚刚 carry no seconds field.
					int minutes_ago = cal_now.get(Calendar.MINUTE)+(nowHour!=hour?60:0)-minute;
					if (minutes_ago>=1) {
						date_text = minutes_ago + "分钟前";
					} else {
						if (cal_now.get(Calendar.SECOND)-second>=10) {
							date_text = (cal_now.get(Calendar.SECOND)-second) + "秒前";
						} else {
							date_text = "刚刚";
						}
					}
				}
			}
		}
		return date_text;
	}
	
	/**
	 * Pads month, day, hour and minute to two digits and always writes a space after the colon, so
	 * 9:05 appears as 09: 05.
	 */
	public static String formatShortDateTime(long timestamp) {
		Calendar cal_timestamp = Calendar.getInstance();
		cal_timestamp.setTimeInMillis(timestamp*1000);
		Calendar cal_now = Calendar.getInstance();
		
		int year = cal_timestamp.get(Calendar.YEAR); // 年
		int month = cal_timestamp.get(Calendar.MONTH) + 1; // 月
		int day = cal_timestamp.get(Calendar.DAY_OF_MONTH);// 日
		int hour = cal_timestamp.get(Calendar.HOUR_OF_DAY);// 时
		int minute = cal_timestamp.get(Calendar.MINUTE);// 分
		
		int nowYear = cal_now.get(Calendar.YEAR);
		int nowHour = cal_now.get(Calendar.HOUR_OF_DAY);// 时
		
		String hour_text;
		String day_text;
		String minute_text;
		String month_text;
		if (month<10) {
			month_text = "0" + month;
		} else {
			month_text = month + "";
		}
		if (day<10) {
			day_text = "0" + day;
		} else {
			day_text = day + "";
		}
		if (hour<10) {
			hour_text = "0" + hour;
		} else {
			hour_text = hour + "";
		}
		if (minute<10) {
			minute_text = "0" + minute;
		} else {
			minute_text = minute + "";
		}
		
		
		String date_text;
		// Earlier years keep the full date and time, and older days this year drop the year.
		// Yesterday uses 昨天, while today and any future time show only the clock.
		if (year<nowYear) {
			date_text = year + "-" + month_text + "-" + day_text + " " +hour_text+": " + minute_text;
		} else {
			
			long deltaMills = cal_now.getTimeInMillis() - cal_timestamp.getTimeInMillis();
			long deltaHours = deltaMills/(1000*3600);
			if (deltaHours>23+nowHour) {
				date_text = month_text+ "-" + day_text +" " +hour_text+": " + minute_text;
			} else if(deltaHours>nowHour) {
				date_text = "昨天 "+ hour_text+": " + minute_text;
			} else {
				date_text = hour_text+": " + minute_text;
			}
			
		}
		return date_text;
	}
	
	/**
	 * Works like formatSmartDateTime, but today's entries from one hour on show N小时前 instead of
	 * the clock. Under a minute it always shows N秒前, even 0秒前, and never 刚刚.
	 */
	public static String formatRelativeDateTime(long timestamp) {
		Calendar cal_timestamp = Calendar.getInstance();
		cal_timestamp.setTimeInMillis(timestamp*1000);
		Calendar cal_now = Calendar.getInstance();
		
		int year = cal_timestamp.get(Calendar.YEAR); // 年
		int month = cal_timestamp.get(Calendar.MONTH) + 1; // 月
		int day = cal_timestamp.get(Calendar.DAY_OF_MONTH);// 日
		int hour = cal_timestamp.get(Calendar.HOUR_OF_DAY);// 时
		int minute = cal_timestamp.get(Calendar.MINUTE);// 分
		int second = cal_timestamp.get(Calendar.SECOND);// 秒
		
		int nowYear = cal_now.get(Calendar.YEAR);
		int nowHour = cal_now.get(Calendar.HOUR_OF_DAY);// 时
		
		String hour_text;
		String minute_text;
		if (hour<10) {
			hour_text = "0" + hour;
		} else {
			hour_text = hour + "";
		}
		if (minute<10) {
			minute_text = "0" + minute;
		} else {
			minute_text = minute + "";
		}
		
		String date_text;
		if (year<nowYear) {
			 date_text = year + "-" + month + "-" + day;
		} else {
			
			long deltaMills = cal_now.getTimeInMillis() - cal_timestamp.getTimeInMillis();
			long deltaHours = deltaMills/(1000*3600);
			if (deltaHours>23+nowHour) {
				date_text = month+ "月" + day +"日 " + hour_text+":" + minute_text;
			} else if(deltaHours>nowHour) {
				date_text = "昨天 "+ hour_text+":" + minute_text;
			} else {
				if (deltaHours>=1) {
					date_text = deltaHours+ "小时前";
				} else {
					// Adds 60 to the current minute when it is below the timestamp's minute, so
					// 10:58 seen at 11:00 gives 60 - 58 = 2分钟前.
					long seconds_now = cal_now.get(Calendar.MINUTE)>=minute?cal_now.get(Calendar.MINUTE):cal_now.get(Calendar.MINUTE)+60;
					if (seconds_now-minute>=1) {
						date_text = (seconds_now-minute) + "分钟前";
					} else {
						// The seconds difference wraps past 60 the same way. For example, 10:20:50
						// seen at 10:20:55 gives 5秒前.
						long seconds_second_now = cal_now.get(Calendar.SECOND)>=second?cal_now.get(Calendar.SECOND):cal_now.get(Calendar.SECOND)+60;
						date_text = (seconds_second_now-second) + "秒前";
					}
				}
			}
		}
		return date_text;
	}

	/**
	 * Takes seconds and builds both the 今天 HH:mm and yyyy-MM-dd HH:mm strings before the check,
	 * returning the first when isToday accepts the time. Each call writes debug log lines.
	 */
	public static String formatReceivedTime(long getpushtime) {
		long receivedTime=getpushtime*1000;
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat format_today = new SimpleDateFormat("HH:mm");
		Date date=new Date(receivedTime);
		String receivedTimeDate=format.format(date);
		String today=format_today.format(date);
		String todayStr="今天 "+today;
		Calendar cal = Calendar.getInstance();  
		cal.setTimeInMillis(receivedTime);
		
		Log.d("cal receivedTime",""+receivedTime);
		
		if(isToday(cal)){
			Log.d("cal",""+todayStr);
			return todayStr;
		}else{
			Log.d("cal",""+receivedTimeDate);
			return receivedTimeDate;
		}
	}
    
    /**
     * Unlike the other formatters this takes milliseconds directly, with no *1000, and returns
     * yyyy-MM-dd HH:mm:ss in the default time zone.
     */
    public static String formatFullDateTime(long getPushtTime) {
        SimpleDateFormat format         = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date                       = new Date(getPushtTime);
        String receivedTimeDate         = format.format(date);

        Calendar cal                    = Calendar.getInstance();
        cal.setTimeInMillis(getPushtTime);

        Log.d("cal receivedTime",""+getPushtTime);
        Log.d("cal",""+receivedTimeDate);

        return receivedTimeDate;
    }

    /**
     * This method and the next two take seconds and format with fixed SimpleDateFormat patterns in
     * the default time zone, which pad every field to the pattern's width.
     */
    public static String formatSlashDate(long timestamp) {
        SimpleDateFormat format         = new SimpleDateFormat("yyyy/MM/dd");
        Date date                       = new Date(timestamp * 1000);
        return format.format(date);
    }

    public static String formatChineseDate(long timestamp) {
        SimpleDateFormat format         = new SimpleDateFormat("yyyy年MM月dd日");
        Date date                       = new Date(timestamp * 1000);
        return format.format(date);
    }

    public static String formatMonthDayTime(long timestamp) {
        SimpleDateFormat format         = new SimpleDateFormat("MM.dd HH:mm");
        Date date                       = new Date(timestamp * 1000);
        return format.format(date);
    }
	
	/**
	 * 判断是否是今日
	 * @param calCurrent
	 * @return
	 */
	public static boolean isToday(Calendar calCurrent){     
        boolean b = false;     
        // Builds today's midnight from a fresh Calendar. The year, month and day are set to their
        // own values, and only hour, minute and second are zeroed.
        Calendar calendar = Calendar.getInstance();  
        Log.d("getInstance",""+calCurrent.getTimeInMillis());
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));     
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));     
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)); 
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Log.d("caltodaygetTimeInMillis",""+calendar.getTimeInMillis());
        Log.d("calcurrgetTimeInMillis",""+calCurrent.getTimeInMillis());
        // Returns true for any instant after that point, so times on later days also count as
        // today.
        if(calCurrent.after(calendar)){
            return true;     
        }     
        return b;     
    }
    
	//判断当前时间是否在 s1 - s2 区间
	public static boolean isInTimeRange(String s1,String s2){
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
		Date scrDate = null;
		Date date1=null;
		Date date2=null;
		try {
			// Formatting now as HH:mm and parsing it back puts the current time on the same base
			// day as the parsed bounds, so only hour and minute are compared.
			scrDate = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
			date1=simpleDateFormat.parse(s1);
			date2=simpleDateFormat.parse(s2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		// At exactly the start or end minute the result is false. A range whose start is after its
		// end, such as 22:00 to 06:00, never matches.
		return isBetween(scrDate,date1,date2);
	}
	
	 public static boolean isBetween(Date srcDate, Date dateStart, Date dateEnd) {  
	        Calendar date = Calendar.getInstance();  
	        date.setTime(srcDate);  

	        Calendar begin = Calendar.getInstance();  
	        begin.setTime(dateStart);  

	        Calendar end = Calendar.getInstance();  
	        end.setTime(dateEnd);  

	        // Both comparisons are strict, so instants equal to either bound fall outside the
	        // range.
	        if (date.after(begin) && date.before(end)) {  
	            return true;  
	        } else {  
	            return false;  
	        }  
	    } 

}
