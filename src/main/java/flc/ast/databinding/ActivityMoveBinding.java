/*
 * Holds the move screen's back button, folder list and title, found under the root view passed to
 * bind. BaseAc calls bind by reflection, so its public static bind(View) signature must stay as it
 * is.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import can.mock.trello.R;

/** The binding that the data binding compiler generates for res/layout/activity_move.xml. */
public class ActivityMoveBinding {
    public final View ivBack;
    public final RecyclerView rvMove;
    public final TextView tvTitle;

    private ActivityMoveBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        rvMove = root.findViewById(R.id.rvMove);
        tvTitle = root.findViewById(R.id.tvTitle);
    }

    public static ActivityMoveBinding bind(View root) {
        return new ActivityMoveBinding(root);
    }
}
