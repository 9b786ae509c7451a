/*
 * Holds process-wide display metrics in static fields and provides pixel conversions plus bitmap
 * helpers for masking, circular cropping, Base64 transfer and text stroking. Call init or
 * initMetrics first. It copies DisplayMetrics into density and the screen sizes, derives scale
 * factors against a 480x800 reference and reads the touch slop. It then has loadRealSize fill in
 * the real display size, its difference from the usable size, and the orientation. Until that
 * runs, conversions use density 1.0, and scaleHorizontal/scaleVertical return their input
 * unchanged; base and frame sizes are only stored or multiplied, and callers set them separately.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 屏幕尺寸与图片处理工具类（包含Bitmap、Drawable等图片相关工具方法）
 */
public class DisplayBitmapUtils {

	public static float density = 1.0F;
	public static int densityDpi;
	public static int screenWidth;
	public static int screenHeight;
	public static float scaledDensity;
	public static int touchSlop = 15;
	public static int xDpi;
	public static int yDpi;
	public static int orientation;
	public static final int ORIENTATION_LANDSCAPE = 1;
	public static final int ORIENTATION_PORTRAIT = 2;
	
	private static int baseWidth = -1;
	private static int baseHeight = -1;
	private static int frameWidth = -1;
	private static int frameHeight = -1;
	private static float horizontalScale = 1.0f;
	private static float verticalScale = 1.0f;
	
	private static int realWidth;
	private static int realHeight;
	private static int navigationBarWidth;
	private static int navigationBarHeight;
	
	private static Method getSizeMethod;
    private static Method getRealSizeMethod;
    private static Class displayClass;
	private static boolean initialized;
	
	/**
	 * Rounds half up for positive values: at density 2.75, 10dp gives 27.5 + 0.5 = 28px.
	 */
	public static int dpToPx(float dpValue)
	{
		return (int)(dpValue * density + 0.5F);
	}

	/**
	 * Multiplies by density, not scaledDensity, and keeps the fraction.
	 */
	public static float dpToPxFloat(float sp)
	{
		return sp * density;
	}

	public static int pxToDp(float pxValue) {
		return (int) (pxValue / density + 0.5f);
	}

	/**
	 * Truncates instead of rounding: at density 2.75, 10dp gives 27px, one less than dpToPx.
	 */
	public static int dpToPxFloor(float dpValue)
	{
		return (int)(dpValue * density);
	}
	
	public static int pxToDpFloor(float pxValue)
	{
		return (int)(pxValue / density);
	}
	
	public static void setBaseSize(int baseWidth, int baseHeight)
	{
		DisplayBitmapUtils.baseHeight = baseHeight;
		DisplayBitmapUtils.baseWidth = baseWidth;
	}
	
	public static void setFrameSize(int width, int height)
	{
		DisplayBitmapUtils.frameHeight = height;
		DisplayBitmapUtils.frameWidth = width;
	}
	
	public static int getFrameWidth() {
		return frameWidth;
	}

	public static int getFrameHeight() {
		return frameHeight;
	}
	
	/**
	 * Treats value as a fraction of the stored base width; until setBaseSize runs, baseWidth is
	 * -1, so any positive value gives a negative result.
	 */
	public static int scaleByBaseWidth(float value)
	{
		return  (int) (baseWidth * value);
	}
	
	public static int scaleByBaseHeight(float value)
	{
		return (int) (baseHeight * value);
	}
	
	/**
	 * A zero factor or a factor of 1 leaves the value unchanged; otherwise the product truncates,
	 * e.g. a 1080-wide portrait screen gives 2.25, so 100 becomes 225.
	 */
	public static int scaleHorizontal(int value)
	{
		if(horizontalScale == 0 || horizontalScale == 1)
			return value;
		return (int) (horizontalScale * value);
	}
	
	public static int scaleVertical(int value)
	{
		if(verticalScale == 0 || verticalScale == 1)
			return value;
		return (int) (verticalScale * value);
	}
	
	public static void init (Context context)
	{
		// Runs setup once; initialized is set only when initMetrics gets a context with resources,
		// so a call that bails out lets a later call retry.
		if(initialized)
			return;
		initMetrics(context);
	}
	
	/**
	 * Unlike init, this does not check initialized, so each call re-reads every metric.
	 */
	public static void initMetrics(Context context) {
		if (context == null) {
			return;
		}
		if(context.getResources() == null)
			return;
		
		initialized = true;
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		density = dm.density;
		scaledDensity = dm.scaledDensity;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		densityDpi = dm.densityDpi;
		
		// Scale relative to a 480x800 (or 800x480 in landscape) base screen
		boolean isLandScape = screenWidth > screenHeight;
		// Example: 1080x1920 portrait gives 1080/480 = 2.25 horizontally and 1920/800 = 2.4
		// vertically; 1920x1080 landscape gives 2.4 and 2.25.
		int baseScreenHeight = isLandScape ? 480 : 800;
		int baseScreenWidth = isLandScape ? 800 : 480;
		horizontalScale = (float) screenWidth / baseScreenWidth;
		verticalScale = (float) screenHeight / baseScreenHeight;
		
		// Only Errors are swallowed here, so touchSlop keeps its default of 15 or its previous
		// value when the lookup fails that way.
		try {
			ViewConfiguration cfg = ViewConfiguration.get(context);
			if (cfg != null) {
				touchSlop = cfg.getScaledTouchSlop();
			}
		} catch (Error err) {
		}
		// Must follow the screenWidth/screenHeight assignments because the bar sizes are computed
		// against them.
		loadRealSize(context);
	}
	
	private static void loadRealSize(Context context)
	{
		if(context != null)
		{
			// The service name and the reflected class and method names all come from
			// StringDecoder; the service is cast to WindowManager to reach the default Display.
			WindowManager wm = (WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
			Display display = wm.getDefaultDisplay();
			try 
			{

				// The class is resolved once and cached in displayClass, while the method is
				// looked up on every call.
				if (displayClass == null) {
					displayClass = Class .forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
                Point outSize = new Point();
                displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] {Point.class}).invoke(display, new Object[]{outSize});
				
				realWidth = outSize.x;
				realHeight = outSize.y;
				// Real size minus usable size gives the space taken by system bars: a 1080x2340
				// real size with 1080x2210 usable yields width 0 and height 130.
				navigationBarWidth = outSize.x - screenWidth;
				navigationBarHeight = outSize.y - screenHeight;
			} catch (Exception e) {
				realWidth = screenWidth;
				realHeight = screenHeight;
				navigationBarHeight = 0;
			}
		}
		// Runs even when context is null, using whatever real width is already stored.
		DisplayBitmapUtils.orientation = getOrientation();
	}
	
	public static int getOrientation()
	{
		// Only a real width larger than the usable width counts as landscape; equal widths report
		// portrait whatever the screen's aspect.
		if(realWidth > screenWidth)
			return ORIENTATION_LANDSCAPE;
		return ORIENTATION_PORTRAIT;
	}

	/**
	 * Get screen width in pixels.
	 */
	public static int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * Get screen height in pixels.
	 */
	public static int getScreenHeight() {
		return screenHeight;
	}
	
	public static int getBaseWidth() {
		return baseWidth;
	}

	public static int getBaseHeight() {
		return baseHeight;
	}
	
	/**
	 * @return true if the base width is less than the base height
	 */
	public static boolean isPortrait() {
		return baseWidth < baseHeight;
	}
	
	public static int getRealWidth() {
		return realWidth;
	}

	public static int getRealHeight() {
		return realHeight;
	}
	
	public static int getNavigationBarWidth() {
		return navigationBarWidth;
	}
	
	public static int getNavigationBarHeight() {
		return navigationBarHeight;
	}

	/**
	 * Apply mask to drawable.
	 * 
	 * @return null while no mask or on error.
	 */
	public static BitmapDrawable applyMask(Context context, Drawable bitmapDrawable, Drawable maskDrawable)
	{
		try 
		{
			// Non-BitmapDrawable inputs are rendered through drawableToBitmap at their intrinsic
			// size, and any exception thrown during that conversion becomes null.
			return applyMask(context, 
					(bitmapDrawable != null ? (bitmapDrawable instanceof BitmapDrawable) ? ((BitmapDrawable) bitmapDrawable).getBitmap() : drawableToBitmap(bitmapDrawable) : null), 
					(maskDrawable != null ? (maskDrawable instanceof BitmapDrawable) ? ((BitmapDrawable) maskDrawable).getBitmap() : drawableToBitmap(maskDrawable) : null));
		} 
		catch (Exception e) 
		{
			return null;
		}
	}
	
	/**
	 * Apply mask to bitmap.
	 * 
	 * @return null while no mask or on error.
	 */
	public static BitmapDrawable applyMask(Context context, Bitmap bitmap, Drawable maskDrawable)
	{
		try 
		{
			return applyMask(context, bitmap, (maskDrawable != null ? (maskDrawable instanceof BitmapDrawable) ? ((BitmapDrawable) maskDrawable).getBitmap() : drawableToBitmap(maskDrawable) : null));
		} 
		catch (Exception e) 
		{
			return null;
		}
	}
	
	/**
	 * Apply mask to bitmap.
	 * 
	 * @return null while no mask or on error.
	 */
	public static BitmapDrawable applyMask(Context context, Bitmap bitmap, Bitmap maskBitmap)
	{
		try 
		{
			// The mask alone sets the output size, and the source is scaled to fit it.
			if (maskBitmap == null) {
				return null;
			}

			int width = maskBitmap.getWidth();
			int height = maskBitmap.getHeight();
			Bitmap outBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas mCanvas = new Canvas(outBitmap);
			if (bitmap != null) {
				int bitmapWidth = bitmap.getWidth();
				int bitmapHeight = bitmap.getHeight();

				if (bitmapWidth == 0 || bitmapHeight == 0) {
					return null;
				}

				Matrix matrix = new Matrix();
				float scale;
				int bitmapX = 0, bitmapY = 0;
				// Crops the longer side to a centered square, then scales it to the mask's height
				// for wide sources or its width otherwise. Example: a 200x100 source with a 50x50
				// mask gives bitmapX 50, a 100x100 crop and scale 0.5, so a 50x50 result.
				if (bitmapWidth > bitmapHeight) {
					scale = (float) height / bitmapHeight;
					bitmapX = (bitmapWidth - bitmapHeight) / 2;
				} else {
					scale = (float) width / bitmapWidth;
					bitmapY = (bitmapHeight - bitmapWidth) / 2;
				}
				matrix.postScale(scale, scale);

				Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, bitmapX,
						bitmapY, bitmapWidth - 2 * bitmapX, bitmapHeight - 2
								* bitmapY, matrix, true);
				// The scaled image is bottom-aligned vertically and centered horizontally;
				// negative offsets from oversized results are clamped to 0.
				int offsetY = height - scaledBitmap.getHeight();
				offsetY = Math.max(0, offsetY);
				int offsetX = (width - scaledBitmap.getWidth()) / 2;
				offsetX = Math.max(0, offsetX);

				if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
					mCanvas.drawBitmap(scaledBitmap, offsetX, offsetY, null);
				}
			}

			Paint paint = new Paint();
			// DST_IN keeps the pixels already drawn only where the mask has alpha, scaled by it,
			// so transparent mask areas come out transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

			if (!maskBitmap.isRecycled()) {
				mCanvas.drawBitmap(maskBitmap, 0, 0, paint);
			}

			return new BitmapDrawable(context.getResources(), outBitmap);
		} 
		catch (Exception e) 
		{
			return null;
		}
	}

	/**
	 * A BitmapDrawable yields its own bitmap without rendering; other drawables are drawn onto a
	 * new bitmap at their intrinsic size.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable)
	{
		if(drawable == null)
			return null;
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable)drawable).getBitmap();
		}
		// 取 drawable 的长宽
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();

		// 取 drawable 的颜色格式
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		// 建立对应 bitmap
		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createBitmap(w, h, config);
		} catch(OutOfMemoryError ex) {
			// bitmap is still null here, so an out-of-memory failure returns null.
			return bitmap;
		}
		// 建立对应 bitmap 的画布
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		// 把 drawable 内容画到画布中
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 把一个普通的长方形Bitmap裁剪成圆形
	 */
	public static Bitmap toCircleBitmap(Bitmap srcBitmap)
	{
		int srcWidth = srcBitmap.getWidth();
		int srcHeight = srcBitmap.getHeight();
		float halfWidth = 0, halfHeight = 0;
		float left = 0, top = 0;
		float right = 0, bottom = 0;
		int size = 0;
		// Takes a square of side min(width, height): tall images use the top square, wide ones a
		// centered square. Example: 300x200 gives size 200 and source rect (50, 0, 250, 200).
		if(srcWidth <= srcHeight) {
			size = srcWidth;
			halfWidth = size / 2;
			halfHeight = halfWidth;
			
			right = srcWidth;
			bottom = right;
		} else {
			size = srcHeight;
			halfWidth = size / 2;
			halfHeight = halfWidth;
			
			left = (srcWidth - size) / 2;
			right = srcWidth - left;
			bottom = size;
		}
		
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect src = new Rect((int)left,(int) top,(int) right,(int) bottom);
		final Rect dst = new Rect(0,0,size,size);
		final RectF rectF = new RectF(dst);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		// The circle is drawn first; SRC_IN then keeps bitmap pixels only where the circle was
		// painted, so the grey color never shows.
		canvas.drawCircle(halfWidth, halfHeight, halfWidth, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(srcBitmap, src, dst, paint);
		return output;
	}

	public static String bitmapToBase64(Bitmap bitmap) {

		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				// JPEG has no alpha channel, so transparent areas come out opaque; quality 100 is
				// the least lossy setting.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				baos.flush();
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				// Base64.DEFAULT inserts line breaks into the output; base64ToBitmap decodes with
				// the same flag.
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static Bitmap base64ToBitmap(String base64Data) {
		// Malformed Base64 makes decode throw IllegalArgumentException; bytes that are not an
		// image make decodeByteArray return null.
		byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	public static void setThinStroke(TextView textView)
	{
		applyStrokeWidth(textView, 1);
	}
	
	public static void setMediumStroke(TextView textView)
	{
		applyStrokeWidth(textView, 2);
	}
	
	public static void setThickStroke(TextView textView)
	{
		applyStrokeWidth(textView, 3);
	}
	
	public static void setHeavyStroke(TextView textView)
	{
		applyStrokeWidth(textView, 4);
	}
	
	public static void applyStrokeWidth(TextView textView, int width)
	{
		if(width < 0)
			width = 0;
		TextPaint paint = textView.getPaint();
		// FILL_AND_STROKE thickens glyphs by the stroke width on top of the fill, so larger widths
		// render bolder text.
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		textView.getPaint().setStrokeWidth(width);
	}

	/**
	 * Scales currentValue by the ratio changeValue / baseValue.
	 */
	public static int proportionalValue(float currentValue, float baseValue, float changeValue)
	{
		// Example: currentValue 100, baseValue 480, changeValue 720 gives 1.5 * 100 = 150; the
		// product truncates toward zero.
		return (int)((changeValue / baseValue) * currentValue);
	}

	/**
	 * Cubic ease-out interpolation from base to target.
	 *
	 * @param t 进度
	 * */
	public static float easeOutInterpolate(float base, float target, float t) {
		// At t = 0.5 the remaining 0.5 cubed is 0.125, so the result lies 87.5% of the way to
		// target; t = 0 gives base and t = 1 gives target.
		float remaining = 1 - t;
		return base + (target - base) * (1 - remaining * remaining * remaining);
	}
}
