/*
 * Covers three utilities. It checks how drawDrawable scales a small bitmap in each mode, how
 * setWrappedTextWidth breaks text when a character is wider than the line, and how
 * FileUtils.getSize adds up file sizes through a filename filter across folders.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The drawing modes of a bitmap, text wrapped to a width, and the size of the files that a filter takes. */
@RunWith(RobolectricTestRunner.class)
public class DrawingTextAndFileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fitCenterKeepsASmallBitmapsSizeAndStretchFillsTheBox() {
        BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        List<Float> scales = new ArrayList<>();
        // This canvas overrides scale to record each factor pair, so the test sees whether drawing
        // scaled and by how much.
        Canvas canvas = new Canvas() {
            @Override
            public void scale(float sx, float sy) {
                scales.addAll(Arrays.asList(sx, sy));
            }
        };

        ImageUtils.drawDrawable(canvas, drawable, ImageUtils.MODE_FIT_CENTER, 0, 0, 100, 50, new Paint());
        // A 10x10 bitmap already fits inside 100x50, so fit-center draws it without calling scale.
        assertTrue(scales.isEmpty());
        ImageUtils.drawDrawable(canvas, drawable, ImageUtils.MODE_STRETCH, 0, 0, 100, 50, new Paint());
        // Stretch scales 10x10 to fill 100x50: 100/10 gives 10 across and 50/10 gives 5 down.
        assertEquals(Arrays.asList(10f, 5f), scales);
    }

    /**
     * The run is limited to twenty seconds, so a wrap that never moves forward fails instead of
     * hanging.
     */
    @Test(timeout = 20000)
    public void aCharacterWiderThanTheLineGetsALineOfItsOwn() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        // each character measures 5 here, wider than the 3 of the line
        textView.getPaint().setTextScaleX(5f);

        TextFormatHelper.setWrappedTextWidth(textView, "ab", 3);

        assertEquals("a\nb", textView.getText().toString());
    }

    @Test
    public void theFilterAlsoHoldsInSubfolders() throws IOException {
        File root = folder.newFolder();
        write(new File(root, "a.txt"), 3);
        write(new File(root, "b.log"), 5);
        File sub = new File(root, "sub");
        sub.mkdir();
        write(new File(sub, "c.txt"), 7);
        write(new File(sub, "d.log"), 11);

        // The filter accepts directories, so the walk goes into sub, and otherwise only .txt
        // files. That gives 3 from a.txt plus 7 from sub/c.txt, which is 10; the .log files' 5 and
        // 11 bytes are left out.
        long size = FileUtils.getSize(root, (dir, name) -> new File(dir, name).isDirectory() || name.endsWith(".txt"));

        assertEquals(10, size);
    }

    private static void write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
