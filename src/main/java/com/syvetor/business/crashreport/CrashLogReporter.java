/*
 * Filters network responses and writes the ones that pass as small log files under the app's files
 * directory. logWithCode and logWithJson first drop requests whose URL tag is in IGNORED_TAGS, and
 * they require DebugConfig to be enabled. They then format a message and pass it, through logError
 * or logWarning, to writeLogAsync. The background task names each file from a level-prefixed line
 * plus a time of day, stores it in a folder named after the server date, and prunes the oldest
 * folders first.
 */
package com.syvetor.business.crashreport;

import com.syvetor.base.utils.FileIoUtils;
import com.syvetor.base.utils.ServerTime;
import com.syvetor.base.utils.date.DateFormatUtil;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.DebugConfig;

public class CrashLogReporter {

	/**
	 * Minimum response code that logWithCode reports: 500 and above pass, so 503 is logged and 404
	 * is not.
	 */
	public static final int THRESHOLD = 500;

	/**
	 * Tags that both log methods skip before any formatting or file work is done.
	 */
	private static final Set<String> IGNORED_TAGS = new HashSet<String>();
	static {
		IGNORED_TAGS.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
		IGNORED_TAGS.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
		IGNORED_TAGS.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
	}

	private CrashLogReporter() {
		super();
	}
	
	/*
	 * Holds the lazily created singleton.
	 */
	private static class SingletonHolder {
		private static final CrashLogReporter INSTANCE = new CrashLogReporter();
	}

	/**
	 * The holder class is loaded, and the instance built, on the first call; class initialisation
	 * makes one instance across threads.
	 */
	public static CrashLogReporter getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public void logWithCode(String url, String body, JSONObject resJson) {
		String tag = extractTag(url);
		if (IGNORED_TAGS.contains(tag)) {
			return;
		}
		// optInt yields 0 when the key is absent or not numeric, so such responses fall below
		// THRESHOLD and are dropped.
		int code = resJson.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
		if (code < THRESHOLD || !DebugConfig.isEnabled()) {
			return;
		}
		// The format receives url, body and code in that order, so its placeholders must match
		// that order.
		logError(url, String.format(StringDecoder.decode(new byte[] {}, new byte[] {}),
				url, body, code));
	}
	
	public void logWithJson(String url, String body, JSONObject resJson) {
		String tag = extractTag(url);
		if (IGNORED_TAGS.contains(tag)) {
			return;
		}
		if (!DebugConfig.isEnabled()) {
			return;
		}
		// Unlike logWithCode there is no code check, so any response reaching this point is logged
		// with its full JSON text.
		logWarning(url, String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), url, body, resJson.toString()));
	}

	/**
	 * logError and logWarning differ only in the decoded level string that becomes the start of
	 * the file name.
	 */
	public void logError(String url, String body) {
		writeLogAsync(StringDecoder.decode(new byte[] {}, new byte[] {}), url, body);
	}

	public void logWarning(String url, String body) {
		writeLogAsync(StringDecoder.decode(new byte[] {}, new byte[] {}), url, body);
	}

	private String extractTag(String url) {
		// Both markers are searched from the start of the URL, and the tag begins six characters
		// after the first one. For example, markers at 10 and 25 give substring(16, 25), so the
		// second marker must lie at least six characters after the first or substring throws.
		int start = url.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
		int end = url.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
		if (start == -1 || end == -1) {
			return null;
		}
		return url.substring(start + 6, end);
	}

	private String buildLogLine(String tag, String body) {
		
		// writeLogAsync calls this with the URL as its second argument. When both markers are
		// found, only the text from five characters past the first marker up to the second is
		// kept; otherwise the whole string is appended.
		int start = body.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
		int end = body.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
		if (start == -1 || end == -1) {
			return tag + StringDecoder.decode(new byte[] {}, new byte[] {}) + body;
		}
		return tag + StringDecoder.decode(new byte[] {}, new byte[] {}) + body.substring(start + 5, end);
	}

	private void writeLogAsync(final String level, final String url,
			final String body) {
		// A new cached pool is created for each call, so each write runs on its own worker thread
		// and the caller returns at once.
		ExecutorService service = Executors.newCachedThreadPool();
		service.execute(new Runnable() {
			@Override
			public void run() {
				String message = buildLogLine(level, url);
				// The day folder uses server time, while the time-of-day suffix below uses the
				// device clock.
				String yyyyMMdd = DateFormatUtil.format(new Date(ServerTime.getInstance().getCurrentTimeMillis()), DateStyle.YYYY_MM_DD);
				String path = getLogDirectory(yyyyMMdd);
				if (path == null) {
					return;
				}

				String fmt = StringDecoder.decode(new byte[] {}, new byte[] {});
				String dt = DateFormatUtil.format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE);
				// The formatted line, after escapeLine applies a regex replacement to the whole of
				// it, becomes the file name inside the day folder.
				message = String.format(fmt, message, dt);

				// The log line becomes the file name, the body its content.
				FileIoUtils.writeStringToFile(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}),
								path, escapeLine(message)), body, false);
			}

			private String escapeLine(String line) {
				return line.replaceAll(StringDecoder.decode(new byte[] {}, new byte[] {}),
								StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			/*
			 * Get the path to create the log directory, keeping only the newest entries.
			 */
			private String getLogDirectory(String yyyyMMdd) {
				// The base folder lies under the private files directory of DebugConfig's context
				// and is created if missing.
				String baseDirectory = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}),
								DebugConfig.getContext().getFilesDir());
				File baseFile = new File(baseDirectory);
				if (!baseFile.exists()) {
					baseFile.mkdirs();
				}
				
				File[] listFiles = baseFile.listFiles();

				// listFiles returns null when the path is not a readable directory, for example if
				// mkdirs failed; nothing is written in that case.
				if (listFiles == null) {
					return null;
				}

				Arrays.sort(listFiles, new Comparator<File>() {
					@Override
				    public int compare(File lhs, File rhs) {
				        // Comparing only the sign of the long difference avoids truncating it to
				        // int; the sort puts the oldest entries first.
				        long diff = lhs.lastModified() - rhs.lastModified();
				        if (diff > 0)
				            return 1;
				        else if (diff == 0)
				            return 0;
				        else 
				            return -1;
				    }
				});
				
				int size = listFiles.length;
				// Keeps the three newest entries: with five entries, indices 0 and 1 are deleted.
				// Today's folder is created after this step, so four may exist afterwards.
				if (size > 3) {
					for (int i = 0; i < size - 3; i++) {
						FileIoUtils.deleteRecursively(listFiles[i]
								.getAbsolutePath());
					}
				}
				File file = new File(baseDirectory
						+ StringDecoder.decode(new byte[] {}, new byte[] {})
						+ yyyyMMdd);
				// The path is returned whether or not mkdirs succeeds.
				if (!file.exists()) {
					if (file.mkdirs()) {
						return file.getAbsolutePath();
					} else {
						return file.getAbsolutePath();
					}
				} else {
					return file.getAbsolutePath();
				}
			}

		});
	}
}
