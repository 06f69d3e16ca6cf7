/*
 * Checks which entries each home tab lists and how edit mode behaves on the document list. Each
 * test seeds entries of several kinds, opens one tab, and compares the title and the ordered row
 * names. Any entry of the wrong kind appearing makes the name list fail. The document filter tabs,
 * the empty view and the select-all toggle are driven by clicks on their view ids.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import can.mock.trello.R;
import flc.ast.activity.ResourceActivity;

public class ResourceListTest extends AppHarness {

    /**
     * Compares the whole ordered name list, so an extra row, a missing row or a changed order all
     * fail.
     */
    private static void assertList(ResourceActivity activity, int title, String... names) {
        assertEquals(text(title), activity.mDataBinding.tvResourceTitle.getText().toString());
        assertEquals(Arrays.asList(names), names(activity));
    }

    @Test
    public void imagesListTheFilesThatExist() throws Exception {
        // The list is opened before anything is seeded, so the empty view must be visible.
        assertEquals(View.VISIBLE, open(R.id.tvHomePic).mDataBinding.noDataView.getVisibility());
        add(IMAGES, null, "a.jpg", "image/jpeg");
        // This image's file is deleted right after it is added. The list is expected to skip it
        // and show only entries whose file still exists.
        add(IMAGES, null, "gone.png", "image/png").delete();
        // A video is seeded into the image test to prove that other media kinds stay out of the
        // image list.
        add(VIDEO, null, "v.mp4", "video/mp4");
        ResourceActivity activity = open(R.id.tvHomePic);
        assertList(activity, R.string.pic_title, "a.jpg");
        assertEquals(View.GONE, activity.mDataBinding.noDataView.getVisibility());
        // Checks that the name is actually bound into a row view on screen, not only held in the
        // adapter's data.
        assertTrue(texts(activity.mDataBinding.rvResource).contains("a.jpg"));
    }

    @Test
    public void videosList() throws Exception {
        add(VIDEO, null, "v.mp4", "video/mp4");
        add(IMAGES, null, "a.jpg", "image/jpeg");
        assertList(open(R.id.tvHomeVideo), R.string.video_title, "v.mp4");
    }

    @Test
    public void audioList() throws Exception {
        add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "s.mp3", "audio/mpeg");
        add(IMAGES, null, "a.jpg", "image/jpeg");
        assertList(open(R.id.tvHomeAudio), R.string.audio_title, "s.mp3");
    }

    @Test
    public void decompressionRecordsListTheFolder() throws Exception {
        // These entries are given a folder and no collection. Only the file under appDecompression
        // is expected, so the tab lists that folder and nothing beside it.
        add(null, PathUtils.getFilesPathExternalFirst() + "/appDecompression", "x.txt", null);
        add(null, PathUtils.getFilesPathExternalFirst(), "elsewhere.txt", null);
        assertList(open(R.id.tvHomeDecompress), R.string.decompress_record_name, "x.txt");
    }

    @Test
    public void documentTabsListTheirOwnTypes() throws Exception {
        // The first five entries line up with the five filter tabs in order, so files[i] is the
        // only name expected under tabs[i]. The jpg is the non-document that no tab may show.
        String[][] files = {{"a.doc", "application/msword"}, {"b.xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
                {"c.ppt", "application/vnd.ms-powerpoint"}, {"d.pdf", "application/pdf"}, {"e.txt", "text/plain"}, {"f.jpg", "image/jpeg"}};
        for (String[] file : files) {
            add(FILES, null, file[0], file[1]);
        }
        ResourceActivity activity = open(R.id.tvHomeDocument);
        assertList(activity, R.string.document_title, "a.doc", "b.xlsx", "c.ppt", "d.pdf", "e.txt");
        // The all tab is selected on open, and picking any filter tab clears it.
        assertTrue(activity.mDataBinding.tvAll.isSelected());
        int[] tabs = {R.id.tvWord, R.id.tvExcel, R.id.tvPpt, R.id.tvPdf, R.id.tvTxt};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(List.of(files[i][0]), names(click(activity, tabs[i])));
            assertTrue(activity.findViewById(tabs[i]).isSelected());
            assertTrue(!activity.mDataBinding.tvAll.isSelected());
        }
    }

    @Test
    public void editModeSelectsRows() throws Exception {
        click(open(R.id.tvHomeDocument), R.id.tvResourceEdit);
        // Entering edit mode on an empty list is refused with no_edit_tips.
        assertEquals(text(R.string.no_edit_tips), toast());

        add(FILES, null, "a.txt", "text/plain");
        add(FILES, null, "b.txt", "text/plain");
        ResourceActivity activity = open(R.id.tvHomeDocument);
        select(activity, 0);
        assertEquals(View.VISIBLE, activity.mDataBinding.editBar.getVisibility());
        assertTrue(rows(activity).get(0).isSelected() && !rows(activity).get(1).isSelected());
        // Switching tabs during edit mode is refused with edit_document_tips. The all tab and the
        // current selection are both kept.
        click(activity, R.id.tvTxt);
        assertEquals(text(R.string.edit_document_tips), toast());
        assertTrue(activity.mDataBinding.tvAll.isSelected() && rows(activity).get(0).isSelected());
        // In edit mode a row tap toggles that row's selection instead of opening it.
        clickRow(activity.mDataBinding.rvResource, 0);
        assertTrue(!rows(activity).get(0).isSelected());

        click(activity, R.id.tvResourceSelectAll);
        assertTrue(rows(activity).get(0).isSelected() && rows(activity).get(1).isSelected());
        // Once every row is selected, the select-all label turns into its cancel text, and a
        // second click clears every row.
        assertEquals(text(R.string.cancel_select_all_name), activity.mDataBinding.tvResourceSelectAll.getText().toString());
        click(activity, R.id.tvResourceSelectAll);
        assertTrue(!rows(activity).get(0).isSelected() && !rows(activity).get(1).isSelected());

        // Cancel leaves edit mode: the bar hides and the edit button comes back.
        click(activity, R.id.tvResourceCancel);
        assertEquals(View.GONE, activity.mDataBinding.editBar.getVisibility());
        assertEquals(View.VISIBLE, activity.mDataBinding.tvResourceEdit.getVisibility());
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        assertTrue(click(open(R.id.tvHomePic), R.id.ivResourceBack).isFinishing());
    }
}
