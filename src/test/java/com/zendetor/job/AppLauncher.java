package com.zendetor.job;

import static com.zendetor.job.Ui.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: the server stand-in, then the launcher activity as Android starts it; agrees to
 * the privacy terms as a user would, lets the splash timer run, then prints the page on top and its
 * text and saves a screenshot to target/app.png. Not matched by surefire's default includes; run
 * with: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        System.out.println("server stand-in at " + jobsite.JobServer.start());
        // The main action and launcher category match how the home screen starts the app, so
        // WelcomeActivity gets the same intent it would on a device.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        WelcomeActivity welcome = Ui.launch(WelcomeActivity.class, intent);
        AlertDialog consent = dialog();
        System.out.println("privacy dialog: " + message(consent));
        click(consent, AlertDialog.BUTTON_POSITIVE);
        // The welcome screen finishes only after consent and the splash delay. Only then has it
        // started the next screen.
        until(welcome::isFinishing);
        Activity top = next(welcome, MainActivity.class);
        System.out.println("on top: " + top.getClass().getName() + "\n" + screen(top));
        View root = top.getWindow().getDecorView();
        // The decor view has been laid out by setup(), so its size is non-zero. createBitmap
        // rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Under NATIVE graphics mode this draws real pixels, so the saved PNG shows the page.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/app.png");
    }
}
