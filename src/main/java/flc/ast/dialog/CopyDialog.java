/*
 * Collects a name for a copy. It reuses NameDialog's field and its empty-name check, and hands the
 * trimmed name to the listener.
 */
package flc.ast.dialog;

import android.content.Context;

import can.mock.trello.R;

/** Asks for the name of a copy; confirm calls OnCopyListener.onConfirm(name). */
public class CopyDialog extends NameDialog {
    private OnCopyListener listener;

    public CopyDialog(Context context) {
        super(context, R.string.copy_hint);
    }

    /**
     * Pre-fills the field, for example with the current name, so the user edits it rather than
     * typing it.
     */
    public void setName(String name) {
        etName.setText(name);
    }

    public void setListener(OnCopyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onName(String name) {
        // The listener must be set before confirm, or this call throws NullPointerException.
        listener.onConfirm(name);
    }

    public interface OnCopyListener {
        void onConfirm(String content);
    }
}
