/*
 * Reuses the shared message layout with the delete confirmation text. Confirm closes the dialog
 * and then calls the listener; cancel only closes it.
 */
package flc.ast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import can.mock.trello.R;

/** Asks to confirm a delete; confirm calls onDelete(), cancel only closes. */
public class DeleteDialog extends Dialog {
    private DeleteListener listener;

    public DeleteDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.tvMessage)).setText(R.string.delete_confirm);
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // Dismissing first means the dialog is gone before onDelete runs its work. setListener
            // must be called beforehand, or the callback line throws NullPointerException.
            dismiss();
            listener.onDelete();
        });
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    public interface DeleteListener {
        void onDelete();
    }
}
