/*
 * Base for the copy and rename prompts: it owns the name field and both buttons. Subclasses supply
 * only the hint and, through onName, what to do with an accepted name.
 */
package flc.ast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;

import can.mock.trello.R;

/** A name field with cancel and confirm; confirm refuses an empty name with a toast. */
abstract class NameDialog extends Dialog {
    protected final EditText etName;

    NameDialog(Context context, int hint) {
        super(context);
        setContentView(R.layout.dialog_name);
        etName = findViewById(R.id.etName);
        etName.setHint(hint);
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // Trimming makes a name of only spaces count as empty: "  " becomes "" and is refused,
            // while " a.txt " is passed on as "a.txt".
            String name = etName.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtils.showShort(R.string.name_empty_tips);
                return;
            }
            // onName runs only after the dialog has closed, and only with a non-empty trimmed
            // name.
            dismiss();
            onName(name);
        });
    }

    protected abstract void onName(String name);
}
