/*
 * Checks that tapping a row outside edit mode opens the viewer for that entry's kind, and that the
 * viewer shows the entry. Images open in SeePicActivity, video and audio in SeeVideoActivity, and
 * documents in WordDetailsActivity. The view helper taps a row and returns the started screen cast
 * to the expected viewer. Decompression records share one tab, yet each record is expected to open
 * the viewer its extension maps to.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PathUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import can.mock.trello.R;
import flc.ast.activity.ResourceActivity;
import flc.ast.activity.SeePicActivity;
import flc.ast.activity.SeeVideoActivity;
import flc.ast.activity.WordDetailsActivity;

public class ViewerTest extends AppHarness {

    /** Taps the row in browse mode and builds the viewer that it starts. */
    private static <A> A view(ResourceActivity list, int position, Class<A> viewer) throws Exception {
        clickRow(list.mDataBinding.rvResource, position);
        // The cast throws if the list started a different viewer, which fails the test right
        // there.
        return viewer.cast(next(list));
    }

    @Test
    public void imageOpensInSeePic() throws Exception {
        File file = add(IMAGES, null, "p.png", "image/png");
        // A real 4×4 PNG is written over the file so the image view has something it can decode
        // into a drawable.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SeePicActivity viewer = view(open(R.id.tvHomePic), 0, SeePicActivity.class);
        assertEquals("p.png", viewer.mDataBinding.tvTitle.getText().toString());
        assertNotNull(viewer.mDataBinding.ivSeePic.getDrawable());
        assertTrue(click(viewer, R.id.ivBack).isFinishing());
    }

    @Test
    public void videoAndAudioPlayInSeeVideo() throws Exception {
        File video = add(VIDEO, null, "v.mp4", "video/mp4");
        File audio = add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "s.mp3", "audio/mpeg");
        SeeVideoActivity player = view(open(R.id.tvHomeVideo), 0, SeeVideoActivity.class);
        ShadowVideoView shadow = shadowOf(player.mDataBinding.videoView);
        assertEquals(video.getPath(), shadow.getVideoPath());
        // The player starts playback on open. Each click of the play button then flips the state
        // between pause and start.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        click(player, R.id.tvSeeVideoPlay);
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        click(player, R.id.tvSeeVideoPlay);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        // Audio is opened in the same video player, by file path, with the file name as title.
        player = view(open(R.id.tvHomeAudio), 0, SeeVideoActivity.class);
        assertEquals("s.mp3", player.mDataBinding.tvTitle.getText().toString());
        assertEquals(audio.getPath(), shadowOf(player.mDataBinding.videoView).getVideoPath());
    }

    @Test
    public void documentOpensItsDetails() throws Exception {
        File file = add(FILES, null, "d.pdf", "application/pdf");
        WordDetailsActivity details = view(open(R.id.tvHomeDocument), 0, WordDetailsActivity.class);
        assertEquals("d.pdf", details.mDataBinding.tvTitle.getText().toString());
        // The detail strings are templates holding one %s. Replacing it by hand builds the text
        // that formatting is expected to produce.
        assertEquals(text(R.string.details_path).replace("%s", file.getPath()), details.mDataBinding.tvDetailsPath.getText().toString());
        // The size line is expected to show 5 bytes, the size of the seeded d.pdf, formatted by
        // byte2FitMemorySize.
        assertEquals(text(R.string.details_size).replace("%s", ConvertUtils.byte2FitMemorySize(5)), details.mDataBinding.tvDetailsSize.getText().toString());
    }

    @Test
    public void decompressionRecordOpensTheViewerOfItsType() throws Exception {
        String dir = PathUtils.getFilesPathExternalFirst() + "/appDecompression";
        // Map.of has no fixed iteration order, so the loop below reads each row's name from the
        // list rather than assuming an order.
        Map<String, Class<?>> viewers = Map.of("a.mp3", SeeVideoActivity.class, "b.png", SeePicActivity.class,
                "c.txt", WordDetailsActivity.class, "d.mp4", SeeVideoActivity.class);
        for (String name : viewers.keySet()) {
            add(null, dir, name, null);
        }
        ResourceActivity list = open(R.id.tvHomeDecompress);
        for (int i = 0; i < viewers.size(); i++) {
            clickRow(list.mDataBinding.rvResource, i);
            // Each tap starts one activity, and getNextStartedActivity takes it off the queue. Its
            // target must be the viewer that the row's extension maps to: mp3 and mp4 to the
            // player, png to the picture viewer, txt to details.
            assertEquals(viewers.get(names(list).get(i)), classOf(shadowOf(list).getNextStartedActivity()));
        }
    }
}
