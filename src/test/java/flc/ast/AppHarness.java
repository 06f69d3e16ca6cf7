package flc.ast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import flc.ast.activity.HomeActivity;
import flc.ast.activity.ResourceActivity;
import flc.ast.bean.MediaBean;
import flc.ast.adapter.ResourceAdapter;
import host.MediaProviderStandIn;

/** The host the app runs in under Robolectric: the media stand-in, external storage, and helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected File root;

    @Before
    public void startHost() throws Exception {
        root = startDevice();
    }

    /**
     * Starts the providers that the manifest declares, as the device does at the app's start,
     * registers the media stand-in and gives the device an external storage folder, its root.
     */
    @SuppressWarnings("unchecked")
    public static File startDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        Robolectric.setupContentProvider(MediaProviderStandIn.class, "media");
        ShadowEnvironment.addExternalDir("storage");
        return Environment.getExternalStorageDirectory();
    }

    protected File write(String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    /** Writes the file and registers it in a MediaStore collection. */
    protected File addMedia(Uri collection, String path, String mimeType) throws IOException {
        File file = write(path, "content of " + path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
        return file;
    }

    /** Launches Home, taps the entry and starts the screen that the tap asked for. */
    protected ResourceActivity open(int entryId) {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(entryId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ResourceActivity activity = Robolectric.buildActivity(ResourceActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper until the background work has handed its results over. */
    protected static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static List<MediaBean> rows(ResourceActivity activity) {
        return ((ResourceAdapter) activity.mDataBinding.rvResource.getAdapter()).getData();
    }

    protected static List<String> names(ResourceActivity activity) {
        List<String> names = new ArrayList<>();
        for (MediaBean bean : rows(activity)) {
            names.add(bean.getName());
        }
        return names;
    }

    protected static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Every text that the views under view show, depth first. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
