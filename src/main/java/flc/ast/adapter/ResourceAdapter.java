package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import can.mock.trello.R;
import flc.ast.bean.MediaBean;

/** ResourceActivity's rows: name, time and size, and in edit mode (flag 2) the selection mark. */
public class ResourceAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {
    /** The resourceType of the list shown. */
    public int type;
    /** 1 browse mode, 2 edit mode. */
    public int flag;

    public ResourceAdapter() {
        super(R.layout.item_resource);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaBean item) {
        holder.setText(R.id.tvItemName, item.getName());
        holder.setText(R.id.tvItemInfo, item.getTime() + "  " + ConvertUtils.byte2FitMemorySize(item.getSize()));
        holder.setGone(R.id.ivItemSelect, flag != 2);
        holder.getView(R.id.ivItemSelect).setSelected(item.isSelected());
    }
}
