/*
 * Activity shown after a crash, holding the crash text from its intent until the user sends or
 * dismisses it. On creation it binds the two buttons and clears the crash notification, whose id
 * comes from CrashReportConstants. Sending hands the text to a CrashReporter ReportTask and then
 * closes the screen, while cancelling only closes it.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {
	private static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	String crashInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.layout_crash);
		
		// If the extra is missing, finish() is requested, but onCreate still runs to the end, so
		// the buttons are bound and the notification is cleared anyway.
		crashInfo = getIntent().getStringExtra(StringDecoder.decode(new byte[] {}, new byte[] {}));
		if (crashInfo == null) {
			finish();
		}
		
		Button sureReportBtn = (Button) findViewById(R.id.sure_report);
		Button cancelReportBtn = (Button) findViewById(R.id.cancel_report);
		
		sureReportBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendReport();
				// Each click is reported to the analytics helper after its action has run.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		cancelReportBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		cancelNotification();
	}

	/**
	 * Clears the notification.
	 */
	protected void cancelNotification() {
		final NotificationManager notificationManager = (NotificationManager) this
				.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
		
		// Uses the same id as the notification that announced the crash, so opening this screen
		// removes that notification.
		notificationManager.cancel(CrashReportConstants.NOTIFICATION_ID);
	}

	private void sendReport() {
		try {
			final CrashReporter crashReporter = CrashReporter.getInstance();
			// ReportTask is an inner class, so it is created through the CrashReporter singleton.
			// It receives the application context rather than this activity, which is about to
			// finish.
			CrashReporter.ReportTask reportTask = crashReporter.new ReportTask();
			reportTask.setCrashInfo(crashInfo);
			reportTask.setContext(getApplicationContext());
			reportTask.start();
		} catch (Exception e) {
			// A failure to start the report is only logged, and the screen still closes below.
			Logger.error(LOG_TAG, "", e);
		}
		
		finishActivity();
	}

	private void finishActivity() {
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the reference to the crash text once the screen is destroyed.
		crashInfo = null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Forwards the new intent to the push tracking helper.
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
