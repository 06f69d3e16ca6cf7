/*
 * Sets up a simulated device for tests and drives the app through real view clicks. Before each
 * test it routes each RxJava scheduled task through a counter, then prepares providers and
 * external storage. Helpers then write files, register them with the media provider, launch Home,
 * follow started activities and read back rows, toasts and texts. The counter lets idle wait for
 * background work: a task counts as pending from scheduling until it has run, and idle keeps
 * turning the main looper until the count falls to zero.
 */
package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import flc.ast.activity.HomeActivity;
import flc.ast.activity.ResourceActivity;
import flc.ast.bean.MediaBean;
import flc.ast.adapter.ResourceAdapter;
import host.MediaProviderStandIn;

/** The device that the app runs on under Robolectric, and the taps that the tests make. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    protected static final Uri VIDEO = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    protected static final Uri FILES = MediaStore.Files.getContentUri("external");
    /**
     * Static, so one count is shared by all instances; it counts RxJava tasks that are scheduled
     * but not yet finished.
     */
    private static final AtomicInteger pending = new AtomicInteger();
    protected File root;

    @Before
    public void startHost() throws Exception {
        // Wraps each task: the count rises when the task is scheduled and falls in finally once it
        // ends, even if it throws, so a failing task does not hold the count above zero.
        RxJavaPlugins.setScheduleHandler(task -> {
            pending.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
        // Keeps the storage root for add, which writes there when no dir is given.
        root = startDevice();
    }

    /**
     * Starts the providers that the manifest declares, as the device does at the app's start,
     * registers the media stand-in and gives the device an external storage folder, its root.
     */
    @SuppressWarnings("unchecked")
    public static File startDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Creates each provider the app's manifest declares, with its declared info, so resolver
        // calls to those authorities reach it.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        // Registered under the media authority, so inserts into MediaStore uris, as add makes, go
        // to this provider class.
        Robolectric.setupContentProvider(MediaProviderStandIn.class, "media");
        ShadowEnvironment.addExternalDir("storage");
        return Environment.getExternalStorageDirectory();
    }

    /** Writes the file under dir (root when null) and registers it in collection unless null. */
    protected File add(Uri collection, String dir, String name, String mimeType) throws Exception {
        // A null dir means the storage root: add(IMAGES, null, "a.jpg", "image/jpeg") writes
        // root/a.jpg.
        File file = new File(dir == null ? root.getPath() : dir, name);
        // Creates missing parent folders, so nested dirs work without preparing them first.
        file.getParentFile().mkdirs();
        // The content is the name's own bytes, so a.jpg holds 5 bytes, and each name gives a known
        // size.
        Files.write(file.toPath(), name.getBytes());
        // With a null collection the file exists only on disk and is not registered with the
        // provider.
        if (collection != null) {
            ContentValues values = new ContentValues();
            // Only the path and mime type are given; other columns are left to the provider.
            values.put(MediaStore.MediaColumns.DATA, file.getPath());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
        }
        return file;
    }

    /** Launches Home, taps the entry and starts the screen that the tap asked for. */
    protected static ResourceActivity open(int entryId) throws Exception {
        // The Home entry tap requests ResourceActivity, which next then builds; the cast fails if
        // the tap started anything else.
        return (ResourceActivity) next(click(Robolectric.setupActivity(HomeActivity.class), entryId));
    }

    /** Builds the activity that the given one started last. */
    protected static Activity next(Activity from) throws Exception {
        // Is null if from started nothing, and classOf then throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup takes the activity through create, start and resume, so its views are bound before
        // use.
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        // Lets work queued during startup finish before the caller inspects the screen.
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    protected static Class<Activity> classOf(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent; an implicit one has a null component and throws.
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Runs the main looper until no task that RxJava scheduled is left to run. */
    protected static void idle() {
        // Runs at least 2 passes, then more while tasks are pending, capped at 1000 passes of
        // about 5 ms each, roughly 5 seconds, so a task that never ends cannot hang the test.
        for (int i = 0; i < 1000 && (i < 2 || pending.get() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The pause lets other threads run and post their results to the main looper.
            LockSupport.parkNanos(5_000_000);
        }
        // A final pass delivers anything posted after the last task finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <A extends Activity> A click(A activity, int id) {
        // performClick calls the view's click listener directly, with no touch events or layout
        // needed.
        activity.findViewById(id).performClick();
        idle();
        return activity;
    }

    protected static void clickDialog(int id) {
        // Targets the dialog shown most recently; an earlier one that is still open is not
        // touched.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** Enters edit mode and taps the rows at positions. */
    protected static void select(ResourceActivity activity, int... positions) {
        // The row taps come after this tap, so they happen in edit mode.
        click(activity, can.mock.trello.R.id.tvResourceEdit);
        for (int position : positions) {
            clickRow(activity.mDataBinding.rvResource, position);
        }
        idle();
    }

    protected static void clickRow(RecyclerView list, int position) {
        // A RecyclerView creates row views only after measure and layout; a fixed 1080 by 1920
        // size lets the requested position get a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A position outside the laid-out rows has no holder, and this line then throws
        // NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static List<MediaBean> rows(ResourceActivity activity) {
        // Returns the adapter's beans in row order.
        return ((ResourceAdapter) activity.mDataBinding.rvResource.getAdapter()).getData();
    }

    protected static List<String> names(ResourceActivity activity) {
        List<String> names = new ArrayList<>();
        for (MediaBean bean : rows(activity)) {
            names.add(bean.getName());
        }
        return names;
    }

    protected static String toast() {
        // Reads the message text view of the latest toast; throws NullPointerException if no toast
        // was shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Every text that the views under view show, depth first. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown skips text views that are hidden themselves or sit under a hidden parent, so
        // gone buttons are left out.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        // Recursion also enters hidden groups; their text views are then dropped by the isShown
        // check above.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
