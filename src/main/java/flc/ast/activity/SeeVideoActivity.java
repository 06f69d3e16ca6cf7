package flc.ast.activity;

import can.mock.trello.R;
import flc.ast.BaseAc;
import flc.ast.databinding.ActivitySeeVideoBinding;

/** Plays the video or audio file at seeVideoPath under its title, with a pause and resume control. */
public class SeeVideoActivity extends BaseAc<ActivitySeeVideoBinding> {

    /** Set by the caller before this screen starts. */
    public static String seeVideoPath;
    public static String seeVideoTitle;

    @Override
    protected int onCreate() {
        return R.layout.activity_see_video;
    }

    @Override
    protected void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> finish());
        mDataBinding.tvSeeVideoPlay.setOnClickListener(v -> {
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.videoView.pause();
                mDataBinding.tvSeeVideoPlay.setText(R.string.play_name);
            } else {
                mDataBinding.videoView.start();
                mDataBinding.tvSeeVideoPlay.setText(R.string.pause_name);
            }
        });
    }

    @Override
    protected void initData() {
        mDataBinding.tvTitle.setText(seeVideoTitle);
        mDataBinding.videoView.setVideoPath(seeVideoPath);
        mDataBinding.videoView.start();
    }
}
