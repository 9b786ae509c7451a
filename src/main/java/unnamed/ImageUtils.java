/*
 * Draws bitmaps and drawables into a rectangle of a Canvas by tiling, stretching, fitting or
 * center-cropping them. It also builds layered or rounded-corner bitmaps, crops and scales
 * bitmaps, and decodes image files with power-of-two subsampling and Exif rotation. It also turns
 * content and document Uris into file paths through ContentResolver queries. All members are
 * static and share no mutable state. drawDrawable dispatches to drawTiled, drawStretched or
 * drawCenterInside, and drawTiled falls back to drawStretched; decodeOriented chains
 * getExifRotation, decodeSampledFile and rotateBitmap. getFilePath delegates to getDocumentPath,
 * which uses the authority predicates and queryDataColumn, and scaleBitmapByFactor goes through
 * scaleBitmap. Most exit paths measure their own elapsed time and print it only above a fixed
 * threshold.
 */
package unnamed;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import com.syvetor.vipgift.StringDecoder;

/**
 * 图像操作常用工具方法
 */
public class ImageUtils {

    /**
     * 平铺拉伸模式：将图像缩放到适应容器即可。如果原图小于容器的尺寸的话，就按原样分块平铺。
     */
    public static final int MODE_TILE = 0;

    /**
     * 普通拉伸模式：将图像缩放到适应容器大小
     */
    public static final int MODE_STRETCH = 1;

    /**
     * 普通拉伸模式：将图像按比例缩放到适应容器大小（可能不能填满容器），居中显示
     */
    public static final int MODE_FIT_CENTER = 2;

    /**
     * Log tag for scaleBitmap's messages, decoded once when the class is loaded.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 平铺拉伸图像
     *
     * @param canvas 画布对象
     * @param source 要绘制的图像
     * @param left 绘制区域的left坐标
     * @param top 绘制区域的top坐标
     * @param right 绘制区域的right坐标
     * @param bottom 绘制区域的bottom坐标
     */
    public static void drawTiled(Canvas canvas, Bitmap source, int left, int top, int right, int bottom,
            Paint paint) {
        // Start time for the elapsed-time check that is repeated before every return of this
        // method.
        long s = System.currentTimeMillis();
        // source image dimensions
        int imgWidth = source.getWidth();
        int allowWidth = right - left;
        // Tiling is used only when the image fits the area in both dimensions; otherwise the image
        // is stretched to fill the area. For example, a 200px-wide image in a 150px-wide area goes
        // to drawStretched with an x scale of 0.75.
        if(imgWidth > allowWidth) {
            drawStretched(canvas, source, left, top, right, bottom, paint);
            long time = System.currentTimeMillis() - s;
            // The elapsed time is printed with a decoded suffix only when it exceeds the fixed
            // threshold; every other method in this class ends with the same check.
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Width is checked first, so a height check is reached only for images no wider than the
        // area.
        int imgHeight = source.getHeight();
        int allowHeight = bottom - top;
        if(imgHeight > allowHeight) {
            drawStretched(canvas, source, left, top, right, bottom, paint);
            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The rect starts at 0,0 because the canvas is translated to (left, top) below. The REPEAT
        // shader is anchored at the canvas origin, so after the translate the first tile starts
        // exactly at the area's top-left corner. For example, a 40x40 tile in a 100x90 area shows
        // 2.5 tiles across and 2.25 down, with partial tiles at the right and bottom edges.
        Rect bounds = new Rect(0, 0, allowWidth, allowHeight);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The paint belongs to the caller, so its current shader is kept and put back after
        // drawing; otherwise later draws with the same paint would keep tiling this bitmap.
        Shader oldShader = paint.getShader();
        paint.setShader(shader);
        // save/restore brackets the translate so the caller's canvas matrix is unchanged
        // afterwards.
        canvas.save();
        canvas.translate(left, top);
        canvas.drawRect(bounds, paint);
        paint.setShader(oldShader);
        canvas.restore();

        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按比例缩放图片至适应容器，并居中显示
     *
     * @param canvas 画布对象
     * @param bitmap 要绘制的图像
     * @param left 绘制区域的left坐标
     * @param top 绘制区域的top坐标
     * @param right 绘制区域的right坐标
     * @param bottom 绘制区域的bottom坐标
     */
    public static void drawCenterInside(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom,
            Paint paint) {
        long s = System.currentTimeMillis();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int boxWidth = right - left;
        int boxHeight = bottom - top;

        canvas.save();

        // The image is scaled only when it is larger than the box in at least one dimension. A
        // smaller bitmap is drawn at native size and centered, and it is never enlarged.
        if (bitmapWidth > boxWidth || bitmapHeight > boxHeight) {
            // The aspect ratios are compared by cross-multiplying instead of dividing. yRatio >
            // xRatio means bitmapHeight/boxHeight exceeds bitmapWidth/boxWidth, so height is the
            // binding dimension.
            int xRatio = (boxHeight * bitmapWidth);
            int yRatio = (boxWidth * bitmapHeight);
            if (yRatio > xRatio) {
                // Height decides the scale. For example, a 400x800 bitmap in a 200x200 box gives
                // yRatio 160000 > xRatio 80000 and ratio 0.25. The scaled size is 100x200, so x
                // offset 50 and y offset 0.
                float ratio = boxHeight / (float) bitmapHeight;
                int offset = (boxWidth - (int) (bitmapWidth * ratio)) / 2;
                int yOffset = (boxHeight - (int) (bitmapHeight * ratio)) / 2;
                // The translate comes before the scale, so the offsets are in box pixels and the
                // scale applies only to the bitmap drawn at the new origin.
                canvas.translate(left + offset, top + yOffset);
                canvas.scale(ratio, ratio);
            } else {
                // Width decides the scale, and equal aspect ratios also land here. For example, an
                // 800x400 bitmap in a 200x200 box gives ratio 0.25 and a scaled size of 200x100,
                // so x offset 0 and y offset 50.
                float ratio = boxWidth / (float) bitmapWidth;
                int offset = (boxWidth - (int) (bitmapWidth * ratio)) / 2;
                int yOffset = (boxHeight - (int) (bitmapHeight * ratio)) / 2;
                canvas.translate(left + offset, top + yOffset);
                canvas.scale(ratio, ratio);
            }
        } else {
            // The bitmap is centered at native size. For example, a 50x30 bitmap in a 200x100 box
            // gets offsets 75 and 35; integer division drops any odd half pixel.
            int xOffset = (boxWidth - bitmapWidth) / 2;
            int yOffset = (boxHeight - bitmapHeight) / 2;
            canvas.translate(left + xOffset, top + yOffset);
        }

        canvas.drawBitmap(bitmap, 0, 0, paint);

        canvas.restore();

        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 普通方图拉伸（宽高可以不同）
     *
     * @param canvas 画布对象
     * @param source 要绘制的图像
     * @param left 绘制区域的left坐标
     * @param top 绘制区域的top坐标
     * @param right 绘制区域的right坐标
     * @param bottom 绘制区域的bottom坐标
     */
    public static void drawStretched(Canvas canvas, Bitmap source, int left, int top, int right, int bottom,
            Paint paint) {
        long s = System.currentTimeMillis();
        // The x and y factors are independent, so the aspect ratio is not kept. For example, a
        // 100x50 source in a 300x300 area scales by 3.0 and 6.0.
        float ratioX = (float) (right - left) / (float) source.getWidth();
        float ratioY = (float) (bottom - top) / (float) source.getHeight();

        canvas.save();

        // Translate then scale, so the bitmap's (0,0) maps to (left, top) and its far corner maps
        // to (right, bottom).
        canvas.translate(left, top);
        canvas.scale(ratioX, ratioY);

        canvas.drawBitmap(source, 0, 0, paint);
        canvas.restore();

        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 计算将源图拉伸到指定区域所用的矩阵（宽高分别缩放，并略微放大）
     *
     * @param matrix 用来存储计算结果的矩阵对象
     * @param srcWidth 源图宽度（像素）
     * @param srcHeight 源图高度（像素）
     * @param containerWidth 目标区域的left坐标
     * @param containerHeight 目标区域的top坐标
     * @param refWidth 目标区域的right坐标
     * @param refHeight 目标区域的bottom坐标
     */
    public static void computeScaleMatrix(Matrix matrix, final int srcWidth, final int srcHeight,
            final int containerWidth, final int containerHeight, final int refWidth, final int refHeight) {
        long s = System.currentTimeMillis();
        // containerWidth and containerHeight are used as the target's left and top, and refWidth
        // and refHeight as its right and bottom. setTranslate overwrites whatever the matrix held.
        // preScale then applies the scale to points before the translation, so source pixels are
        // scaled first and then moved to the corner.
        matrix.setTranslate(containerWidth, containerHeight);
        // Each axis is enlarged by 1% over an exact fit. For example, a 100px-wide source with a
        // target from x=10 to x=210 gets an x scale of 200*1.01/100 = 2.02. The product is
        // computed in double and then narrowed to float.
        matrix.preScale((float) ((refWidth - containerWidth) * 1.01 / srcWidth), (float) ((refHeight - containerHeight) * 1.01 / srcHeight));

        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按指定的拉伸模式绘制图像
     *
     * @param canvas 画布对象
     * @param source 要绘制的图像
     * @param paint 画笔
     * @param extendMode 拉伸模式编号，定义在{@link ImageUtils#MODE_TILE}、
     *            {@link ImageUtils#MODE_STRETCH}、{@link ImageUtils#MODE_FIT_CENTER}
     * @param left 绘制区域的left坐标
     * @param top 绘制区域的top坐标
     * @param right 绘制区域的right坐标
     * @param bottom 绘制区域的bottom坐标
     */
    public static void drawDrawable(Canvas canvas, Drawable source, int extendMode, int left, int top, int right,
            int bottom, Paint paint) {
        long s = System.currentTimeMillis();
        // Only BitmapDrawable and NinePatchDrawable are drawn; a Drawable of any other type
        // returns without drawing anything.
        if (source instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) source).getBitmap();

            // A missing or recycled bitmap is skipped, because drawing a recycled bitmap on a
            // Canvas throws.
            if (bitmap == null || bitmap.isRecycled()) {
                long time = System.currentTimeMillis() - s;
                if (time > 1685342797509L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // A mode value other than the three constants matches no case and draws nothing.
            switch (extendMode) {
                case MODE_TILE:
                    drawTiled(canvas, bitmap, left, top, right, bottom, paint);
                    break;
                case MODE_STRETCH:
                    drawStretched(canvas, bitmap, left, top, right, bottom, paint);
                    break;
                case MODE_FIT_CENTER:
                    drawCenterInside(canvas, bitmap, left, top, right, bottom, paint);
                    break;
            }
        } else if (source instanceof NinePatchDrawable) {
            // The nine-patch path ignores extendMode and paint. setBounds changes the drawable's
            // own bounds, and the caller still sees those bounds afterwards.
            source.setBounds(left, top, right, bottom);
            source.draw(canvas);
        }
        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 居中裁切图像，并填满指定区域
     *
     * @param canvas 画布对象
     * @param source 要绘制的图像
     * @param left 绘制区域的left坐标
     * @param top 绘制区域的top坐标
     * @param right 绘制区域的right坐标
     * @param bottom 绘制区域的bottom坐标
     */
    public static void drawCenterCrop(Canvas canvas, Bitmap source, int left, int top, int right, int bottom, Paint paint) {
        long s = System.currentTimeMillis();
        // This return comes before canvas.save(), so a null source leaves no save without a
        // matching restore.
        if (source == null) {
            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        int imgWidth = source.getWidth();
        int imgHeight = source.getHeight();

        int allowWidth = right - left;
        int allowHeight = bottom - top;

        canvas.save();

        // The clip sits inside the save, so the parts of the scaled image that overflow the area
        // are cut off, and restore() removes the clip again.
        canvas.clipRect(left, top, right, bottom);

        // Fill the entire area, capping overflow along the bigger ratio
        if (allowWidth * imgHeight < allowHeight * imgWidth) { // wide image, capping overflow of its width
            float ratio = allowHeight / (float) imgHeight;
            int offset = (allowWidth - (int) (imgWidth * ratio)) / 2;
            int yOffset = (allowHeight - (int) (imgHeight * ratio)) / 2;
            canvas.translate(left + offset, top + yOffset);
            canvas.scale(ratio, ratio);
        } else { // tall image, capping overflow of its height
            // For example, a 200x400 image in a 100x100 area gives ratio 0.5 and a scaled size of
            // 100x200. The y offset is -50, so 50px are cut at the top and at the bottom.
            float ratio = allowWidth / (float) imgWidth;
            int xOffset = (allowWidth - (int) (imgWidth * ratio)) / 2;
            int offset = (allowHeight - (int) (imgHeight * ratio)) / 2;
            canvas.translate(left + xOffset, top + offset);
            canvas.scale(ratio, ratio);
        }
        canvas.drawBitmap(source, 0, 0, paint);
        canvas.restore();

        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在图像的右上角叠加一个徽章式的小图标
     *
     * @param source 原图
     * @param badge 徽章图标
     */
    public static Drawable overlayCornerBadge(Context ctx, Drawable source, Drawable badge) {
        long s = System.currentTimeMillis();
        // canvas size
        int sourceHeight = source.getIntrinsicHeight();
        int sourceWidth = source.getIntrinsicWidth();

        // create a canvas!
        Bitmap canvasBitmap = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);

        // badge size
        int badgeHeight = badge.getIntrinsicHeight();
        int badgeWidth = badge.getIntrinsicWidth();

        // draw the original drawable
        source.setBounds(0, 0, sourceWidth, sourceHeight);
        source.draw(canvas);

        // draw the badge
        canvas.save();
        // The badge is inset from the right and top edges by DensityUtils.dpToPx(5.0F). For
        // example, with a 100px source, a 20px badge and an inset of 10, the badge spans x 70 to
        // 90 and starts at y 10. A badge wider than the source gets a negative x and is clipped at
        // the left.
        canvas.translate(sourceWidth - badgeWidth - DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F));
        badge.setBounds(0, 0, badgeWidth, badgeHeight);
        badge.draw(canvas);
        canvas.restore();

        // build drawable
        BitmapDrawable result = new BitmapDrawable(canvasBitmap);
        result.setTargetDensity(ctx.getResources().getDisplayMetrics());

        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 在bottom的Drawable之上覆盖一个top的Drawable
     *
     * @param bottom 底图
     * @param top 覆盖在上层的图
     */
    public static Drawable overlayDrawables(Context ctx, Drawable bottom, Drawable top) {
        long s = System.currentTimeMillis();
        // canvas size
        int bottomHeight = bottom.getIntrinsicHeight();
        int bottomWidth = bottom.getIntrinsicWidth();

        // create a canvas!
        Bitmap canvasBitmap = Bitmap.createBitmap(bottomWidth, bottomHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);

        // dimension of the top drawable
        int topHeight = top.getIntrinsicHeight();
        int topWidth = top.getIntrinsicWidth();

        // draw the bottom drawable
        bottom.setBounds(0, 0, bottomWidth, bottomHeight);
        bottom.draw(canvas);

        // draw the top drawable
        top.setBounds(0, 0, topWidth, topHeight);
        top.draw(canvas);

        // build drawable
        BitmapDrawable result = new BitmapDrawable(canvasBitmap);
        result.setTargetDensity(ctx.getResources().getDisplayMetrics());

        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Draws a Bitmap with rounded corner
     *
     * @param bitmap Bitmap to round
     * @param radius Radius of the rounded corners
     * @return Bitmap with rounded corner
     */
    public static Bitmap roundCorners(Bitmap bitmap, float radius) {
        long s = System.currentTimeMillis();
        // A null input returns null without allocating anything.
        if (bitmap == null) {
            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        // A new ARGB_8888 bitmap gives the corners room to be transparent; the input bitmap is
        // only read.
        Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // The canvas is cleared to fully transparent so that everything outside the rounded rect
        // stays transparent.
        canvas.drawARGB(0, 0, 0, 0);
        // This color works only as a mask: under SRC_IN only the rounded rect's alpha decides
        // which pixels survive, so the color itself never shows.
        paint.setColor(0xff424242); // color of the rounding

        // draw round rect
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // SRC_IN keeps the bitmap's pixels only where the rounded rect is already opaque. This is
        // why the rect must be drawn before the bitmap; drawing in the other order would not round
        // the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return roundBitmap;
    }

    /**
     * Produces a width x height bitmap with rounded corners. The source is scaled to cover the
     * target, and its middle is cut out in source coordinates, then drawn through the same SRC_IN
     * mask as roundCorners. A null source returns null.
     */
    public static Bitmap cropRoundCorners(Bitmap source, float radius, int width, int height) {
        long s = System.currentTimeMillis();
        if (source == null) {
            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return source;
        }

        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        Rect rect = new Rect(0, 0, srcWidth, srcHeight);

        // When the source already has the target size, the crop step is skipped and the whole
        // source maps onto dstRect.
        if (srcWidth != width || srcHeight != height) {
            // source size !=目标区域大小
            float srcScale = height / (float) srcHeight;
            if (srcWidth * srcScale < width) {
                // 按高度缩放后宽度不足时，改为按宽度缩放，以保证覆盖目标区域
                srcScale = width / (float) srcWidth;
            }
            // scale source picture to fit in the target size
            float scaledWidth = srcWidth * srcScale;
            float scaledHeight = srcHeight * srcScale;
            if (scaledWidth - width > 0 || scaledHeight - height > 0) {
                // 缩放后的图片与目标区域大小存在差异，对源图进行裁剪
                float offsetX = srcWidth - width / srcScale;
                float offsetY = srcHeight - height / srcScale;
                int left = 0;
                int top = 0;
                if (offsetX > 0) {
                    // The cast binds tighter than the division, so the offset is truncated to int
                    // first and then halved with integer division.
                    left = (int) offsetX / 2; // 裁剪位置
                }
                if (offsetY > 0) {
                    top = (int) offsetY / 2;
                }
                rect.set(left, top, srcWidth - left, srcHeight - top);
            }
        }

        // The output always has the requested size, and createBitmap throws if width or height is
        // zero or less.
        Bitmap roundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        Paint paint = new Paint();
        Rect dstRect = new Rect(0, 0, roundBitmap.getWidth(), roundBitmap.getHeight());
        RectF rectF = new RectF(dstRect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242); // color of the rounding

        // draw round rect
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Passing both rects makes drawBitmap scale the cropped source region into dstRect. The
        // actual resize happens here; srcScale was used only to choose the crop.
        canvas.drawBitmap(source, rect, dstRect, paint);

        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return roundBitmap;
    }

    /**
     * 裁剪位图（必要时，先进行缩放，以保证覆盖指定的区域）
     *
     * @param source 位图
     * @param maxWidth 裁剪区域的宽度
     * @param maxHeight 裁剪区域的高度
     * @return 经过裁剪的图像
     */
    public static Bitmap cropCenter(Bitmap source, int maxWidth, int maxHeight) {
        long s = System.currentTimeMillis();
        if (source == null) {
            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return source;
        }

        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();

        // When the size already matches, the same instance is returned rather than a copy, so
        // recycling the result also recycles the source.
        if (srcWidth == maxWidth && srcHeight == maxHeight) {
            // 源图大小==目标区域大小，未进行缩放
            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return source;
        }

        Matrix matrix = new Matrix();
        // This is the same cover scale as cropRoundCorners: height first, then width if the scaled
        // width would fall short of maxWidth.
        float scale = maxHeight / (float) srcHeight;
        if (srcWidth * scale < maxWidth) {
            // 按高度缩放后宽度不足时，改为按宽度缩放，以保证覆盖目标区域
            scale = maxWidth / (float) srcWidth;
        }
        // scale source picture to fit in the target size
        matrix.postScale(scale, scale);
        float scaledWidth = srcWidth * scale;
        float scaledHeight = srcHeight * scale;

        // Cropping is needed only when the scaled image overflows the target. With an exact aspect
        // match, the scaled bitmap is returned whole.
        if (scaledWidth - maxWidth > 0 || scaledHeight - maxHeight > 0) {
            // 缩放后的图片与目标区域大小存在差异，对源图进行裁剪
            Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, matrix, true);
            float offsetWidth = srcWidth * scale - maxWidth;
            float offsetHeight = srcHeight * scale - maxHeight;
            int left = 0;
            int top = 0;
            if (offsetWidth > 0) {
                left = (int) offsetWidth / 2;
            }
            if (offsetHeight > 0) {
                top = (int) offsetHeight / 2;
            }
            bitmap = Bitmap.createBitmap(bitmap, left, top, maxWidth, maxHeight);
            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, matrix, true);
            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
    }

    /**
     * 通过读文件获得Bitmap对象（避免OOM,经过尺寸上的压缩）
     *
     * @param path 文件路径
     * @param requestWidth 需要的宽度（像素）
     * @param requestHeight 需要的高度（像素）
     * @return 经过尺寸压缩处理的Bitmap对象
     */
    public static Bitmap decodeSampledFile(String path, int requestWidth, int requestHeight) {
        long s = System.currentTimeMillis();
        try {
            File f = new File(path);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the header, filling outWidth and outHeight without
            // allocating pixels.
            o.inJustDecodeBounds = true;

            // try-with-resources closes each stream. The file is opened a second time below
            // because this stream has already been read by the bounds pass.
            try (FileInputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            // Find the correct scale value. It should be the power of 2.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;

            // The sample size doubles while halving again still leaves both dimensions at or above
            // the request. The result is the largest power of two that keeps the decoded image at
            // least as big as requested. For example, a 4000x3000 file with an 800x600 request
            // goes through 1 and 2 and stops at 4, because 4000/4/2 = 500 < 800; the decode is
            // about 1000x750. A request larger than the image leaves the sample size at 1.
            while (true) {
                if ((width_tmp / scale / 2 < requestWidth) || (height_tmp / scale / 2 < requestHeight)) {
                    break;
                }
                scale *= 2;
            }

            // decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // inSampleSize makes the decoder skip pixels while decoding, so the full-size image is
            // never allocated.
            o2.inSampleSize = scale;
            Bitmap bitmap2;
            try (FileInputStream in = new FileInputStream(f)) {
                bitmap2 = BitmapFactory.decodeStream(in, null, o2);
            }
            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap2;
        } catch (IOException e) {
            e.printStackTrace();
        }

        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 通过读文件获得Bitmap对象（避免OOM），并按Exif中的方向信息旋转校正
     *
     * @param path 文件路径
     * @param requestWidth 需要的宽度（像素）
     * @param requestHeight 需要的高度（像素）
     * @return 经过尺寸压缩处理及方向校正的Bitmap对象
     */
    public static Bitmap decodeOriented(String path, int requestWidth, int requestHeight) {
        long s = System.currentTimeMillis();
        try {
            // Orientation is read from the file's Exif data before decoding, because the decoded
            // Bitmap carries no orientation.
            int rotateAngle = getExifRotation(path);
            Bitmap bitmap = decodeSampledFile(path, requestWidth, requestHeight);

            // 将Bitmap旋转至向上
            if (rotateAngle != 0) {
                bitmap = rotateBitmap(rotateAngle, bitmap);
            }

            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取Exif中的rotate字段
     *
     * @param path Exif图像文件绝对路径
     * @return 旋转角度
     */
    public static int getExifRotation(String path) {
        long s = System.currentTimeMillis();
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // The orientation attribute is looked up under a decoded tag name; when the attribute
            // is absent, the value defaults to ORIENTATION_NORMAL.
            final int exifOrientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations map to an angle. Normal, mirrored and transposed
            // orientations all leave the result at 0.
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            // A file whose Exif data can't be read leaves the rotation at 0, so the image is
            // treated as upright.
            e.printStackTrace();
        }
        // The computed angle is logged at error level on every call, including when it is 0.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+rotate);
        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotate;
    }

    /**
     * Rotate a picture by the rotation factor
     *
     * @param rotate 旋转角度
     * @param bitmap Bitmap
     * @return a rotated bitmap
     */
    public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
        long s=System.currentTimeMillis();
        Matrix matrix = new Matrix();
        // postRotate turns the image about the origin. createBitmap computes the bounds of the
        // rotated rectangle, so 90 and 270 swap the dimensions; for example, 400x300 becomes
        // 300x400. The input bitmap is not recycled.
        matrix.postRotate(rotate);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }

    /**
     * 获取Uri对应文件的绝对路径
     */
    public static String getFilePath(Context context, Uri uri) {
        long s = System.currentTimeMillis();
        // On API 19 and above, the whole lookup is delegated to getDocumentPath.
        final boolean hasV19 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);

        if (hasV19) { // API 19+
            String result = getDocumentPath(context, uri);
            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else { // API < 19
            if (uri != null) {
                String uriStr = uri.toString();

                // The first ten characters of the Uri string are skipped before the prefix test,
                // so a Uri string shorter than ten characters throws here.
                if (uriStr.substring(10, uriStr.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long time = System.currentTimeMillis() - s;
                    if (time > 1685342797509L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
            }

            String[] projection = {};

            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            String result = null;
            if (null != cursor) {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(projection[0]);
                result = cursor.getString(column_index);
                cursor.close();
            }

            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Get a file path from a Uri. This will get the the path for Storage Access
     * Framework Documents, as well as for file-based ContentProviders.
     *
     * @param context The context.
     * @param uri The Uri to query.
     */
    public static String getDocumentPath(final Context context, final Uri uri) {
        long s=System.currentTimeMillis();
        final boolean hasV19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // DocumentProvider
        if (hasV19 && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageUri(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split at a decoded separator. split[0] is the type and
                // split[1] the rest, so the separator must appear in the id.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                final String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    long time = System.currentTimeMillis() - s;
                    if (time > 1685342797509L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The file path is the external storage root, a decoded separator and the
                    // remainder of the document id.
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            }
            else if (isIdDocumentUri(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // Ids that aren't all digits return null at once, without the timing check;
                // otherwise Long.valueOf would throw on them.
                if (!TextUtils.isDigitsOnly(id)) {
                    return null;
                }
                final Uri contentUri = ContentUris
                        .withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                // No selection is needed, because the row is chosen by the id appended to the
                // content Uri.
                final String result = queryDataColumn(context, contentUri, null, null);
                long time = System.currentTimeMillis() - s;
                if (time > 1685342797509L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            else if (isMediaUri(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                final String type = split[0];

                // The type prefix chooses the MediaStore images, video or audio table; any other
                // type returns null.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }

                // The selection is filtered by split[1], the id part of the document id. It is
                // passed through selectionArgs, so the value is bound as an argument rather than
                // concatenated into the query.
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[] {
                        split[1]
                };

                final String result = queryDataColumn(context, contentUri, selection, selectionArgs);

                long time = System.currentTimeMillis() - s;
                if (time > 1685342797509L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            long time;
            // For this authority, the last path segment is already the path and is returned
            // without a query; for other authorities, the provider is queried.
            if (isLastSegmentPathUri(uri)) {
                String result = uri.getLastPathSegment();
                time = System.currentTimeMillis() - s;
                if (time > 1685342797509L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            String result = queryDataColumn(context, uri, null, null);
            time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;

        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // This scheme already holds the path, so getPath is returned directly without a query.
            return uri.getPath();
        }
        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Get the value of a column of the first row for this Uri.
     *
     * @param context The context.
     * @param uri The Uri to query.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the column, or null if there is no row.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        long s=System.currentTimeMillis();
        Cursor cursor = null;
        // The single column read from the first row is named by a decoded string.
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // An empty result makes moveToFirst return false, and the method returns null.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing
                // from the cursor; the finally block still closes the cursor.
                int column_index = cursor.getColumnIndexOrThrow(column);
                String result = cursor.getString(column_index);
                long time = System.currentTimeMillis() - s;
                if (time > 1685342797509L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        } finally {
            // The finally block closes the cursor on both the value return and any exception, so
            // no cursor is left open.
            if (cursor != null) {
                cursor.close();
            }
        }
        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return 该Uri的authority是否对应外部存储中的文档
     */
    public static boolean isExternalStorageUri(Uri uri) {
        long s=System.currentTimeMillis();

        // Calling equals on the constant means a Uri with no authority yields false instead of
        // throwing.
        boolean matches=StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * @param uri The Uri to check.
     * @return 该Uri的authority是否对应以数字ID标识的文档
     */
    public static boolean isIdDocumentUri(Uri uri) {
        long s=System.currentTimeMillis();
        // This is an exact, case-sensitive match against a decoded authority, the same pattern as
        // the other authority checks with a different constant.
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * @param uri The Uri to check.
     * @return 该Uri的authority是否对应媒体库中的文档
     */
    public static boolean isMediaUri(Uri uri) {
        long s=System.currentTimeMillis();
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * @param uri The Uri to check.
     * @return 该Uri的最后一段路径是否即为所需结果
     */
    public static boolean isLastSegmentPathUri(Uri uri) {
        long s=System.currentTimeMillis();
        // When this matches, getDocumentPath uses the Uri's last path segment directly as the file
        // path.
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * Encodes the bitmap as PNG. PNG is lossless, so the quality value 100 has no effect. Any
     * exception, including a null bitmap, is printed and the method returns null. Closing a
     * ByteArrayOutputStream does nothing, so the catch around close is never reached in practice.
     */
    public static byte[] toPngBytes(Bitmap bm) {
        long start = System.currentTimeMillis();
        byte[] Bytes = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            Bytes = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        long time = System.currentTimeMillis() - start;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return Bytes;
    }

    /**
     * 缩放图片
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        long s=System.currentTimeMillis();
        // A null bitmap is logged and returns null.
        if (bm == null) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // When the size already matches, the same instance is returned rather than a copy, so
        // callers that recycle the result must check whether it is the input.
        if (newWidth == bm.getWidth() && newHeight == bm.getHeight()) {
            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bm;
        }
        try {
            // filter=true gives bilinear filtering. A zero or negative target size makes
            // createScaledBitmap throw IllegalArgumentException, which the Exception catch below
            // turns into a logged null.
            Bitmap newBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
            long time = System.currentTimeMillis() - s;
            if (time > 1685342797509L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return newBitmap;
        } catch (OutOfMemoryError e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 按系数缩放图片
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bm, float factor) {
        long s=System.currentTimeMillis();
        // bm must be non-null, because getWidth is called before scaleBitmap's null check. The new
        // sizes are truncated; for example, 101x51 with factor 0.5 becomes 50x25. A factor of 1
        // returns the same instance through scaleBitmap's equal-size check.
        int newWidth = (int) (bm.getWidth() * factor);
        int newHeight = (int) (bm.getHeight() * factor);

        // 返回缩放后的图片
        Bitmap bitmap = scaleBitmap(bm, newWidth, newHeight);
        long time = System.currentTimeMillis() - s;
        if (time > 1685342797509L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }
}
