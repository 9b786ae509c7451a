package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The page hands a base64 picture; it is saved as an image file and the page hears it was. */
@RunWith(RobolectricTestRunner.class)
public class PagePictureTest {
    // a 1x1 png
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    @Test
    public void pageSavesABase64Picture() throws Exception {
        // the picture folder's and suffix's names are hidden (""): the file lands in the storage root, named by time
        File root = Environment.getExternalStorageDirectory();
        try (WebPage page = WebPage.open()) {
            page.call("saveBase64Picture", "{\"\":\"" + PNG + "\"}");
            long deadline = System.currentTimeMillis() + 10_000;
            while (page.answer() == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                WebPage.idle();
            }
            assertEquals("{\"\":1}", page.answer());
            File[] saved = root.listFiles((dir, name) -> name.matches("\\d+"));
            assertEquals(1, saved.length);
            assertTrue(saved[0].length() > 0);
        }
    }
}
