/*
 * Keeps the document details screen's back button, title and the three text rows for path, size
 * and time that WordDetailsActivity fills. Only ivBack is a plain View, because it only takes a
 * click listener. BaseAc calls the static bind(View) by reflection.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import can.mock.trello.R;

/** The binding that the data binding compiler generates for res/layout/activity_word_details.xml. */
public class ActivityWordDetailsBinding {
    public final View ivBack;
    public final TextView tvDetailsPath;
    public final TextView tvDetailsSize;
    public final TextView tvDetailsTime;
    public final TextView tvTitle;

    private ActivityWordDetailsBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        tvDetailsPath = root.findViewById(R.id.tvDetailsPath);
        tvDetailsSize = root.findViewById(R.id.tvDetailsSize);
        tvDetailsTime = root.findViewById(R.id.tvDetailsTime);
        tvTitle = root.findViewById(R.id.tvTitle);
    }

    public static ActivityWordDetailsBinding bind(View root) {
        return new ActivityWordDetailsBinding(root);
    }
}
