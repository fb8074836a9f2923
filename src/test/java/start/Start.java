/*
 * Boots the app's launcher activity under Robolectric with native graphics, against the test
 * server set up in @BeforeClass. It steps through the first-run screens and reports the final
 * screen as printed text and a PNG. click and print are its two view-tree helpers.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command (README): boots the app under Robolectric as Android would. Starts the local
 * stand-in server, points the app's base URLs at it, lets Robolectric create the Application named in
 * the manifest, launches the MAIN/LAUNCHER activity, runs its main looper, prints the screen's texts
 * and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start();
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // Prints the Application class that Robolectric created from the manifest.
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent is null when the manifest declares no MAIN/LAUNCHER activity. The test
        // then ends without failing.
        if (launch == null) {
            System.out.println("No launcher activity yet.");
            return;
        }
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        // Up to 10 rounds, each advancing the looper's clock by 1 s. In each round it agrees to a
        // showing consent dialog, confirms the guide and switches to any activity that was
        // started. It ends on whatever screen was reached last.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            // The first start asks for the user's consent and shows the guide: agree, then go on.
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) click(dialog.getWindow().getDecorView(), "tv_dialog_agree");
            click(activity.getWindow().getDecorView(), "btn_guide_confirm");
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        print(root);
        // A view that was never laid out has width or height 0, which createBitmap rejects, so
        // each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Finds the view by its id name at run time. An unknown name gives id 0, so nothing is found.
     * Only a shown view with height is clicked, so a screen without that view is left alone.
     */
    private static void click(View root, String idName) {
        View v = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
        if (v != null && v.isShown() && v.getHeight() > 0) v.performClick();
    }

    /**
     * Prints non-empty texts depth-first. A view that is not VISIBLE is skipped along with all its
     * children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
