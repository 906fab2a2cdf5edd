/*
 * Static helpers that turn millisecond durations into zero-padded clock strings or a single-unit
 * word, and turn a yyyyMMddHHmmss timestamp into a relative description. formatMinuteSecond trims
 * the output of formatTimeWithMilliSecond, and the one-argument formatTimeWithHour delegates with
 * milliseconds shown.
 */
package com.renmebex.camera.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
	/**
	 * 格式化时间(毫秒)，格式为 时:分:秒.毫秒
	 */
	public static String formatTimeWithHour(long Time, boolean showMilliSecond) {
		String hour;
		String minute;
		String second;
		String milliSecond;
		long HOUR = 1000 * 60 * 60;
		long MIN = 1000 * 60;
		long SECOND = 1000;
		long MILLISECOND = 1;
		long Thour = Time / HOUR;
		// Tminute is the total minute count; the minute field below applies % 60, but hours are
		// never wrapped, so 25 hours prints as 25.
		long Tminute = (Time / MIN);
		long Tsecond = (Time % MIN) / SECOND;
		// Subtracting whole minutes and seconds leaves 0-999 ms; 3,723,456 ms gives hour 1,
		// minutes 62 (shown as 02), second 3 and ms 456, so "01:02:03.456".
		long Tmillisecond = (Time - Tminute * MIN - Tsecond * SECOND) / MILLISECOND;
		hour = Thour < 10 ? "0" + Thour : "" + Thour;
		minute = Tminute % 60 < 10 ? "0" + Tminute % 60 : "" + Tminute % 60;
		second = Tsecond < 10 ? "0" + Tsecond : "" + Tsecond;
		milliSecond = Tmillisecond < 10 ? "00" + Tmillisecond
				: (Tmillisecond < 100 && Tmillisecond >= 10) ? "0" + Tmillisecond : "" + Tmillisecond;
		return hour + ":" + minute + ":" + second + (showMilliSecond ? "." + milliSecond : "");
	}
	
	/**
	 * 格式化时间(毫秒)
	 */
	public static String formatTimeWithHour(long time) {
		return formatTimeWithHour(time, true);
	}
	
	/**
	 * 格式化时间，格式为 分:秒:百分之一秒
	 */
	public static String formatTimeWithMilliSecond(long time) {
		String minute;
		String second;
		String milliSecond;
		long MIN = 1000 * 60;
		long SECOND = 1000;
		long CENTISECOND = 10;
		// Minutes are not wrapped at 60 here; 83,456 ms gives minute 1, second 23 and 456 / 10 =
		// 45 centiseconds, so "01:23:45".
		long Tminute = (time / MIN);
		long Tsecond = (time % MIN) / SECOND;
		long Tmillisecond = (time - Tminute * MIN - Tsecond * SECOND)
				/ CENTISECOND;
		minute = Tminute < 10 ? "0" + Tminute : "" + Tminute;
		second = Tsecond < 10 ? "0" + Tsecond : "" + Tsecond;
		milliSecond = Tmillisecond < 10 ? "0" + Tmillisecond : ""+ Tmillisecond;
		return minute + ":" + second + ":" + milliSecond;
	}

	/**
	 * 格式化时间
	 */
	public static String formatTime(long time) {
		String result = "";
		long hour = 60 * 60 * 1000;
		long minute = 60 * 1000;
		long second = 1 * 1000;
		long Thour = time / hour;
		long Tminute = time / minute;
		long Tseconds = time / second;
		// Only the largest whole unit is shown, truncated: 5,400,000 ms (90 minutes) gives 1 with
		// the hour label, and anything under one second gives "...".
		if (time >= hour) {
			result = Thour + "小时";
		} else if (time >= minute) {
			result = Tminute + "分钟";
		} else if (time >= second) {
			result = Tseconds + "秒";
		} else {
			result = "...";
		}
		return result;
	}

	/**
	 * 根据时间字符串(yyyyMMddHHmmss)返回相对于现在的时间描述
	 *
	 */
	@SuppressLint("SimpleDateFormat")
	public static String IsPast(String time) {
		String result = "";
		try {
			long currentTimeMillis;
			long pastMillisecond;
			// 获得现在时间
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd"); // 设置日期格式
			// The first eight characters are compared as a number with yesterday's yyyyMMdd date,
			// so any time on that date takes the yesterday label before any difference is
			// computed.
			int currentTime = Integer.parseInt(time.substring(0, 8));
			Calendar yesterday = Calendar.getInstance();
			yesterday.add(Calendar.DATE, -1);
			if (currentTime == Integer.parseInt(df.format(yesterday.getTime()))) {
				result = "昨天";
			} else {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
				Date date = formatter.parse(time);

				// 获得这个时间的毫秒
				pastMillisecond = date.getTime();

				// 获得现在时间的毫秒
				Calendar calendar = Calendar.getInstance();
				calendar.get(Calendar.HOUR_OF_DAY);
				calendar.get(Calendar.MINUTE);
				calendar.get(Calendar.SECOND);
				currentTimeMillis = calendar.getTimeInMillis();
				// 获得两个时间的秒数差异
				long diff = (currentTimeMillis - pastMillisecond) / 1000;

				long minute = 60;
				long hour = 60 * 60;
				long day = 60 * 60 * 24;
				// A month counts as 30 days; older times print the year, month and day digits
				// taken from the string itself.
				long month = 60 * 60 * 24 * 30;
				if (diff < minute) {
					result = "刚刚";
				} else if (diff < hour) {
					result = diff / minute + "分钟前";
				} else if (diff < day) {
					result = diff / hour + "小时前";
				} else if (diff < month) {
					result = diff / day + "天前";
				} else {
					result = time.substring(0, 4) + "年" + time.substring(4,6) + "月" + time.substring(6,8) + "日";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 格式化时间，格式为 分:秒
	 */
	public static String formatMinuteSecond(long time) {
		String str = formatTimeWithMilliSecond(time);
		// The centisecond field is always two digits, so dropping three characters removes ":cc";
		// 83,456 ms gives "01:23".
		return str.substring(0, str.length() - 3);
	}
}
