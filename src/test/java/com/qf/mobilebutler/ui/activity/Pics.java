package com.qf.mobilebutler.ui.activity;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Test helper: PNG bytes of a two-tone picture, and a tap on a list row.
 */
class Pics {

    /**
     * 64 x 64, white on the left (or top) half and black on the other; dots grey pixels make a
     * look-alike of the same picture.
     */
    static byte[] png(boolean topHalf, int dots) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            image.setRGB(i % 64, i / 64, (topHalf ? i / 64 : i % 64) < 32 ? 0xFFFFFF : 0);
        }
        for (int i = 0; i < dots; i++) {
            image.setRGB(40 + i, 40, 0x808080);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Taps the middle of the row, as a finger would, so the list's touch listener sees it.
     */
    static void tap(RecyclerView rv, int position) {
        View child = rv.getLayoutManager().findViewByPosition(position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
