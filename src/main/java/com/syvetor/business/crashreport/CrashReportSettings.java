package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * 
 * This class defines the basic application settings required for the Crash Report.
 * 
 */
public class CrashReportSettings implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	protected static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

	/** 
	 * 
	 *  The following keys are used to specify bundles of resources to customise the CrashReport notificaton and dialog.
	 *   
	 */
	/**
	 * The small icon of the notification.
	 */
	public static final String KEY_ICON_SMALL = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * The ticker text of the notification.
	 */
	public static final String KEY_TICKER_TEXT = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * The title of the notification.
	 */
	public static final String KEY_TITLE = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	/**
	 * The text of the notification.
	 */
	public static final String KEY_TEXT = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	/**
	 * The Dialog icon.
	 */
	public static final String KEY_DIALOG_ICON = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	/**
	 * The dialog title.
	 */
	public static final String KEY_DIALOG_TITLE = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	/**
	 * The dialog message.
	 */
	public static final String KEY_DIALOG_TEXT = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	public static final String KEY_RESERVED_1 = StringDecoder.decode(new byte[] {}, new byte[] {});
	public static final String KEY_RESERVED_2 = StringDecoder.decode(new byte[] {}, new byte[] {});
	public static final String KEY_RESERVED_3 = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	/**
	 * The key used to enable / disable crash report.
	 */
	private static final String KEY_ENABLED = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * The application's context.
	 */
	private Context context = null;

	/**
	 * A reference to the preferences for CrashReport settings client.
	 */
	SharedPreferences preferences = null;

	/**
	 * Setup the settings and start the CrashReport.
	 * @param context The context.
	 */
	public void register(Context context) {
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		preferences.registerOnSharedPreferenceChangeListener(this);
		
		boolean reportEnabled = false;
		try{
			reportEnabled = preferences.getBoolean(KEY_ENABLED, true);
		}catch(Exception ex){
			
		}
		if (reportEnabled) {
			applyReportSettings();
		} else {
			Logger.debug(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + context.getPackageName() + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}
	
	/**
	 * Applies the CrashReport settings to {@link CrashReporter#getInstance() CrashReporter}.
	 */
	private void applyReportSettings() {
		Logger.debug(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + context.getPackageName() + StringDecoder.decode(new byte[] {}, new byte[] {}));
		
		CrashReporter crashReporter = CrashReporter.getInstance();
		crashReporter.setReportUri(getReportUri());
		crashReporter.setInteractionMode(getInteractionMode());
		crashReporter.setNotificationBundle(buildNotificationBundle());
		crashReporter.setContext(context.getApplicationContext());
		crashReporter.enable();
	}
	
	/**
	 * @return the report URI.
	 */
	public Uri getReportUri() {
		return Uri.parse(StringDecoder.decode(new byte[] {}, new byte[] {}) + getReportPath() + StringDecoder.decode(new byte[] {}, new byte[] {}));
	}
	
	/**
	 * @return the middle part of the report URI.
	 */
	public String getReportPath() {
		return StringDecoder.decode(new byte[] {}, new byte[] {});
	}
	
	/**
	 * @return the interaction mode used for reports.
	 */
	ReportingInteractionMode getInteractionMode() {
		return ReportingInteractionMode.NOTIFICATION;
	}
	
	/**
	 * @return the Notification Resources.
	 */
	public Bundle buildNotificationBundle() {
		Bundle result = new Bundle();
		result.putInt(KEY_ICON_SMALL, android.R.drawable.stat_notify_error);
		
		result.putInt(KEY_TICKER_TEXT,
				R.string.crash_notif_ticker_text);
		result.putInt(KEY_TITLE,
				R.string.crash_notif_title);
		result.putInt(KEY_TEXT,
				R.string.crash_notif_text);
		
		result.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
		
		result.putInt(KEY_DIALOG_TITLE,
				R.string.crash_dialog_title);
		result.putInt(KEY_DIALOG_TEXT,
				R.string.crash_dialog_text);
				
		return result;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,	String keyChanged) {
		if (KEY_ENABLED.equals(keyChanged)) {
			Boolean reportEnabled = false;
			try{
				reportEnabled = preferences.getBoolean(KEY_ENABLED,
						true);
			}catch(Exception ex){
				
			}
			
			if (reportEnabled) {
				applyReportSettings();
			} else {
				CrashReporter.getInstance().disable();
			}
		}
	}
}
