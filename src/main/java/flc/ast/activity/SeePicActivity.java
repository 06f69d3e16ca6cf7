package flc.ast.activity;

import android.graphics.BitmapFactory;

import can.mock.trello.R;
import flc.ast.BaseAc;
import flc.ast.databinding.ActivitySeePicBinding;

/** Shows the picture at seePicUrl under its title. */
public class SeePicActivity extends BaseAc<ActivitySeePicBinding> {

    /** Set by the caller before this screen starts. */
    public static String seePicUrl;
    public static String seePicTitle;

    @Override
    protected int onCreate() {
        return R.layout.activity_see_pic;
    }

    @Override
    protected void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        mDataBinding.tvTitle.setText(seePicTitle);
        mDataBinding.ivSeePic.setImageBitmap(BitmapFactory.decodeFile(seePicUrl));
    }
}
