package flc.ast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the device's providers and storage, then the manifest's
 * launcher activity, and prints the texts that its screen shows. Not a test: the README's start
 * command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHarness.startDevice();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(AppHarness.classOf(launch), launch).setup().get();
        System.out.println(String.join("\n", AppHarness.texts(activity.getWindow().getDecorView())));
    }
}
