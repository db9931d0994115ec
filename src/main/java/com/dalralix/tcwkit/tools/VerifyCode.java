/*
 * Makes captcha images from one shared instance. Each createBitmap call picks a new four-character
 * code, stores it, and draws it on a 200 by 70 white bitmap with three random lines across it.
 * getCode returns the code behind the most recent bitmap, so input is checked against it only
 * after a bitmap has been drawn.
 */
package com.dalralix.tcwkit.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * A captcha: createBitmap() picks a new code and draws it with noise lines; getCode() is the
 * code drawn last.
 */
public class VerifyCode {
    public static final VerifyCode sInstance = new VerifyCode();

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int WIDTH = 200;
    private static final int HEIGHT = 70;
    private static final int LENGTH = 4;

    private final Random random = new Random();
    /**
     * Overwritten by every createBitmap call, and null until the first one.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With a height of 70 this gives a text size of 42 pixels.
        paint.setTextSize(HEIGHT * 0.6f);
        for (int i = 0; i < LENGTH; i++) {
            // Each channel stays below 150, so the characters are always darker than the white
            // background.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            paint.setFakeBoldText(random.nextBoolean());
            // Characters are spaced 45 pixels apart starting at x=15, so the fourth one starts at
            // 150. The baseline lands between 49 and 58 pixels.
            canvas.drawText(String.valueOf(code.charAt(i)), 15 + i * 45, HEIGHT * 0.7f + random.nextInt(10), paint);
        }
        // The three lines are drawn after the text, so they can cross over the characters.
        for (int i = 0; i < 3; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            paint.setStrokeWidth(2);
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }
}
