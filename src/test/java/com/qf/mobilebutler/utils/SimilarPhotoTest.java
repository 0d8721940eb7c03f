/*
 * Tests SimilarPhoto.find on real PNG files: two pairs of identical images and one file that
 * cannot be decoded, each given its own modified time. Native graphics mode makes bitmaps decode
 * real pixels.
 */
package com.qf.mobilebutler.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.Environment;

import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.core.bean.Group;
import com.qf.mobilebutler.ui.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotoTest {

    /**
     * Writes the bytes to external storage, sets the file's modified time, and uses the path for
     * both file fields.
     */
    private static EssFile photo(String name, byte[] data, long time) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(file.toPath(), data);
        file.setLastModified(time);
        EssFile essFile = new EssFile();
        essFile.setFilePath(file.getPath());
        essFile.setFileData(file.getPath());
        return essFile;
    }

    @Test
    public void groupsLookAlikesNewestFirstAndSkipsWhatCannotBeDecoded() throws Exception {
        byte[] redBlue = MainActivityTest.png(Color.RED, Color.BLUE);
        byte[] blueRed = MainActivityTest.png(Color.BLUE, Color.RED);
        List<EssFile> photos = new ArrayList<>();
        photos.add(photo("old1.png", redBlue, 1000000L));
        photos.add(photo("new1.png", blueRed, 9000000L));
        // Three bytes are not a PNG; this file, dated between the pairs, joins no group.
        photos.add(photo("broken.png", new byte[]{1, 2, 3}, 5000000L));
        photos.add(photo("old2.png", redBlue, 2000000L));
        photos.add(photo("new2.png", blueRed, 8000000L));

        List<Group> groups = SimilarPhoto.find(RuntimeEnvironment.getApplication(), photos);

        assertEquals(2, groups.size());
        // The test expects groups newest first, each with the time of its first photo: new1's
        // 9000000 before old1's 1000000, with photos in input order, so new2 and old2 come second.
        assertEquals(9000000L, groups.get(0).time);
        assertEquals("new2.png", groups.get(0).photos.get(1).getName());
        assertEquals(1000000L, groups.get(1).time);
        assertEquals("old2.png", groups.get(1).photos.get(1).getName());
    }
}
