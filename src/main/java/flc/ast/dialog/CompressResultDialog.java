package flc.ast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import can.mock.trello.R;

/** Says that compression has finished and where the zips are; OK closes. */
public class CompressResultDialog extends Dialog {

    public CompressResultDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.tvMessage)).setText(R.string.compress_result);
        findViewById(R.id.tvCancel).setVisibility(View.GONE);
        findViewById(R.id.tvConfirm).setOnClickListener(v -> dismiss());
    }
}
