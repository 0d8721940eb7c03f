package com.qf.mobilebutler.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.core.bean.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 相似图片: groups look-alike photos by an 8 x 8 average-hash fingerprint of each.
 */
public class SimilarPhoto {
    /**
     * Fingerprints that differ in at most this many of their 64 bits are look-alike.
     */
    private static final int MAX_DISTANCE = 5;

    /**
     * Groups of two or more look-alike photos, newest group first; a group's time is its first
     * photo's. Photos that cannot be decoded are left out.
     */
    public static List<Group> find(Context context, List<EssFile> photos) {
        Long[] fingerprints = new Long[photos.size()];
        for (int i = 0; i < photos.size(); i++) {
            fingerprints[i] = fingerprint(photos.get(i).getFilePath());
            if (fingerprints[i] != null) {
                photos.get(i).finger = fingerprints[i];
            }
        }
        List<Group> groups = new ArrayList<>();
        boolean[] grouped = new boolean[photos.size()];
        for (int i = 0; i < photos.size(); i++) {
            if (grouped[i] || fingerprints[i] == null) {
                continue;
            }
            List<EssFile> same = new ArrayList<>();
            same.add(photos.get(i));
            for (int j = i + 1; j < photos.size(); j++) {
                if (!grouped[j] && fingerprints[j] != null
                        && Long.bitCount(fingerprints[i] ^ fingerprints[j]) <= MAX_DISTANCE) {
                    grouped[j] = true;
                    same.add(photos.get(j));
                }
            }
            if (same.size() > 1) {
                Group group = new Group();
                group.photos = same;
                group.time = photos.get(i).getFileData();
                groups.add(group);
            }
        }
        Collections.sort(groups);
        return groups;
    }

    /**
     * One bit a pixel of the photo shrunk to 8 x 8 in grey: set where the pixel is brighter than
     * the average. Null when the file cannot be decoded.
     */
    private static Long fingerprint(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 64);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 8, 8, true);
        int[] grey = new int[64];
        int sum = 0;
        for (int i = 0; i < 64; i++) {
            int pixel = small.getPixel(i % 8, i / 8);
            grey[i] = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
            sum += grey[i];
        }
        long bits = 0;
        for (int i = 0; i < 64; i++) {
            if (grey[i] * 64 > sum) {
                bits |= 1L << i;
            }
        }
        return bits;
    }
}
