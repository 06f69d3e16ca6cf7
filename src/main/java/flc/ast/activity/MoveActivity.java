/*
 * Moves a batch of files, chosen on another screen, into one folder at the top level of external
 * storage. The caller fills the static movePathList and then starts this screen; a folder tap
 * moves each path and returns RESULT_OK. BaseAc.onCreate runs initView before initData, which
 * matters because the adapter must exist before it is filled.
 */
package flc.ast.activity;

import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.List;

import can.mock.trello.R;
import flc.ast.BaseAc;
import flc.ast.adapter.FolderAdapter;
import flc.ast.databinding.ActivityMoveBinding;

/**
 * Lists the folders directly under the external storage root; a tap moves every path in
 * movePathList into that folder and closes with RESULT_OK.
 */
public class MoveActivity extends BaseAc<ActivityMoveBinding> {

    /** Set by the caller before this screen starts. */
    public static List<String> movePathList;

    /**
     * Holds File rows; it is created in initView and filled in initData.
     */
    private FolderAdapter mFolderAdapter;

    @Override
    protected int onCreate() {
        return R.layout.activity_move;
    }

    @Override
    protected void initView() {
        mDataBinding.tvTitle.setText(R.string.move_title);
        mDataBinding.ivBack.setOnClickListener(v -> finish());
        mFolderAdapter = new FolderAdapter();
        mDataBinding.rvMove.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvMove.setAdapter(mFolderAdapter);
        mFolderAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Lists only directories directly under the storage root, not deeper ones; plain files are
        // dropped by the File::isDirectory filter.
        mFolderAdapter.setList(FileUtils.listFilesInDirWithFilter(Environment.getExternalStorageDirectory(), File::isDirectory));
    }

    @Override
    protected void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        File folder = mFolderAdapter.getItem(position);
        // Each file keeps its own name: a/b/photo.jpg moved into folder X goes to X/photo.jpg.
        // movePathList must be set before a tap, because a null list throws NullPointerException
        // here.
        for (String path : movePathList) {
            FileUtils.move(path, new File(folder, new File(path).getName()).getPath());
        }
        // Lets the caller tell a folder pick from the back button, which finishes without setting
        // a result.
        setResult(RESULT_OK);
        finish();
    }
}
