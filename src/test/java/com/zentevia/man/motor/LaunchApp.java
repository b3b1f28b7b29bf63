package com.zentevia.man.motor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start run: starts the manifest's launcher activity under Robolectric with the API stand-in
 * answering from -Dlaunch.data (a folder of replies), prints each screen it reaches (view tree with
 * ids and texts) and writes a PNG of it to target/launch/. -Dlaunch.steps gives, in order, what
 * the user does: click:ID, type:ID=TEXT, wait:MILLIS, separated by ';'. Excluded from the test run:
 *
 *   mvn test -Dtest=LaunchApp -Dlaunch.data=DIR -Dlaunch.steps='type:et_phone=13800000000;click:tv_login'
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class LaunchApp extends AppTest {

    /**
     * Counts every screen shown in this run so the dump files sort in the order the screens were
     * reached, e.g. the third screen goes to 3-<SimpleName>.txt and 3-<SimpleName>.png.
     */
    private int shots;

    @Test
    public void launch() throws Exception {
        // With no launcher activity declared the intent is null, and reading its component fails
        // at once.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity screen = showAndFollow(start(cls, launch));
        String steps = System.getProperty("launch.steps", "");
        // Empty parts are skipped, so an unset property or a trailing ';' adds no step. A step of
        // any other kind does nothing, but the screen is still shown again.
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println(">> " + step);
            // Everything after the first ':' is the argument. A type step splits at its first '=',
            // so TEXT may contain '=' or ':', but the step must contain '='.
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("click:")) {
                view(screen, arg).performClick();
                settle();
            } else if (step.startsWith("type:")) {
                type(screen, arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else if (step.startsWith("wait:")) {
                pass(Long.parseLong(arg));
            }
            // After every step, a wait included, the step's screen becomes whatever it started
            // last, and the next step acts on that.
            screen = showAndFollow(screen);
        }
        System.out.println("requests the API stand-in got: " + api.requests());
    }

    /** Lets the splash's delays pass, shows the screen, and goes on to any screen it started. */
    private Activity showAndFollow(Activity screen) throws Exception {
        // Each screen, including each one followed below, gets 6000 ms of delays run before it is
        // dumped.
        pass(6000);
        show(screen);
        Intent next;
        while ((next = nextStarted()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            System.out.println("-> " + cls.getName());
            screen = start(cls, next);
            pass(6000);
            show(screen);
        }
        return screen;
    }

    /**
     * Writes the view tree to the console and to a .txt file, and the drawing to a .png. Both
     * files get the same numbered name.
     */
    private void show(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        String tree = ViewDump.dump(root);
        String name = (++shots) + "-" + a.getClass().getSimpleName();
        System.out.println("==== " + name + " ====\n" + tree);
        File dir = new File("target/launch");
        // The result of mkdirs is not checked. The write below fails if the folder is missing.
        dir.mkdirs();
        Files.write(new File(dir, name + ".txt").toPath(), tree.getBytes(StandardCharsets.UTF_8));
        File png = new File(dir, name + ".png");
        ViewDump.drawToPng(root, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
