/*
 * Generates a random code from digits, letters or both and draws it as a bitmap. The fluent
 * setters fill in the settings. Then into() builds the code, draws each character in its own
 * random dark colour, adds random noise lines, and puts the bitmap on the ImageView when one is
 * given. getCode() returns null until into() has run, and the last generated code after that.
 */
package common.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import java.util.Random;

/**
 * 本地图形验证码：按设置生成随机码并画到 ImageView 上
 */
public class RxCaptcha {

    public enum TYPE {NUMBER, LETTER, CHARS}

    private static final String NUMBERS = "0123456789";
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private int backgroundColor = Color.WHITE;
    private int codeLength = 4;
    private int fontSize = 60;
    private int lineCount = 2;
    private int width = 200;
    private int height = 70;
    private TYPE type = TYPE.NUMBER;
    private String code;
    private final Random random = new Random();

    public static RxCaptcha getInstance() {
        return new RxCaptcha();
    }

    public RxCaptcha backgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public RxCaptcha codeLength(int length) {
        codeLength = length;
        return this;
    }

    public RxCaptcha fontSize(int size) {
        fontSize = size;
        return this;
    }

    public RxCaptcha lineCount(int count) {
        lineCount = count;
        return this;
    }

    public RxCaptcha size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RxCaptcha type(TYPE type) {
        this.type = type;
        return this;
    }

    public String getCode() {
        return code;
    }

    public Bitmap into(ImageView imageView) {
        String chars = type == TYPE.NUMBER ? NUMBERS : type == TYPE.LETTER ? LETTERS : NUMBERS + LETTERS;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < codeLength; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        code = sb.toString();
        // A width or height of zero or less makes createBitmap throw, but by then the new code is
        // already stored in code.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        for (int i = 0; i < code.length(); i++) {
            // Text colour channels stay below 200, unlike the 255 used for the noise lines.
            paint.setColor(Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            // Characters sit in equal columns shifted 10px right, on a baseline a third of the
            // font size below the middle. With 200x70, length 4 and size 60, x is 10, 60, 110 and
            // 160, and y is 35 + 20 = 55.
            canvas.drawText(String.valueOf(code.charAt(i)), width * i / (float) codeLength + 10, height / 2f + fontSize / 3f, paint);
        }
        for (int i = 0; i < lineCount; i++) {
            paint.setColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        if (imageView != null) imageView.setImageBitmap(bitmap);
        return bitmap;
    }
}
