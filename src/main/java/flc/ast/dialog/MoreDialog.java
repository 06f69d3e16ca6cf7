/*
 * Offers more actions from the dialog_more layout. Cancel closes the dialog; Rename closes it and
 * then calls the listener.
 */
package flc.ast.dialog;

import android.app.Dialog;
import android.content.Context;

import can.mock.trello.R;

/** More actions for the selection: Rename calls onRename(). */
public class MoreDialog extends Dialog {
    private OnMoreListener listener;

    public MoreDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_more);
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvRename).setOnClickListener(v -> {
            dismiss();
            // A null listener throws NullPointerException here, so call setListener before show.
            listener.onRename();
        });
    }

    public void setListener(OnMoreListener listener) {
        this.listener = listener;
    }

    public interface OnMoreListener {
        void onRename();
    }
}
