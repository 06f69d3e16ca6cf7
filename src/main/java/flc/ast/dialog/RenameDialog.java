/*
 * Prompts for a new name with the rename hint and passes the trimmed, non-empty name from
 * NameDialog to RenameListener.onRename.
 */
package flc.ast.dialog;

import android.content.Context;

import can.mock.trello.R;

/** Asks for a new name; confirm calls RenameListener.onRename(name). */
public class RenameDialog extends NameDialog {
    private RenameListener listener;

    public RenameDialog(Context context) {
        super(context, R.string.rename_hint);
    }

    public void setListener(RenameListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onName(String name) {
        // Throws NullPointerException if setListener was not called before confirm.
        listener.onRename(name);
    }

    public interface RenameListener {
        void onRename(String rename);
    }
}
