/*
 * Drives a full app launch inside Robolectric in native graphics mode, so the final screen can be
 * drawn into a bitmap. The gateway starts first, and the value from its start goes into the
 * heathub.gateway system property before any activity is built. Each started activity is built and
 * set up. The main looper is then idled in steps until that activity starts another one. The last
 * activity, which starts none, has its texts printed and is saved.
 */
package com.bosch.de.tt.heathub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import gateway.GatewayStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command. It starts the gateway stand-in, launches the app from
 * its manifest's launcher as an installed app starts, follows the screens it opens until one waits
 * for the user, prints that screen's visible texts and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The gateway answers from the demo dump in the app's assets.
        GatewayStandIn gateway = new GatewayStandIn(new FileInputStream("src/main/assets/demo/demo_boiler_ems2.dump"),
                "gateway-password", "personal-password");
        System.setProperty("heathub.gateway", gateway.start(0));

        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent from the manifest, as used when an installed app starts. It is null
        // when the package has no launcher activity; then no screen is built.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = null;
        while (intent != null) {
            // Each intent's component class is built as an Activity with that intent, and setup
            // takes it through its start-up lifecycle until it is visible.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
            // Cleared so the loop ends unless this screen starts another one.
            intent = null;
            // A screen waits for the user when it opens no other one within ten seconds.
            for (int i = 0; i < 100 && intent == null; i++) {
                // Idling runs main-thread work that is due within the next 100 ms. The sleep gives
                // background threads real time to post their answers. Both together allow at most
                // 100 × 100 ms = ten seconds per screen.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                // Takes the next intent this activity started, or null when it started none.
                intent = Shadows.shadowOf(screen).getNextStartedActivity();
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, and drawing it relies on the native
        // graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // The quality value has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
        gateway.stop();
    }

    /**
     * Walks the view tree depth first and prints the non-empty texts of shown views, indented. A
     * hidden group is skipped together with all its children.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
