/*
 * Drives the resource list screen through its file actions: delete, compress, copy, rename, and
 * the all-files-access check that rename can trigger. Each test seeds entries with add, opens a
 * list from a home tab id, puts the list in edit mode with select, and then clicks bar and dialog
 * buttons in the order a user would. Results are checked in three places: the files on disk, the
 * rows the list now holds, and the last toast or dialog. Most actions are first tried with a wrong
 * selection, so their warning toast is checked before the path that succeeds.
 */
package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipFile;

import can.mock.trello.R;
import flc.ast.activity.ResourceActivity;
import flc.ast.dialog.CompressResultDialog;

public class FileActionTest extends AppHarness {

    /**
     * The list shows a.txt as row 0 and b.txt as row 1. The rename test relies on this: after
     * select-all, toggling row 1 off leaves a.txt as the only selected file.
     */
    private ResourceActivity twoDocuments() throws Exception {
        add(FILES, null, "a.txt", "text/plain");
        add(FILES, null, "b.txt", "text/plain");
        return open(R.id.tvHomeDocument);
    }

    @Test
    public void deleteImagesThroughTheSystemRequest() throws Exception {
        add(IMAGES, null, "a.jpg", "image/jpeg");
        add(IMAGES, null, "b.jpg", "image/jpeg");
        ResourceActivity activity = open(R.id.tvHomePic);
        select(activity);
        click(activity, R.id.tvResourceDelete);
        // Deleting with nothing selected only gives the tips toast.
        assertEquals(text(R.string.delete_tips), toast());

        clickRow(activity.mDataBinding.rvResource, 0);
        click(activity, R.id.tvResourceDelete);
        // Images are not removed directly. Confirming hands the system's delete request to the
        // activity as an IntentSender with request code 1001.
        clickDialog(R.id.tvConfirm);
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(1001, request.requestCode);
        // A cancelled system request must leave both rows in place. Only RESULT_OK removes the
        // selected row, and only after queued work has run through idle.
        activity.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertEquals(2, rows(activity).size());
        activity.onActivityResult(1001, Activity.RESULT_OK, null);
        idle();
        assertEquals(List.of("b.jpg"), names(activity));
        assertEquals(text(R.string.delete_success), toast());
    }

    @Test
    public void deleteDocumentsFromDisk() throws Exception {
        ResourceActivity activity = twoDocuments();
        select(activity, 0, 1);
        click(activity, R.id.tvResourceDelete);
        clickDialog(R.id.tvConfirm);
        // Documents, unlike images, are deleted from disk at once on confirm, without a system
        // request.
        assertFalse(new File(root, "a.txt").exists() || new File(root, "b.txt").exists());
        assertTrue(rows(activity).isEmpty());
        // Emptying the list shows the empty view and leaves edit mode. The filter tabs still work
        // afterwards, as the final tvTxt click shows.
        assertEquals(View.VISIBLE, activity.mDataBinding.noDataView.getVisibility());
        assertEquals(View.GONE, activity.mDataBinding.editBar.getVisibility());
        assertTrue(click(activity, R.id.tvTxt).mDataBinding.tvTxt.isSelected());
    }

    @Test
    public void compressZipsEachSelectedFile() throws Exception {
        ResourceActivity activity = twoDocuments();
        select(activity);
        click(activity, R.id.tvResourceCompress);
        assertEquals(text(R.string.compress_tips), toast());

        click(activity, R.id.tvResourceSelectAll);
        click(activity, R.id.tvResourceCompress);
        // Each selected file becomes its own archive in the appCompress folder, so two selected
        // files give two zips.
        File[] zips = new File(PathUtils.getFilesPathExternalFirst(), "appCompress").listFiles();
        assertEquals(2, zips.length);
        for (File zip : zips) {
            try (ZipFile zipFile = new ZipFile(zip)) {
                // Each zip's first entry is named after a source file in root, and its bytes must
                // match that file exactly.
                String name = zipFile.entries().nextElement().getName();
                assertArrayEquals(Files.readAllBytes(new File(root, name).toPath()), zipFile.getInputStream(zipFile.getEntry(name)).readAllBytes());
            }
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof CompressResultDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void copyNeedsOneSelectedAndWritesBesideIt() throws Exception {
        add(VIDEO, null, "a.mp4", "video/mp4");
        add(VIDEO, null, "b.mp4", "video/mp4");
        ResourceActivity activity = open(R.id.tvHomeVideo);
        select(activity);
        click(activity, R.id.tvResourceCopy);
        // Copy needs exactly one selected file: none gives more_tips and two give copy_tips.
        assertEquals(text(R.string.more_tips), toast());
        click(activity, R.id.tvResourceSelectAll);
        click(activity, R.id.tvResourceCopy);
        assertEquals(text(R.string.copy_tips), toast());

        // After select-all, tapping row 0 turns it off, which leaves b.mp4 as the single
        // selection. The name field is then prefilled without the extension, as "b".
        clickRow(activity.mDataBinding.rvResource, 0);
        click(activity, R.id.tvResourceCopy);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.etName);
        assertEquals("b", name.getText().toString());
        // Confirming the unchanged name "b" adds no row, as the three-name list checked further
        // down shows.
        clickDialog(R.id.tvConfirm);
        click(activity, R.id.tvResourceCopy);
        name = ShadowDialog.getLatestDialog().findViewById(R.id.etName);
        name.setText("");
        // An empty name keeps the dialog open and shows name_empty_tips instead of copying.
        clickDialog(R.id.tvConfirm);
        assertEquals(text(R.string.name_empty_tips), toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        name.setText("c");
        clickDialog(R.id.tvConfirm);
        // The copy c.mp4 is written in the same folder as its source and is expected to hold the
        // source's content, the text b.mp4.
        assertEquals("b.mp4", new String(Files.readAllBytes(new File(root, "c.mp4").toPath())));
        // The new row is put at the top of the current list with a content uri under the video
        // collection. A fresh open of the video tab instead lists a, b, c.
        assertEquals(List.of("c.mp4", "a.mp4", "b.mp4"), names(activity));
        assertTrue(rows(activity).get(0).getUri().startsWith(VIDEO + "/"));
        assertEquals(text(R.string.copy_success), toast());
        assertEquals(List.of("a.mp4", "b.mp4", "c.mp4"), names(open(R.id.tvHomeVideo)));
    }

    /**
     * Opens the more menu for the current selection, picks rename, types name without extension
     * and confirms.
     */
    private static void rename(ResourceActivity activity, String name) {
        click(activity, R.id.tvResourceMore);
        clickDialog(R.id.tvRename);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText(name);
        clickDialog(R.id.tvConfirm);
    }

    @Test
    public void renameOneSelectedFile() throws Exception {
        ResourceActivity activity = twoDocuments();
        select(activity);
        click(activity, R.id.tvResourceMore);
        assertEquals(text(R.string.more_tips), toast());
        click(activity, R.id.tvResourceSelectAll);
        click(activity, R.id.tvResourceMore);
        clickDialog(R.id.tvRename);
        // Rename refuses two selected files with rename_tips. Toggling row 1 off then leaves only
        // a.txt selected.
        assertEquals(text(R.string.rename_tips), toast());

        clickRow(activity.mDataBinding.rvResource, 1);
        rename(activity, "z");
        File renamed = new File(root, "z.txt");
        assertTrue(renamed.exists() && !new File(root, "a.txt").exists());
        // The renamed row is updated in place: it keeps position 0 and takes the new name and
        // path.
        assertEquals("z.txt", rows(activity).get(0).getName());
        assertEquals(renamed.getPath(), rows(activity).get(0).getPath());
        click(activity, R.id.tvResourceCancel);
        // The rename also survives a reload through the txt tab, where b.txt and z.txt are listed.
        assertEquals(List.of("b.txt", "z.txt"), names(click(activity, R.id.tvTxt)));
    }

    @Test
    public void renameWithoutAllFilesAccessAsksForIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the MANAGE_EXTERNAL_STORAGE app op to ignored, so the app lacks all-files access
        // when it tries to rename.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        ResourceActivity activity = twoDocuments();
        select(activity, 0);
        rename(activity, "z");
        // Without that access, rename opens the system all-files-access settings screen with
        // request code 100 instead of renaming.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.getAction());
        // Coming back cancelled shows permission_no_tips and leaves a.txt untouched on disk.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(text(R.string.permission_no_tips), toast());
        assertTrue(new File(root, "a.txt").exists());
    }
}
