package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;

import can.mock.trello.R;
import flc.ast.activity.ResourceActivity;

public class ResourceListTest extends AppHarness {

    @Test
    public void imagesListExistingFilesAndNoDataWhenNone() throws Exception {
        ResourceActivity empty = open(R.id.tvHomePic);
        assertEquals(View.VISIBLE, empty.mDataBinding.noDataView.getVisibility());

        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/a.jpg", "image/jpeg");
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/b.png", "image/png");
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/gone.jpg", "image/jpeg").delete();
        ResourceActivity activity = open(R.id.tvHomePic);
        assertEquals(text(R.string.pic_title), activity.mDataBinding.tvResourceTitle.getText().toString());
        assertEquals(Arrays.asList("a.jpg", "b.png"), names(activity));
        assertEquals(View.GONE, activity.mDataBinding.noDataView.getVisibility());
        assertTrue(AppHarness.texts(activity.mDataBinding.rvResource).contains("a.jpg"));
    }
}
