package com.galmenia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galmenia.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would (README: mvn -q test -Dtest=Start): the stub server, the
 * launcher activity, then each activity the app opens, until it rests. Prints that screen and
 * writes a picture of it to target/screen.png. Not part of mvn test.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestSupport {

    @Test
    public void run() throws Exception {
        System.out.println("Stub server at " + server.url());
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Started " + current.getClass().getSimpleName());
        Intent next;
        while (true) {
            idleFor(3000);
            next = shadowOf(current).peekNextStartedActivity();
            if (next == null) {
                break;
            }
            current = follow(current);
            System.out.println("Opened " + current.getClass().getSimpleName());
        }
        View root = current.getWindow().getDecorView();
        System.out.println("Resting on " + current.getClass().getName());
        for (String text : visibleTexts(root)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
