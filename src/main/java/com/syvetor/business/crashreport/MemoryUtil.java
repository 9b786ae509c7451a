/*
 * Collects memory figures for the current process into a single text, and separately clears a
 * reference that the input method manager holds. The constructor looks up the ActivityManager and,
 * by reflection, a method that takes an array of process ids. fetchMemoryInfo calls that method
 * with this process's id, and getMemoryInfoText formats the result together with Java and native
 * heap sizes. Any lookup failure makes the text null instead of throwing.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {
	
	/**
	 * Set by the constructor's reflective lookup; while it is null, fetchMemoryInfo and
	 * getMemoryInfoText return null.
	 */
	private Method memoryInfoMethod = null;
	private ActivityManager activityManager = null;
	private int[] processIds = null;

	public MemoryUtil(Context context) {
		try {
			activityManager = (ActivityManager) context.getSystemService(
					StringDecoder.decode(new byte[] {}, new byte[] {}));

			int myPid = android.os.Process.myPid();
			// A one-element array holding this process's id, passed as the single int[] argument
			// of the reflected method.
			processIds = new int[]{myPid};

			// The class and method names are decoded at run time. If either lookup throws, the
			// empty catch leaves memoryInfoMethod null, though activityManager and processIds may
			// already be set.
			memoryInfoMethod = 
					Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {})).getDeclaredMethod(
							StringDecoder.decode(new byte[] {}, new byte[] {}), int[].class
							);
		} catch (Exception e1) {
		}
	}
	
	private Debug.MemoryInfo fetchMemoryInfo() {
		Debug.MemoryInfo result = null;
		if (memoryInfoMethod != null) {
			try {
				Object[] invokeParams = {processIds};
				Debug.MemoryInfo[] memoryInfoArray =
				 		(Debug.MemoryInfo[]) memoryInfoMethod.invoke(activityManager, invokeParams);
				// Only one pid was passed, so the first element is this process's entry; an empty
				// array throws here and the catch turns that into null.
				result = memoryInfoArray[0];
			} catch (Exception e) {
				result = null;
			}
		}
		 
		return result;
	}
	
	public String getMemoryInfoText() {
		StringBuffer resultBuffer = null;
		Debug.MemoryInfo memoryInfo = fetchMemoryInfo();
		if (memoryInfo != null) {
			resultBuffer = new StringBuffer();
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			// The PSS and dirty figures are appended in the order dalvik, native, other, each
			// preceded by a decoded label.
			resultBuffer.append(memoryInfo.dalvikPss);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append(memoryInfo.dalvikSharedDirty);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append(memoryInfo.dalvikPrivateDirty);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append(memoryInfo.nativePss);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append(memoryInfo.nativeSharedDirty);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append(memoryInfo.nativePrivateDirty);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append(memoryInfo.otherPss);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append(memoryInfo.otherSharedDirty);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append(memoryInfo.otherPrivateDirty);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			
			long totalMemory = Runtime.getRuntime().totalMemory();
			long freeMemory = Runtime.getRuntime().freeMemory();
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			// Runtime reports bytes, so total and used are shown in megabytes, for example
			// 16777216 bytes gives 16.0. Free is divided only once and is shown in kilobytes.
			resultBuffer.append(totalMemory / 1024F / 1024F);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append((totalMemory - freeMemory) / 1024F / 1024F);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append(freeMemory / 1024F);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			
			// Shifting right by 10 divides by 1024, giving kilobytes: 2097152 bytes becomes 2048.
			long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
			long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() >> 10;
			long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() >> 10;
			
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append(nativeHeapSize);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append(nativeHeapAllocatedSize);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
			resultBuffer.append(nativeHeapFreeSize);
			resultBuffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		// Null when fetchMemoryInfo returned null.
		return resultBuffer == null ? null : resultBuffer.toString();
	}
	
	// fix input method memory leak.
	public static void clearInputMethodLeak(Activity destActivity){
		// A null activity is ignored.
		if (destActivity == null) {
			return;
		}
		
		int viftyTimes = 0;
		// The pre-increment runs the body with counter values 1 to 4, so at most four attempts are
		// made.
		while (++viftyTimes != 5) {
			// Any exception, such as a missing method or field, moves on to the next attempt. A
			// null manager also leads to another pass, and after four attempts the method returns
			// silently.
			try {
				InputMethodManager inputMethodManager = (InputMethodManager) destActivity.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
				if (inputMethodManager != null) {
					Class<InputMethodManager> inputMethodManager_class = InputMethodManager.class;
					Method method = inputMethodManager_class.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), IBinder.class);
					if (method != null) {
						// Passes the activity's window token to a reflected public method of the
						// manager that takes an IBinder.
						method.invoke(inputMethodManager, destActivity.getWindow().getDecorView().getWindowToken());
					}
					
					Field field = inputMethodManager_class.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
					if (field != null) {
						field.setAccessible(true);
						// Sets a declared field of the manager to null so it stops holding that
						// reference; a successful set ends the loop.
						field.set(inputMethodManager, null);
						break;
					}
				}
			} catch (Exception e) {
			}
		}
	}

}
