package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

/**
 * The constants used in crash report.
 * 
 */
public class CrashReportConstants {
	public static final String CONFIG_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	/**
	 * The id of the notification. 
	 */
	public static final int NOTIFICATION_ID = 1008;
}
