/*
 * Shows facts about one document whose name and path the caller stores in the static fields before
 * starting this screen. Size and time are read from the file each time initData runs, so they
 * match the file as it is when the screen opens.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

import can.mock.trello.R;
import flc.ast.BaseAc;
import flc.ast.databinding.ActivityWordDetailsBinding;

/** Shows a document's name, path, size and last-modified time. */
public class WordDetailsActivity extends BaseAc<ActivityWordDetailsBinding> {

    /** Set by the caller before this screen starts. */
    public static String wordDetailsName;
    public static String wordDetailsPath;

    @Override
    protected int onCreate() {
        return R.layout.activity_word_details;
    }

    @Override
    protected void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        mDataBinding.tvTitle.setText(wordDetailsName);
        mDataBinding.tvDetailsPath.setText(getString(R.string.details_path, wordDetailsPath));
        // byte2FitMemorySize picks a unit that suits the length, so 2048 bytes is shown in
        // kilobytes rather than as a raw byte count.
        mDataBinding.tvDetailsSize.setText(getString(R.string.details_size, ConvertUtils.byte2FitMemorySize(FileUtils.getFileLength(wordDetailsPath))));
        // The date pattern is the string resource time_name, so the format is changed in
        // resources, not here.
        mDataBinding.tvDetailsTime.setText(getString(R.string.details_time, TimeUtils.millis2String(FileUtils.getFileLastModified(wordDetailsPath), getString(R.string.time_name))));
    }
}
