/*
 * Lists files of one kind, chosen by the static resourceType, and lets the user open one or select
 * rows to copy, move, delete, compress or rename them. Types 1 to 3 query the image, video and
 * audio collections, type 11 lists the app's decompression folder, and type 12 queries documents
 * by MIME type behind a tab bar. Each loader drops entries whose file is missing, turns the rest
 * into MediaBean rows in mMediaBeanList and hands that list to ResourceAdapter. The mode lives in
 * flag (1 browses, 2 selects) and is mirrored in the adapter, while currentCount, hasSelectAll and
 * hasEdit track the selection and the edit state. Steps that pass through another screen, such as
 * the system delete confirmation, MoveActivity and the all-files-access settings, finish in
 * onActivityResult under request codes 1001, 200 and 100.
 */
package flc.ast.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import can.mock.trello.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.utils.MediaLoadUtil;

import flc.ast.BaseAc;
import flc.ast.adapter.ResourceAdapter;
import flc.ast.bean.MediaBean;
import flc.ast.databinding.ActivityResourceBinding;
import flc.ast.dialog.CompressResultDialog;
import flc.ast.dialog.CopyDialog;
import flc.ast.dialog.DeleteDialog;
import flc.ast.dialog.MoreDialog;
import flc.ast.dialog.RenameDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.RxUtil;

public class ResourceActivity extends BaseAc<ActivityResourceBinding> {

    /**
     * Kind of list to show: 1, 2, 3, 11 or 12 in initData; startDelete also tests for 10. It is
     * static and read in initView and initData, so it must be set before this activity is started,
     * and it stays set for later instances.
     */
    public static int resourceType;
    /**
     * Rows built by the loaders, which append to it and then pass it to setList. Every reload path
     * clears it first, because otherwise a second load would list each file twice.
     */
    private List<MediaBean> mMediaBeanList;

    private ResourceAdapter mResourceAdapter;
    /**
     * 1 is browse mode, where tapping a row opens it. 2 is edit mode, where tapping a row toggles
     * its selection. Each change is copied to mResourceAdapter.flag, followed by a refresh.
     */
    private int flag;
    /**
     * Number of selected rows. It is kept in step by row taps, select-all, cancel and delete, and
     * the copy, move, delete, compress and more actions check it first.
     */
    private int currentCount;
    /**
     * Position of the row that copy and rename act on: the one selected row, looked up when either
     * starts.
     */
    private int tmpPos;
    /**
     * Name typed in the rename dialog, without extension. It is stored so that the rename can
     * still run after a trip to the permission settings screen.
     */
    private String mRenameContent;

    /**
     * True while every row is selected. It picks the label of the select-all button, and a second
     * press clears all selections.
     */
    private boolean hasSelectAll;
    /**
     * Set only for document lists in edit mode. While it is true the document tabs refuse to
     * switch, so the loaded rows and their selections are not replaced under the user.
     */
    private boolean hasEdit;

    /**
     * Request code for the system delete confirmation; onActivityResult handles it together with
     * the literal codes 100 (permission settings) and 200 (move).
     */
    public final int REQUEST_CODE_DELETE_IMAGE = 1001;

    /**
     * Sets the title and starts the load that fits resourceType. Type 11 leaves documentTypeBar as
     * the layout sets it, and an unknown type loads nothing.
     */
    @Override
    public void initData() {
        switch (resourceType) {
            case 1://图片
                mDataBinding.documentTypeBar.setVisibility(View.GONE);
                mDataBinding.tvResourceTitle.setText(R.string.pic_title);
                getPicData();
                break;
            case 2://视频
                mDataBinding.documentTypeBar.setVisibility(View.GONE);
                mDataBinding.tvResourceTitle.setText(R.string.video_title);
                getVideoData();
                break;
            case 3://音频
                mDataBinding.documentTypeBar.setVisibility(View.GONE);
                mDataBinding.tvResourceTitle.setText(R.string.audio_title);
                getAudioData();
                break;
            case 11://解压记录
                mDataBinding.tvResourceTitle.setText(R.string.decompress_record_name);
                // Unlike the other loaders, this one reads the folder at once, not through RxUtil.
                getDecompressData();
                break;
            case 12://文档
                mDataBinding.documentTypeBar.setVisibility(View.VISIBLE);
                mDataBinding.tvResourceTitle.setText(R.string.document_title);
                // Loads documents by running the All tab's click handler. That handler runs only
                // if initView has already registered the listener, and it does nothing while
                // hasEdit is true.
                mDataBinding.tvAll.performClick();
                break;
        }
    }

    /**
     * Resets the selection state to browse mode with nothing selected, wires every button to
     * onClick, and builds the list with the adapter in the same mode.
     */
    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        mMediaBeanList = new ArrayList<>();
        flag = 1;
        currentCount = 0;
        hasSelectAll = false;
        tmpPos = 0;
        mRenameContent = "";
        hasEdit = false;

        mDataBinding.ivResourceBack.setOnClickListener(this);
        mDataBinding.tvResourceEdit.setOnClickListener(this);
        mDataBinding.tvResourceCompress.setOnClickListener(this);
        mDataBinding.tvResourceMove.setOnClickListener(this);
        mDataBinding.tvResourceDelete.setOnClickListener(this);
        mDataBinding.tvResourceCopy.setOnClickListener(this);
        mDataBinding.tvResourceMore.setOnClickListener(this);
        mDataBinding.tvResourceCancel.setOnClickListener(this);
        mDataBinding.tvResourceSelectAll.setOnClickListener(this);
        mDataBinding.tvAll.setOnClickListener(this);
        mDataBinding.tvWord.setOnClickListener(this);
        mDataBinding.tvExcel.setOnClickListener(this);
        mDataBinding.tvPpt.setOnClickListener(this);
        mDataBinding.tvPdf.setOnClickListener(this);
        mDataBinding.tvTxt.setOnClickListener(this);

        mDataBinding.rvResource.setLayoutManager(new LinearLayoutManager(mContext));
        mResourceAdapter = new ResourceAdapter();
        mDataBinding.rvResource.setAdapter(mResourceAdapter);
        // The adapter gets the same type and mode values as this activity; later mode changes copy
        // flag again.
        mResourceAdapter.type = ResourceActivity.resourceType;
        mResourceAdapter.flag = flag;
        // Row taps arrive at onItemClickCallback.
        mResourceAdapter.setOnItemClickListener(this);
    }

    /**
     * Finishes the steps that went through another screen. A confirmed system delete removes the
     * rows, and a finished move reloads the list. On return from the permission screen the rename
     * is retried.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_DELETE_IMAGE) {
                // Drops every selected row, because these are the ones the system just deleted.
                // The index steps back after each removeAt because the later rows shift down by
                // one.
                List<MediaBean> rows = mResourceAdapter.getData();
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i).isSelected()) {
                        mResourceAdapter.removeAt(i);
                        i--;
                    }
                }
                // delete() resets the count and leaves edit mode if no rows remain.
                delete();
            } else if (requestCode == 200) {
                // The old rows are cleared because the loaders append to mMediaBeanList.
                mMediaBeanList.clear();
                // The document tabs refuse to reload in edit mode; this reload after a move must
                // not be refused.
                hasEdit = false;
                initData();
                // All selections are cleared, because the moved files are no longer where the old
                // rows point.
                currentCount = 0;
                hasSelectAll = false;
                mDataBinding.tvResourceSelectAll.setText(R.string.select_all_name);
                for (MediaBean bean : mResourceAdapter.getData()) {
                    bean.setSelected(false);
                }
                // Reads the rows as they stand right after initData returns and chooses the mode
                // from them: with no rows the screen returns to browse mode, otherwise it stays in
                // edit mode with nothing selected.
                if (mResourceAdapter.getData().size() == 0) {
                    flag = 1;
                    mDataBinding.editBar.setVisibility(View.GONE);
                    mDataBinding.ivResourceBack.setVisibility(View.VISIBLE);
                    mDataBinding.tvResourceEdit.setVisibility(View.VISIBLE);
                    mDataBinding.tvResourceCancel.setVisibility(View.GONE);
                    mDataBinding.tvResourceSelectAll.setVisibility(View.GONE);
                } else {
                    flag = 2;
                    mDataBinding.editBar.setVisibility(View.VISIBLE);
                    mDataBinding.ivResourceBack.setVisibility(View.GONE);
                    mDataBinding.tvResourceEdit.setVisibility(View.GONE);
                    mDataBinding.tvResourceCancel.setVisibility(View.VISIBLE);
                    mDataBinding.tvResourceSelectAll.setVisibility(View.VISIBLE);
                }
                mResourceAdapter.flag = flag;
                mResourceAdapter.notifyDataSetChanged();
            }
        } else {
            // The permission result is read from Environment.isExternalStorageManager, not from
            // the result code. Below Android R nothing happens here.
            if (requestCode == 100) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        startRename();
                    } else {
                        ToastUtils.showShort(R.string.permission_no_tips);
                    }
                }
            }
        }
    }

    /**
     * Handles the header buttons, the document tabs, edit, cancel, select-all and more. Clicks on
     * any other view go to super.onClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivResourceBack:
                finish();
                break;
            case R.id.tvAll:
                // Each tab refuses to reload while a document selection is in progress.
                if (hasEdit) {
                    ToastUtils.showShort(R.string.edit_document_tips);
                    return;
                }
                // Clears every tab highlight before marking the tapped one.
                initControl();
                mDataBinding.tvAll.setSelected(true);
                mDataBinding.allIndicator.setVisibility(View.VISIBLE);
                // Clears both lists so the new query starts from no rows.
                mResourceAdapter.getData().clear();
                mMediaBeanList.clear();
                getAllData();
                break;
            case R.id.tvWord:
                if (hasEdit) {
                    ToastUtils.showShort(R.string.edit_document_tips);
                    return;
                }
                initControl();
                mDataBinding.tvWord.setSelected(true);
                mDataBinding.wordIndicator.setVisibility(View.VISIBLE);
                mResourceAdapter.getData().clear();
                mMediaBeanList.clear();
                // The numbers pick MIME types in getFileTypeData: 4 for Word, 5 for Excel, 6 for
                // PowerPoint, 9 for PDF and 8 for plain text.
                getFileTypeData(4);
                break;
            case R.id.tvExcel:
                if (hasEdit) {
                    ToastUtils.showShort(R.string.edit_document_tips);
                    return;
                }
                initControl();
                mDataBinding.tvExcel.setSelected(true);
                mDataBinding.excelIndicator.setVisibility(View.VISIBLE);
                mResourceAdapter.getData().clear();
                mMediaBeanList.clear();
                getFileTypeData(5);
                break;
            case R.id.tvPpt:
                if (hasEdit) {
                    ToastUtils.showShort(R.string.edit_document_tips);
                    return;
                }
                initControl();
                mDataBinding.tvPpt.setSelected(true);
                mDataBinding.pptIndicator.setVisibility(View.VISIBLE);
                mResourceAdapter.getData().clear();
                mMediaBeanList.clear();
                getFileTypeData(6);
                break;
            case R.id.tvPdf:
                if (hasEdit) {
                    ToastUtils.showShort(R.string.edit_document_tips);
                    return;
                }
                initControl();
                mDataBinding.tvPdf.setSelected(true);
                mDataBinding.pdfIndicator.setVisibility(View.VISIBLE);
                mResourceAdapter.getData().clear();
                mMediaBeanList.clear();
                getFileTypeData(9);
                break;
            case R.id.tvTxt:
                if (hasEdit) {
                    ToastUtils.showShort(R.string.edit_document_tips);
                    return;
                }
                initControl();
                mDataBinding.tvTxt.setSelected(true);
                mDataBinding.txtIndicator.setVisibility(View.VISIBLE);
                mResourceAdapter.getData().clear();
                mMediaBeanList.clear();
                getFileTypeData(8);
                break;
            // Enters edit mode; there is nothing to select when the list is empty, so that case
            // only shows a toast. The count starts at zero because every row is unselected at this
            // point.
            case R.id.tvResourceEdit:
                if (mResourceAdapter.getData().size() == 0) {
                    ToastUtils.showShort(R.string.no_edit_tips);
                    return;
                }
                currentCount = 0;
                flag = 2;
                mResourceAdapter.flag = flag;
                mResourceAdapter.notifyDataSetChanged();
                mDataBinding.editBar.setVisibility(View.VISIBLE);
                mDataBinding.ivResourceBack.setVisibility(View.GONE);
                mDataBinding.tvResourceEdit.setVisibility(View.GONE);
                mDataBinding.tvResourceCancel.setVisibility(View.VISIBLE);
                mDataBinding.tvResourceSelectAll.setVisibility(View.VISIBLE);
                // Only document lists lock their tabs while editing.
                if (resourceType == 12) {
                    hasEdit = true;
                }
                break;
            // Leaves edit mode and clears every selection, so the next edit starts from nothing
            // selected.
            case R.id.tvResourceCancel:
                flag = 1;
                mResourceAdapter.flag = flag;
                currentCount = 0;
                hasSelectAll = false;
                mDataBinding.tvResourceSelectAll.setText(R.string.select_all_name);
                for (MediaBean bean : mResourceAdapter.getData()) {
                    bean.setSelected(false);
                }
                mResourceAdapter.notifyDataSetChanged();
                mDataBinding.editBar.setVisibility(View.GONE);
                mDataBinding.ivResourceBack.setVisibility(View.VISIBLE);
                mDataBinding.tvResourceEdit.setVisibility(View.VISIBLE);
                mDataBinding.tvResourceCancel.setVisibility(View.GONE);
                mDataBinding.tvResourceSelectAll.setVisibility(View.GONE);
                if (resourceType == 12) {
                    hasEdit = false;
                }
                break;
            // Toggles selection of every row. Example: with 5 rows, the first press sets
            // currentCount to 5 and the second press sets it to 0.
            case R.id.tvResourceSelectAll:
                hasSelectAll = !hasSelectAll;
                currentCount = hasSelectAll ? mResourceAdapter.getData().size() : 0;
                mDataBinding.tvResourceSelectAll.setText(hasSelectAll ? R.string.cancel_select_all_name : R.string.select_all_name);
                for (MediaBean bean : mResourceAdapter.getData()) {
                    bean.setSelected(hasSelectAll);
                }
                mResourceAdapter.notifyDataSetChanged();
                break;
            // The more dialog offers rename, so at least one row must be selected.
            case R.id.tvResourceMore:
                if (currentCount == 0) {
                    ToastUtils.showShort(R.string.more_tips);
                    return;
                }
                showMoreDialog();
                break;
            // The copy, move, delete and compress buttons are also registered here; they reach
            // onClickCallback, not a case of this switch.
            default:
                super.onClick(v);
        }
    }

    /**
     * Removes the highlight and hides the indicator of every document tab, so only the tab set
     * after it shows as active.
     */
    private void initControl() {
        mDataBinding.tvAll.setSelected(false);
        mDataBinding.tvWord.setSelected(false);
        mDataBinding.tvExcel.setSelected(false);
        mDataBinding.tvPpt.setSelected(false);
        mDataBinding.tvPdf.setSelected(false);
        mDataBinding.tvTxt.setSelected(false);
        mDataBinding.allIndicator.setVisibility(View.INVISIBLE);
        mDataBinding.wordIndicator.setVisibility(View.INVISIBLE);
        mDataBinding.excelIndicator.setVisibility(View.INVISIBLE);
        mDataBinding.pptIndicator.setVisibility(View.INVISIBLE);
        mDataBinding.pdfIndicator.setVisibility(View.INVISIBLE);
        mDataBinding.txtIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * 获取图片数据
     */
    private void getPicData() {
        // The query and the missing-file filter run in doBackground, and the emitted list is
        // applied to the views in accept.
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // Query type 1 is the image query; the video loader passes 2.
                List<SelectMediaEntity> images = MediaLoadUtil.loadMedia(mContext, 1);
                // Entries whose path fails the FileUtils.isFileExists check are removed. The index steps back
                // after each removal so the following entry is not skipped.
                for (int i = 0; i < images.size(); i++) {
                    if (!FileUtils.isFileExists(images.get(i).getPath())) {
                        images.remove(i);
                        i--;
                    }
                }
                emitter.onNext(images);
            }

            @Override
            public void accept(List<SelectMediaEntity> images) {
                // A null or empty result shows the no-data view in place of the list.
                if (images != null && images.size() != 0) {
                    mDataBinding.noDataView.setVisibility(View.GONE);
                    mDataBinding.rvResource.setVisibility(View.VISIBLE);
                    for (SelectMediaEntity info : images) {
                        // getDateAdded is scaled from seconds to milliseconds in long arithmetic.
                        // Example: 1,700,000,000 seconds gives 1,700,000,000,000 ms, which is past
                        // int range. The format pattern comes from R.string.time_name.
                        mMediaBeanList.add(new MediaBean(info.getMediaName(), info.getPath(), TimeUtils.millis2String(info.getDateAdded() * 1000L, getString(R.string.time_name)), info.getSize(), info.getUri()));
                    }
                    // The list is handed over only after every row is added.
                    mResourceAdapter.setList(mMediaBeanList);
                } else {
                    mDataBinding.noDataView.setVisibility(View.VISIBLE);
                    mDataBinding.rvResource.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取视频数据
     */
    private void getVideoData() {
        // Same steps as getPicData, with the video query.
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                List<SelectMediaEntity> videos = MediaLoadUtil.loadMedia(mContext, 2);
                for (int i = 0; i < videos.size(); i++) {
                    if (!FileUtils.isFileExists(videos.get(i).getPath())) {
                        videos.remove(i);
                        i--;
                    }
                }
                emitter.onNext(videos);
            }

            @Override
            public void accept(List<SelectMediaEntity> videos) {
                if (videos != null && videos.size() != 0) {
                    mDataBinding.noDataView.setVisibility(View.GONE);
                    mDataBinding.rvResource.setVisibility(View.VISIBLE);
                    for (SelectMediaEntity info : videos) {
                        mMediaBeanList.add(new MediaBean(info.getMediaName(), info.getPath(), TimeUtils.millis2String(info.getDateAdded() * 1000L, getString(R.string.time_name)), info.getSize(), info.getUri()));
                    }
                    mResourceAdapter.setList(mMediaBeanList);
                } else {
                    mDataBinding.noDataView.setVisibility(View.VISIBLE);
                    mDataBinding.rvResource.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取音频数据
     */
    private void getAudioData() {
        // Same steps as getPicData, but with MediaLoader.loadAudio and its AudioBean fields.
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                List<AudioBean> audioBeans = MediaLoader.loadAudio();
                for (int i = 0; i < audioBeans.size(); i++) {
                    if (!FileUtils.isFileExists(audioBeans.get(i).getPath())) {
                        audioBeans.remove(i);
                        i--;
                    }
                }
                emitter.onNext(audioBeans);
            }

            @Override
            public void accept(List<AudioBean> audioBeans) {
                if (audioBeans != null && audioBeans.size() != 0) {
                    mDataBinding.noDataView.setVisibility(View.GONE);
                    mDataBinding.rvResource.setVisibility(View.VISIBLE);
                    for (AudioBean info : audioBeans) {
                        // Audio rows show the modified date, while image and video rows show the
                        // added date.
                        mMediaBeanList.add(new MediaBean(info.getName(), info.getPath(), TimeUtils.millis2String(info.getDateModified() * 1000L, getString(R.string.time_name)), info.getSize(), info.getUri()));
                    }
                    mResourceAdapter.setList(mMediaBeanList);
                } else {
                    mDataBinding.noDataView.setVisibility(View.VISIBLE);
                    mDataBinding.rvResource.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取解压记录数据
     */
    private void getDecompressData() {
        List<File> files = new ArrayList<>(FileUtils.listFilesInDir(PathUtils.getFilesPathExternalFirst() + "/appDecompression"));
        if (files.size() == 0) {
            mDataBinding.noDataView.setVisibility(View.VISIBLE);
            mDataBinding.rvResource.setVisibility(View.GONE);
        } else {
            mDataBinding.noDataView.setVisibility(View.GONE);
            mDataBinding.rvResource.setVisibility(View.VISIBLE);
            for (File file : files) {
                // The FileUtils.getFileLastModified value goes to TimeUtils.millis2String unscaled, unlike the MediaStore dates,
                // which are multiplied by 1000.
                mMediaBeanList.add(new MediaBean(file.getName(), file.getPath(), TimeUtils.millis2String(FileUtils.getFileLastModified(file), getString(R.string.time_name)), file.length(), file.toURI().toString()));
            }
            mResourceAdapter.setList(mMediaBeanList);
        }
    }

    /**
     * 获取全部数据
     */
    private void getAllData() {
        // These eight MIME types are the union of the five tabs' types in getFileTypeData, so All
        // shows every document that a single tab can show.
        List<String> types = new ArrayList<>();
        types.add("text/plain");
        types.add("application/pdf");
        types.add("application/msword");
        types.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        types.add("application/vnd.ms-excel");
        types.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        types.add("application/vnd.ms-powerpoint");
        types.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");

        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                // loadDoc queries by the given MIME types; the filter below then drops entries
                // whose file is gone.
                List<MediaInfo> documentInfos = MediaLoader.loadDoc(types);
                for (int i = 0; i < documentInfos.size(); i++) {
                    if (!FileUtils.isFileExists(documentInfos.get(i).getPath())) {
                        documentInfos.remove(i);
                        i--;
                    }
                }
                emitter.onNext(documentInfos);
            }

            @Override
            public void accept(List<MediaInfo> documentInfos) {
                if (documentInfos != null && documentInfos.size() != 0) {
                    mDataBinding.noDataView.setVisibility(View.GONE);
                    mDataBinding.rvResource.setVisibility(View.VISIBLE);
                    for (MediaInfo info : documentInfos) {
                        mMediaBeanList.add(new MediaBean(info.getName(), info.getPath(), TimeUtils.millis2String(info.getDateModified() * 1000L, getString(R.string.time_name)), info.getSize(), info.getUri()));
                    }
                    mResourceAdapter.setList(mMediaBeanList);
                } else {
                    mDataBinding.noDataView.setVisibility(View.VISIBLE);
                    mDataBinding.rvResource.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取某文件类型
     */
    private void getFileTypeData(int fileType) {
        // Maps a tab code to its MIME types. An unknown code leaves the list empty and still
        // passes it to loadDoc.
        List<String> types = new ArrayList<>();
        switch (fileType) {
            case 4:
                types.add("application/msword");
                types.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                break;
            case 5:
                types.add("application/vnd.ms-excel");
                types.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                break;
            case 6:
                types.add("application/vnd.ms-powerpoint");
                types.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
                break;
            case 8:
                types.add("text/plain");
                break;
            case 9:
                types.add("application/pdf");
                break;
        }
        // Same steps as getAllData, with only the chosen tab's types.
        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                List<MediaInfo> documentInfos = MediaLoader.loadDoc(types);
                for (int i = 0; i < documentInfos.size(); i++) {
                    if (!FileUtils.isFileExists(documentInfos.get(i).getPath())) {
                        documentInfos.remove(i);
                        i--;
                    }
                }
                emitter.onNext(documentInfos);
            }

            @Override
            public void accept(List<MediaInfo> documentInfos) {
                if (documentInfos != null && documentInfos.size() != 0) {
                    mDataBinding.noDataView.setVisibility(View.GONE);
                    mDataBinding.rvResource.setVisibility(View.VISIBLE);
                    for (MediaInfo info : documentInfos) {
                        mMediaBeanList.add(new MediaBean(info.getName(), info.getPath(), TimeUtils.millis2String(info.getDateModified() * 1000L, getString(R.string.time_name)), info.getSize(), info.getUri()));
                    }
                    mResourceAdapter.setList(mMediaBeanList);
                } else {
                    mDataBinding.noDataView.setVisibility(View.VISIBLE);
                    mDataBinding.rvResource.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 删除
     */
    private void delete() {
        // Called after the selected rows are removed. The rows that remain were all unselected, so
        // zero is the right count.
        currentCount = 0;
        // When no rows remain, it leaves edit mode and unlocks the document tabs. When some
        // remain, the screen stays in edit mode.
        if (mResourceAdapter.getData().size() == 0) {
            mDataBinding.noDataView.setVisibility(View.VISIBLE);
            mDataBinding.rvResource.setVisibility(View.GONE);
            flag = 1;
            mResourceAdapter.flag = flag;
            hasSelectAll = false;
            mDataBinding.tvResourceSelectAll.setText(R.string.select_all_name);
            for (MediaBean bean : mResourceAdapter.getData()) {
                bean.setSelected(false);
            }
            mResourceAdapter.notifyDataSetChanged();
            mDataBinding.editBar.setVisibility(View.GONE);
            mDataBinding.ivResourceBack.setVisibility(View.VISIBLE);
            mDataBinding.tvResourceEdit.setVisibility(View.VISIBLE);
            mDataBinding.tvResourceCancel.setVisibility(View.GONE);
            mDataBinding.tvResourceSelectAll.setVisibility(View.GONE);
            hasEdit = false;
        }
        // The toast is shown on every call, whichever branch ran.
        ToastUtils.showShort(R.string.delete_success);
    }

    /**
     * 删除对话框
     */
    private void showDeleteDialog() {
        // Deletion starts only when the user confirms in DeleteDialog.
        DeleteDialog deleteDialog = new DeleteDialog(mContext);
        deleteDialog.setListener(new DeleteDialog.DeleteListener() {
            @Override
            public void onDelete() {
                startDelete();
            }
        });
        deleteDialog.show();
    }

    /**
     * 开启删除
     */
    private void startDelete() {
        // Types 1 to 3 delete through the media store by URI, while types 10, 11 and 12 delete the
        // files by path.
        List<MediaBean> data = mResourceAdapter.getData();
        if (resourceType != 10 && resourceType != 11 && resourceType != 12) {
            // On Android R and later the system must confirm. The rows are removed in
            // onActivityResult only after RESULT_OK, so a refusal keeps them and their selection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ArrayList<Uri> list = new ArrayList<>();
                for (MediaBean item : data) {
                    if (item.isSelected()) {
                        list.add(Uri.parse(item.getUri()));
                    }
                }
                try {
                    // createDeleteRequest takes media-store URIs, which is why the media rows keep
                    // their getUri value.
                    startIntentSenderForResult(
                            MediaStore
                                    .createDeleteRequest(mContext.getContentResolver(), list)
                                    .getIntentSender(), REQUEST_CODE_DELETE_IMAGE, new Intent(), 0, 0, 0
                    );
                } catch (IntentSender.SendIntentException e) {
                    // If the request cannot be sent, the failure is only logged and the rows stay
                    // as they are.
                    Log.e("ResourceActivity", "startIntentSender error:" + e.toString());
                }
            } else {
                // Below Android R each selected item is deleted through the content resolver with
                // no prompt. The index steps back after each removeAt because the later rows shift
                // down by one.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelected()) {
                        mContext.getContentResolver().delete(Uri.parse(data.get(i).getUri()), null, null);
                        mResourceAdapter.removeAt(i);
                        i--;
                    }
                }
                delete();
            }
        } else {
            // Deletes by path, and the index steps back after each removeAt because the later rows
            // shift down by one.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelected()) {
                    FileUtils.delete(data.get(i).getPath());
                    mResourceAdapter.removeAt(i);
                    i--;
                }
            }
            delete();
        }
    }

    /**
     * 移动
     */
    private void startMove() {
        // Collects the selected paths in row order for MoveActivity.
        ArrayList<String> pathList = new ArrayList<>();
        for (MediaBean bean : mResourceAdapter.getData()) {
            if (bean.isSelected()) {
                pathList.add(bean.getPath());
            }
        }
        // The paths are handed over through a static field, not the Intent, so this must be set
        // before MoveActivity starts.
        MoveActivity.movePathList = pathList;
        // Request 200 is answered in onActivityResult, which reloads the list.
        startActivityForResult(new Intent(mContext, MoveActivity.class), 200);
    }

    /**
     * 压缩
     */
    private void startCompress() {
        // Zips each selected file separately into a new path from FileUtil.generateFilePath under
        // /appCompress. A loading dialog stays up until accept.
        showDialog(getString(R.string.compress_loading));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // zipped counts the archives actually written, so it can be compared with the
                // selection count.
                int zipped = 0;
                try {
                    for (MediaBean bean : mResourceAdapter.getData()) {
                        if (bean.isSelected()) {
                            String zipPath = FileUtil.generateFilePath("/appCompress", ".zip");
                            ZipUtils.zipFile(bean.getPath(), zipPath);
                            zipped++;
                        }
                    }
                } catch (IOException e) {
                    // The try encloses the whole loop, so the first IOException also skips the
                    // files after it.
                    e.printStackTrace();
                }
                // True only when every counted selection was zipped. Example: with 3 selected and
                // the second failing, zipped is 1, so the result is false.
                emitter.onNext(zipped == currentCount);
            }

            @Override
            public void accept(Boolean b) {
                // Closes the loading dialog and shows CompressResultDialog for either value of b.
                dismissDialog();
                new CompressResultDialog(mContext).show();
            }
        });
    }

    /**
     * 重命名
     */
    private void startRename() {
        // Renames the file at tmpPos to mRenameContent plus its old extension, then updates the
        // row and the media store. Example: a.pdf renamed to b becomes b.pdf in the same
        // directory.
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // Works on the row at tmpPos, the selected one.
                String fileNameSuffix = FileUtils.getFileExtension(mResourceAdapter.getItem(tmpPos).getPath());
                // The rename keeps the file in its directory and reuses the old extension, so the
                // user types only the base name.
                emitter.onNext(FileUtils.rename(mResourceAdapter.getItem(tmpPos).getPath(), mRenameContent + "." + fileNameSuffix));
            }

            @Override
            public void accept(Boolean b) {
                // A failed rename leaves the row as it is.
                if (!b) {
                    return;
                }
                // The extension and directory are read from the row's path before setPath replaces
                // it; reading them after the replacement would take them from the new path.
                String fileNameSuffix = FileUtils.getFileExtension(mResourceAdapter.getItem(tmpPos).getPath());
                String newPath = FileUtils.getDirName(mResourceAdapter.getItem(tmpPos).getPath()) + mRenameContent + "." + fileNameSuffix;
                mResourceAdapter.getItem(tmpPos).setName(mRenameContent + "." + fileNameSuffix);
                mResourceAdapter.getItem(tmpPos).setPath(newPath);
                mResourceAdapter.notifyItemChanged(tmpPos);
                // The new path is registered in this type's collection with its extension's MIME type
                // and announced to the media scanner, so media queries see the renamed file.
                ContentValues values = new ContentValues();
                // These Images.Media keys are the shared MediaStore column names, so the same
                // values also serve the row inserted into the video, audio or files collection.
                values.put(MediaStore.Images.Media.DATA, new File(newPath).getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileNameSuffix.toLowerCase()));
                values.put(MediaStore.Images.Media.DATE_TAKEN, "" + System.currentTimeMillis());
                getContentResolver().insert(getCollection(), values);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(newPath).getAbsolutePath())));
            }
        });
    }

    /**
     * Handles the copy, move, delete and compress buttons. Each requires a selection, and copy
     * requires exactly one selected row.
     */
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvResourceCopy:
                if (currentCount == 0) {
                    ToastUtils.showShort(R.string.more_tips);
                    return;
                }
                // Copy makes one file from one source row, so several selected rows are refused.
                if (currentCount > 1) {
                    ToastUtils.showShort(R.string.copy_tips);
                    return;
                }
                // tmpPos must point at the selected row before the dialog builds its default name
                // from that row.
                pointAtSelectedRow();
                showCopyDialog();
                break;
            case R.id.tvResourceMove:
                if (currentCount == 0) {
                    ToastUtils.showShort(R.string.move_tips);
                    return;
                }
                // The move needs no confirmation here; MoveActivity takes over.
                startMove();
                break;
            case R.id.tvResourceDelete:
                if (currentCount == 0) {
                    ToastUtils.showShort(R.string.delete_tips);
                    return;
                }
                // Deletion waits for the user to confirm in the dialog.
                showDeleteDialog();
                break;
            case R.id.tvResourceCompress:
                if (currentCount == 0) {
                    ToastUtils.showShort(R.string.compress_tips);
                    return;
                }
                // All selected rows are zipped; each one gets its own archive.
                startCompress();
                break;
        }
    }

    /**
     * Points tmpPos at the selected row, which need not be the last one tapped; copy and rename
     * start with exactly one.
     */
    private void pointAtSelectedRow() {
        // Walks all rows and keeps the last selected index. The callers allow only one selection,
        // so that is the single selected row. Copies are inserted at row 0 and shift every index,
        // which is why the index is looked up fresh each time.
        for (int i = 0; i < mResourceAdapter.getData().size(); i++) {
            if (mResourceAdapter.getItem(i).isSelected()) {
                tmpPos = i;
            }
        }
    }

    /**
     * This type's media collection; the files collection for documents and decompression records.
     */
    private Uri getCollection() {
        // Types 1, 2 and 3 map to the image, video and audio collections; any other type falls
        // through to the files collection.
        switch (resourceType) {
            case 1:
                return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            case 2:
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            case 3:
                return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            default:
                return MediaStore.Files.getContentUri("external");
        }
    }

    /**
     * 复制
     */
    private void showCopyDialog() {
        // Copies the selected file in its own directory under a name the user enters, keeping the
        // extension. The new file is registered in the media store and shown as a new row.
        CopyDialog copyDialog = new CopyDialog(mContext);
        copyDialog.setListener(new CopyDialog.OnCopyListener() {
            @Override
            public void onConfirm(String content) {
                RxUtil.create(new RxUtil.Callback<Boolean>() {
                    @Override
                    public void doBackground(ObservableEmitter<Boolean> emitter) {
                        // The target is FileUtils.getDirName of the source, then the entered name, a dot,
                        // and FileUtils.getFileExtension of the source.
                        String path = mResourceAdapter.getData().get(tmpPos).getPath();
                        // FileUtils.copy returns whether the copy succeeded, and the row is added
                        // only if it did.
                        emitter.onNext(FileUtils.copy(path, FileUtils.getDirName(path) + content + "." + FileUtils.getFileExtension(path)));
                    }

                    @Override
                    public void accept(Boolean b) {
                        // A failed copy adds nothing.
                        if (!b) {
                            return;
                        }
                        // The source row is still at tmpPos here, because the new row is added
                        // only after these reads.
                        String fileNameSuffix = FileUtils.getFileExtension(mResourceAdapter.getItem(tmpPos).getPath());
                        String newPath = FileUtils.getDirName(mResourceAdapter.getItem(tmpPos).getPath()) + content + "." + fileNameSuffix;
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, new File(newPath).getAbsolutePath());
                        values.put(MediaStore.Images.Media.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileNameSuffix.toLowerCase()));
                        values.put(MediaStore.Images.Media.DATE_TAKEN, "" + System.currentTimeMillis());
                        // The returned URI becomes the new row's URI, so later deletes on Android
                        // R and later can target the copy.
                        Uri uri = getContentResolver().insert(getCollection(), values);
                        // The copy is shown as the first row of the list, with its media entry's uri.
                        mResourceAdapter.addData(0, new MediaBean(content + "." + fileNameSuffix, newPath, TimeUtils.millis2String(FileUtils.getFileLastModified(new File(newPath)), getString(R.string.time_name)), new File(newPath).length(), uri.toString()));
                        // Tells the media scanner about the new file so that media queries see the
                        // copy.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(newPath).getAbsolutePath())));
                        ToastUtils.showShort(R.string.copy_success);
                    }
                });
            }
        });
        // The dialog opens with the source's name without its extension, the same part the user is
        // asked to replace.
        copyDialog.setName(FileUtils.getFileNameNoExtension(mResourceAdapter.getData().get(tmpPos).getPath()));
        copyDialog.show();
    }

    /**
     * 显示更多对话框
     */
    private void showMoreDialog() {
        // The dialog's only handled option is rename; onClick has already made sure at least one
        // row is selected.
        MoreDialog moreDialog = new MoreDialog(mContext);
        moreDialog.setListener(new MoreDialog.OnMoreListener() {
            @Override
            public void onRename() {
                // Rename acts on one file, so several selected rows are refused.
                if (currentCount > 1) {
                    ToastUtils.showShort(R.string.rename_tips);
                    return;
                }
                pointAtSelectedRow();
                showRenameDialog();
            }
        });
        moreDialog.show();
    }

    /**
     * 显示重命名对话框
     */
    private void showRenameDialog() {
        // Asks for the new base name, then renames at once where permission allows, or sends the
        // user to grant all-files access first.
        RenameDialog renameDialog = new RenameDialog(mContext);
        renameDialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String rename) {
                // Stored before any permission detour so that onActivityResult can finish the
                // rename with it.
                mRenameContent = rename;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // On Android R and later the rename requires all-files access.
                    if (Environment.isExternalStorageManager()) {
                        startRename();
                    } else {
                        try {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            // Opens the all-files-access page for this package; request 100
                            // resumes the rename when access has been granted.
                            startActivityForResult(intent, 100);
                        } catch (Exception e) {
                            // If the per-package page cannot be opened, the general
                            // all-files-access list is opened under the same request code.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                            startActivityForResult(intent, 100);
                        }
                    }
                } else {
                    // Below Android R the rename runs with no permission check.
                    startRename();
                }
            }
        });
        renameDialog.show();
    }

    /**
     * In browse mode it opens the tapped file in a viewer. In edit mode it toggles the row's
     * selection and keeps the count and the select-all label in step.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        MediaBean bean = mResourceAdapter.getItem(position);
        // Recorded in both modes; copy and rename look up the selected row again.
        tmpPos = position;
        // The viewers read their input from static fields, so those fields are set before each
        // startActivity.
        if (flag == 1) { //预览或详情或播放
            switch (resourceType) {
                case 1: //图片
                    SeePicActivity.seePicUrl = bean.getPath();
                    SeePicActivity.seePicTitle = bean.getName();
                    startActivity(SeePicActivity.class);
                    break;
                case 2: //视频
                    SeeVideoActivity.seeVideoPath = bean.getPath();
                    SeeVideoActivity.seeVideoTitle = bean.getName();
                    startActivity(SeeVideoActivity.class);
                    break;
                // Audio opens in the same player screen as video.
                case 3: //音频
                    SeeVideoActivity.seeVideoPath = bean.getPath();
                    SeeVideoActivity.seeVideoTitle = bean.getName();
                    startActivity(SeeVideoActivity.class);
                    break;
                // Decompressed files can be of any kind, so the viewer is chosen from the path's
                // MIME type: image viewer, then video or audio player, otherwise the document
                // details screen.
                case 11: //解压记录
                    if (MimeUtils.isImgMimeType(bean.getPath())) {
                        SeePicActivity.seePicUrl = bean.getPath();
                        SeePicActivity.seePicTitle = bean.getName();
                        startActivity(SeePicActivity.class);
                    } else if (MimeUtils.isVideoMimeType(bean.getPath()) || MimeUtils.isAudioMimeType(bean.getPath())) {
                        SeeVideoActivity.seeVideoPath = bean.getPath();
                        SeeVideoActivity.seeVideoTitle = bean.getName();
                        startActivity(SeeVideoActivity.class);
                    } else {
                        WordDetailsActivity.wordDetailsName = bean.getName();
                        WordDetailsActivity.wordDetailsPath = bean.getPath();
                        startActivity(WordDetailsActivity.class);
                    }
                    break;
                case 12: //文档
                    WordDetailsActivity.wordDetailsName = bean.getName();
                    WordDetailsActivity.wordDetailsPath = bean.getPath();
                    startActivity(WordDetailsActivity.class);
                    break;
            }
        } else {
            // Each tap flips the row's state and moves the count by one in step with it.
            if (bean.isSelected()) {
                bean.setSelected(false);
                currentCount--;
            } else {
                bean.setSelected(true);
                currentCount++;
            }
            mResourceAdapter.notifyItemChanged(position);
            // Recomputed after every toggle. Example: with 4 rows all selected, deselecting one
            // gives 3 of 4, so hasSelectAll becomes false and the button offers select-all again.
            hasSelectAll = currentCount == mResourceAdapter.getData().size();
            mDataBinding.tvResourceSelectAll.setText(hasSelectAll ? R.string.cancel_select_all_name : R.string.select_all_name);
        }
    }

    /**
     * Supplies the layout that BaseAc inflates for mDataBinding.
     */
    @Override
    public int onCreate() {
        return R.layout.activity_resource;
    }

}
