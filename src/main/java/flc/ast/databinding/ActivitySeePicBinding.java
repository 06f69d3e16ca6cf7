/*
 * Keeps the picture viewer's back button, image view and title for SeePicActivity. ivSeePic is
 * typed ImageView, so setImageBitmap needs no cast. bind must stay public static with one View
 * parameter for BaseAc's reflective call.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import can.mock.trello.R;

/** The binding that the data binding compiler generates for res/layout/activity_see_pic.xml. */
public class ActivitySeePicBinding {
    public final View ivBack;
    public final ImageView ivSeePic;
    public final TextView tvTitle;

    private ActivitySeePicBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        ivSeePic = root.findViewById(R.id.ivSeePic);
        tvTitle = root.findViewById(R.id.tvTitle);
    }

    public static ActivitySeePicBinding bind(View root) {
        return new ActivitySeePicBinding(root);
    }
}
