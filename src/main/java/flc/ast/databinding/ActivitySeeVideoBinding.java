/*
 * Keeps the player screen's back button, play/pause label, title and VideoView. videoView is typed
 * VideoView so SeeVideoActivity can call isPlaying, pause and start on it directly. BaseAc finds
 * bind(View) by reflection, so that signature must not change.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import can.mock.trello.R;

/** The binding that the data binding compiler generates for res/layout/activity_see_video.xml. */
public class ActivitySeeVideoBinding {
    public final View ivBack;
    public final TextView tvSeeVideoPlay;
    public final TextView tvTitle;
    public final VideoView videoView;

    private ActivitySeeVideoBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        tvSeeVideoPlay = root.findViewById(R.id.tvSeeVideoPlay);
        tvTitle = root.findViewById(R.id.tvTitle);
        videoView = root.findViewById(R.id.videoView);
    }

    public static ActivitySeeVideoBinding bind(View root) {
        return new ActivitySeeVideoBinding(root);
    }
}
