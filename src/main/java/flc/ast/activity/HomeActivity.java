/*
 * Turns a tap on any of the five home entries into a launch of ResourceActivity. Each handled tap
 * first writes a type code into the static ResourceActivity.resourceType and then starts that
 * screen, so the code is already set when the launch is requested.
 */
package flc.ast.activity;

import android.view.View;

import can.mock.trello.R;
import flc.ast.BaseAc;
import flc.ast.databinding.ActivityHomeBinding;

/** The launcher: one entry per kind of content, each opening ResourceActivity with its resourceType. */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    @Override
    protected int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // All five entries use this activity as their listener; BaseAc.onClick forwards each tap
        // to onClickCallback below.
        mDataBinding.tvHomePic.setOnClickListener(this);
        mDataBinding.tvHomeVideo.setOnClickListener(this);
        mDataBinding.tvHomeAudio.setOnClickListener(this);
        mDataBinding.tvHomeDocument.setOnClickListener(this);
        mDataBinding.tvHomeDecompress.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClickCallback(View v) {
        // Each case stores a different code, for example 1 for the picture entry and 2 for video;
        // the values are used as they stand.
        switch (v.getId()) {
            case R.id.tvHomePic:
                ResourceActivity.resourceType = 1;
                break;
            case R.id.tvHomeVideo:
                ResourceActivity.resourceType = 2;
                break;
            case R.id.tvHomeAudio:
                ResourceActivity.resourceType = 3;
                break;
            case R.id.tvHomeDocument:
                ResourceActivity.resourceType = 12;
                break;
            case R.id.tvHomeDecompress:
                ResourceActivity.resourceType = 11;
                break;
        }
        // Comes after the switch, so the static field already holds the tapped entry's code when
        // the start is requested.
        startActivity(ResourceActivity.class);
    }
}
