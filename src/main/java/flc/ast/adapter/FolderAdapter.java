/*
 * Shows folders as one-line rows in the platform's built-in simple_list_item_1 layout, so no app
 * layout is needed.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;

/** MoveActivity's rows: one folder name each. */
public class FolderAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    public FolderAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, File item) {
        // Shows only the folder's own name, not its full path.
        holder.setText(android.R.id.text1, item.getName());
    }
}
