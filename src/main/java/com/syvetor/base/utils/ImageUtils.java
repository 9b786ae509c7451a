/*
 * Draws bitmaps and drawables into a canvas rectangle by tiling, fitting, stretching or
 * centre-cropping them. It also builds new bitmaps that are rounded, scaled, cropped, rotated or
 * layered, decodes image files at a reduced sample size, and turns content URIs into file-system
 * paths. drawDrawable picks one of the three bitmap drawers from the MODE_ constants, and
 * tileBitmap falls back to stretching when the bitmap is larger than the target.
 * decodeRotatedSample chains readExifRotation, decodeSampledFile and rotateBitmap. getFilePath
 * sends newer platforms to resolveDocumentPath, which uses the authority tests and queryDataColumn
 * to look up a path. Every method is static and keeps no state.
 */
package com.syvetor.base.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * Mode values read by drawDrawable; for a bitmap drawable, any other value draws nothing.
     */
    public static final int MODE_TILE = 0;

    public static final int MODE_FIT_CENTER = 1;

    public static final int MODE_STRETCH = 2;


    /**
     * Repeats the bitmap in both directions from the rectangle's top-left corner. If either side
     * of the bitmap is larger than the target, the bitmap is stretched instead, so tiling only
     * happens when at least one full copy fits.
     */
    public static void tileBitmap(Canvas canvas, Bitmap source, int left, int top,
                                  int right, int bottom, Paint paint) {
        if (source.getWidth() > right - left || source.getHeight() > bottom - top) {
            drawBitmapStretch(canvas, source, left, top, right, bottom, paint);
            return;
        }
        // The bounds start at 0,0 because the canvas is moved to left/top below; that move also
        // puts the shader's first tile at the rectangle's corner rather than at the canvas origin.
        Rect bounds = new Rect(0, 0, right - left, bottom - top);
        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The caller's shader is put back afterwards so the shared Paint comes back unchanged.
        Shader oldShader = paint.getShader();
        paint.setShader(bitmapShader);
        canvas.save();
        canvas.translate(left, top);
        canvas.drawRect(bounds, paint);
        paint.setShader(oldShader);
        canvas.restore();
    }


    /**
     * Centres the bitmap at its natural size when it fits. Otherwise it scales the bitmap down
     * evenly on both axes so the whole bitmap fits, with equal margins. It never scales up.
     */
    public static void drawBitmapFitCenter(Canvas canvas, Bitmap source, int left, int top,
                                           int right, int bottom, Paint paint) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int targetWidth = right - left;
        int targetHeight = bottom - top;
        canvas.save();
        if (sourceWidth > targetWidth || sourceHeight > targetHeight) {
            // This cross-multiplied check compares aspect ratios without dividing; it is true when
            // the target is relatively wider than the source, so height limits the scale. Example:
            // a 200x100 source in a 100x100 target gives 10000 > 20000, which is false, so the
            // scale is 100/200 = 0.5 and the bitmap is drawn 100x50, moved 25 down.
            if (targetWidth * sourceHeight > targetHeight * sourceWidth) {
                float scale = (float) targetHeight / sourceHeight;
                int scaledWidth = (int) (sourceWidth * scale);
                canvas.translate(left + (targetWidth - scaledWidth) / 2,
                        top + (targetHeight - (int) (sourceHeight * scale)) / 2);
                // The translate comes before the scale, so the offset is in target pixels while
                // the bitmap is drawn at 0,0 in scaled units.
                canvas.scale(scale, scale);
            } else {
                float scale = (float) targetWidth / sourceWidth;
                int scaledHeight = (int) (sourceHeight * scale);
                canvas.translate(left + (targetWidth - (int) (sourceWidth * scale)) / 2,
                        top + (targetHeight - scaledHeight) / 2);
                canvas.scale(scale, scale);
            }
        } else {
            canvas.translate(left + (targetWidth - sourceWidth) / 2,
                    top + (targetHeight - sourceHeight) / 2);
        }
        canvas.drawBitmap(source, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Scales each axis on its own so the bitmap exactly covers the rectangle, ignoring its aspect
     * ratio. Example: a 50x25 bitmap in a 100x100 target gives scaleX 2 and scaleY 4.
     */
    public static void drawBitmapStretch(Canvas canvas, Bitmap source, int left, int top,
                                         int right, int bottom, Paint paint) {
        int targetWidth = right - left;
        int targetHeight = bottom - top;
        float scaleX = (float) targetWidth / source.getWidth();
        float scaleY = (float) targetHeight / source.getHeight();
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(source, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Replaces the matrix contents. preScale applies before the translate, so image points are
     * scaled first and then shifted to viewLeft/viewTop. Each factor is 1.01 times the
     * view-to-image ratio; for example, a 100px image in a 200px view scales by 2.02.
     */
    public static void scaleMatrix(Matrix matrix, int imgWidth, int imgHeight, int viewLeft,
                                   int viewTop, int viewRight, int viewBottom) {
        matrix.setTranslate(viewLeft, viewTop);
        matrix.preScale((float) ((viewRight - viewLeft) * 1.01 / imgWidth),
                (float) ((viewBottom - viewTop) * 1.01 / imgHeight));
    }

    /**
     * Only bitmap and nine-patch drawables are drawn; any other drawable type is skipped with no
     * effect. A missing or recycled bitmap is skipped because drawing a recycled bitmap throws.
     */
    public static void drawDrawable(Canvas canvas, Drawable drawable, int mode,
                                    int left, int top, int right, int bottom, Paint paint) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
            Bitmap sourceBitmap = bitmapDrawable.getBitmap();
            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                return;
            }
            switch (mode) {
                case MODE_TILE:
                    tileBitmap(canvas, sourceBitmap, left, top, right,
                            bottom, paint);
                    break;
                case MODE_FIT_CENTER:
                    drawBitmapFitCenter(canvas, sourceBitmap, left, top, right,
                            bottom, paint);
                    break;
                case MODE_STRETCH:
                    drawBitmapStretch(canvas, sourceBitmap, left, top, right,
                            bottom, paint);
                    break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch stretches by its own patch data, so mode is ignored. The drawable's
            // bounds stay changed to this rectangle after the call.
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
    }

    /**
     * Scales the bitmap evenly so it covers the whole rectangle, then clips the overflow equally
     * on both sides. Unlike drawBitmapFitCenter, it scales up as well as down.
     */
    public static void drawBitmapCropCenter(Canvas canvas, Bitmap source, int left, int top,
                                            int right, int bottom, Paint paint) {
        if (source == null) {
            return;
        }
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int targetWidth = right - left;
        int targetHeight = bottom - top;
        canvas.save();
        canvas.clipRect(left, top, right, bottom);

        // This is the opposite check to fit-centre: when the source is relatively wider, height
        // sets the scale so the width overflows. Example: a 200x100 source in a 100x100 target
        // gives 10000 < 20000, so the scale is 1.0 and the bitmap is drawn 200 wide, moved 50
        // left, and clipped.
        if (targetWidth * sourceHeight < targetHeight * sourceWidth) {
            float scale = (float) targetHeight / sourceHeight;
            int scaledWidth = (int) (sourceWidth * scale);
            canvas.translate(left + (targetWidth - scaledWidth) / 2, top + (targetHeight - (int) (sourceHeight * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            float scale = (float) targetWidth / sourceWidth;
            int scaledHeight = (int) (sourceHeight * scale);
            canvas.translate(left + (targetWidth - (int) (sourceWidth * scale)) / 2,
                    top + (targetHeight - scaledHeight) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(source, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Draws the background at its intrinsic size into a new ARGB bitmap, then draws the overlay at
     * its intrinsic size near the top-right corner. The background must report a positive
     * intrinsic width and height, because createBitmap rejects zero or negative sizes. Both
     * drawables keep the bounds set here after the call.
     */
    public static Drawable overlayDrawable(Context context, Drawable background, Drawable overlay) {
        int height = background.getIntrinsicHeight();
        int width = background.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int heightOver = overlay.getIntrinsicHeight();
        int widthOver = overlay.getIntrinsicWidth();

        background.setBounds(0, 0, width, height);
        background.draw(canvas);

        canvas.save();
        // The x offset of width minus overlay width minus dpToPx(5) puts the overlay's right edge
        // that far inside the background's right edge; the y offset is the same inset from the
        // top.
        canvas.translate(width - widthOver - DisplayBitmapUtils.dpToPx(5.0F), DisplayBitmapUtils.dpToPx(5.0F));
        overlay.setBounds(0, 0, widthOver, heightOver);
        overlay.draw(canvas);
        canvas.restore();

        BitmapDrawable newDrawable = new BitmapDrawable(bitmap);
        // Sets the new drawable's target density from the given context's display metrics.
        newDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return newDrawable;
    }

    /**
     * Works like overlayDrawable, except the overlay sits at the top-left corner with no inset.
     * Any part of the overlay past the background's intrinsic size falls outside the bitmap and is
     * lost.
     */
    public static Drawable combineDrawables(Context context, Drawable background, Drawable overlay) {
        int height = background.getIntrinsicHeight();
        int width = background.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int heightOver = overlay.getIntrinsicHeight();
        int widthOver = overlay.getIntrinsicWidth();

        background.setBounds(0, 0, width, height);
        background.draw(canvas);

        overlay.setBounds(0, 0, widthOver, heightOver);
        overlay.draw(canvas);

        BitmapDrawable newDrawable = new BitmapDrawable(bitmap);
        newDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return newDrawable;
    }

    /**
     * Builds a same-size copy masked by a rounded rectangle: an opaque rounded shape is drawn
     * first, then SRC_IN keeps source pixels only where that shape has alpha, so the corners stay
     * transparent. The grey colour matters only for its full alpha. The source bitmap is left as
     * it is, and a null source gives null.
     */
    public static Bitmap toRoundedCorners(Bitmap source, float roundPx) {
        if (source == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(source.getWidth(),
                source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Fills with fully transparent colour so pixels outside the rounded shape stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);

        return output;
    }


    /**
     * Produces an expectWidth x expectHeight bitmap. It picks one scale factor that makes the
     * source cover the target, narrows the source to the centred region that maps onto it, and
     * draws that region through the same rounded mask as toRoundedCorners.
     */
    public static Bitmap cropToRoundedCorners(Bitmap source, float roundPx, int expectWidth, int expectHeight) {
        if (source == null) {
            return source;
        }

        int width = source.getWidth();
        int height = source.getHeight();
        Rect srcRect = new Rect(0, 0, width, height);
        if (width != expectWidth || height != expectHeight) {
            float factor = 1.0f;
            // The height-based factor is used unless it would leave the scaled width short of
            // expectWidth, so the chosen factor covers both sides. Example: a 400x200 source and a
            // 100x100 target give 100/200*400 = 200, which is at least 100, so the factor is 0.5.
            if (((float) expectHeight) / ((float) height) * width < expectWidth) {
                factor = ((float) expectWidth) / ((float) width);
            } else {
                factor = ((float) expectHeight) / ((float) height);
            }

            // The source rectangle is narrowed only when the scaled source overflows. diffX and
            // diffY are the surplus source pixels, split evenly between the two sides. Continuing
            // the example: diffX = 400 - 100/0.5 = 200 and left = 100, which gives the source
            // rectangle 100..300 by 0..200.
            if (width * factor - expectWidth > 0 || height * factor - expectHeight > 0) {
                float diffX = width - (expectWidth / factor);
                int left = 0;
                if (diffX > 0) {
                    left = (int) diffX / 2;
                }
                float diffY = height - (expectHeight / factor);
                int top = 0;
                if (diffY > 0) {
                    top = (int) diffY / 2;
                }
                srcRect.set(left, top, width - left, height - top);
            }
        }

        Bitmap output = Bitmap.createBitmap(expectWidth, expectHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Draws srcRect stretched into the full output; its proportions match the output apart
        // from integer rounding of left and top.
        canvas.drawBitmap(source, srcRect, rect, paint);

        return output;
    }

    /**
     * Returns the source object itself when it already has the requested size. Otherwise it
     * returns a new bitmap scaled evenly to cover the target and centre-cropped to expectWidth x
     * expectHeight. When neither scaled side overflows, the scaled bitmap is returned without
     * cropping.
     */
    public static Bitmap scaleAndCrop(Bitmap source, int expectWidth, int expectHeight) {
        if (source == null) {
            return source;
        }

        int width = source.getWidth();
        int height = source.getHeight();
        if (width == expectWidth && height == expectHeight) {
            return source;
        }

        Matrix matrix = new Matrix();
        float factor = 1.0f;
        // Uses the same covering factor as cropToRoundedCorners.
        if (((float) expectHeight) / ((float) height) * width < expectWidth) {
            factor = ((float) expectWidth) / ((float) width);
        } else {
            factor = ((float) expectHeight) / ((float) height);
        }
        matrix.postScale(factor, factor);

        // diffX and diffY are the overflow in scaled pixels, and halving them centres the crop.
        // Example: 400x200 to 100x100 gives factor 0.5, a scaled size of 200x100, diffX 100 and
        // left 50, so columns 50..150 are kept.
        float diffX = width * factor - expectWidth;
        float diffY = height * factor - expectHeight;
        if (diffX > 0 || diffY > 0) {
            // The true flag turns on filtering, which smooths the resampling.
            Bitmap scaled = Bitmap.createBitmap(source, 0, 0,
                    width, height, matrix, true);
            int left = 0;
            if (diffX > 0) {
                left = (int) diffX / 2;
            }
            int top = 0;
            if (diffY > 0) {
                top = (int) diffY / 2;
            }
            return Bitmap.createBitmap(scaled, left, top,
                    expectWidth, expectHeight);
        }

        Bitmap scaled = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix, true);
        return scaled;
    }

    /**
     * Makes two passes over the file: the first reads only the image dimensions, the second
     * decodes with the power-of-two sample size worked out between them. Returns null when opening
     * or reading the file throws IOException. Each stream is closed by try-with-resources.
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        try{
            File f = new File(path);
            BitmapFactory.Options o1 = new BitmapFactory.Options();
            o1.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in,null,o1);
            }
            int width_tmp = o1.outWidth / 1;
            int height_tmp = o1.outHeight / 1;
            int scale = 1;
            // Largest power-of-two sample size that keeps both sides at least the requested size
            while (true){
                // Example: a 4000x3000 image with a 1000x1000 request halves once to 2000x1500
                // (scale 2); the next halving would make the height 750, which is below 1000, so
                // the loop stops at scale 2.
                if ((width_tmp / 2 < reqWidth) || (height_tmp / 2 < reqHeight))
                    break;
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            try (FileInputStream in = new FileInputStream(f)) {
                return BitmapFactory.decodeStream(in,null,options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the rotation before decoding and rotates only when it is not 0. Any exception,
     * including a null decoded bitmap reaching rotateBitmap, makes the method return null.
     */
    public static Bitmap decodeRotatedSample(String path, int reqWidth, int reqHeight)
    {
        try {
            int degree = readExifRotation(path);
            Bitmap bitmap = decodeSampledFile(path, reqWidth, reqHeight);
            if (degree == 0) {
                return bitmap;
            } else {
                return rotateBitmap(degree, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the EXIF value to 0, 90, 180 or 270 degrees; every other value gives 0. If the
     * ExifInterface constructor throws IOException, degree stays 0. The result is also logged at
     * error level before it is returned.
     */
    public static int readExifRotation(String path)
    {
        int degree = 0;
        try{
            ExifInterface exifInterface = new ExifInterface(path);
            int result = exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
            switch (result) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + degree);
        return degree;
    }

    /**
     * Returns a new bitmap rotated by degree. createBitmap shifts the result so none of it is
     * clipped, and for 90 or 270 degrees the width and height swap.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotate the image
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Queries the content resolver and reads a string from the first row, in the column named by
     * the decoded key. It returns null when there is no cursor or no rows. getColumnIndexOrThrow
     * throws IllegalArgumentException if that column is absent, and the finally block closes the
     * cursor on every path, including that one.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    /**
     * On KitKat and newer, this delegates to resolveDocumentPath. On older platforms it returns
     * null when the URI text after its first ten characters starts with a decoded prefix;
     * otherwise it queries the resolver and reads the path from the first row.
     */
    public static String getFilePath(Context context, Uri uri) {
        boolean KitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (KitKat) {
            return resolveDocumentPath(context, uri);
        } else {
            String path = null;
            if (uri != null) {
                String uriStr = uri.toString();
                String subStr = uriStr.substring(10, uriStr.length());
                if (subStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return null;
                }
            }
            final String[] projection = {};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (null != cursor) {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(projection[0]);
                path = cursor.getString(index);
                cursor.close();
            }
            return path;
        }

    }

    /**
     * Handles document URIs by their authority (external storage, downloads and media) and other
     * URIs by their scheme. It returns null for anything it does not recognise, including an
     * external-storage document whose type does not match.
     */
    public static String resolveDocumentPath(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator: the first part selects the
                // storage or media type, and the second part becomes either the path under
                // external storage or the row id.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // A download id that is not all digits returns null, since Long.valueOf would
                // throw NumberFormatException on it.
                if (!TextUtils.isDigitsOnly(id)) {
                    return null;
                }
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                return queryDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                Uri contentUri = null;
                // The media type picks the images, video or audio table, and the id part becomes
                // the single selection argument.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[]{split[1]};
                return queryDataColumn(context, contentUri,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), selectionArgs);
            }
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For this authority the last path segment is returned directly, without a query.
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            return queryDataColumn(context, uri, null, null);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For this scheme the URI's own path is returned without any lookup.
            return uri.getPath();
        }

        return null;
    }

    /**
     * Each of these four checks compares the URI authority with a decoded constant using
     * case-sensitive equals.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }
}
