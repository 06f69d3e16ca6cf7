/*
 * Checks the move flow from start to finish. With two documents selected, the list starts
 * MoveActivity for a result with request code 200. Tapping a folder in that picker moves the files
 * there and finishes it with RESULT_OK. Delivering that result back to the list reloads it, so
 * only the unmoved file remains.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import can.mock.trello.R;
import flc.ast.activity.MoveActivity;
import flc.ast.activity.ResourceActivity;

public class MoveTest extends AppHarness {

    @Test
    public void moveSelectedDocumentsIntoAFolder() throws Exception {
        add(FILES, null, "a.txt", "text/plain");
        add(FILES, null, "b.txt", "text/plain");
        add(FILES, null, "c.txt", "text/plain");
        // The folder is made directly under root beside the seeded files, and it is the first row
        // the picker offers, as the later existence checks show.
        File folder = new File(root, "Target");
        folder.mkdirs();
        ResourceActivity activity = open(R.id.tvHomeDocument);
        select(activity);
        click(activity, R.id.tvResourceMove);
        // Moving with nothing selected only gives move_tips.
        assertEquals(text(R.string.move_tips), toast());

        clickRow(activity.mDataBinding.rvResource, 0);
        clickRow(activity.mDataBinding.rvResource, 1);
        click(activity, R.id.tvResourceMove);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, request.requestCode);
        // The picker is built from the captured intent because the test does not launch started
        // activities itself. That intent carries whatever the picker needs to know about the
        // selection.
        MoveActivity move = Robolectric.buildActivity(MoveActivity.class, request.intent).setup().get();
        clickRow(move.mDataBinding.rvMove, 0);
        // A single tap on a folder performs the move and finishes the picker; there is no confirm
        // step.
        assertTrue(move.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(move).getResultCode());
        assertTrue(new File(folder, "a.txt").exists() && new File(folder, "b.txt").exists());
        assertFalse(new File(root, "a.txt").exists() || new File(root, "b.txt").exists());

        // The original request intent is passed back so the result matches the pending request
        // code 200. The idle call then lets the reload post its rows.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(List.of("c.txt"), names(activity));
    }
}
