/*
 * Looks up the home screen's five entry views once and keeps them as fields. BaseAc finds the
 * static bind(View) by reflection with exactly that signature, so renaming it or changing its
 * parameter breaks each screen that uses this binding.
 */
package flc.ast.databinding;

import android.view.View;

import can.mock.trello.R;

/** The binding that the data binding compiler generates for res/layout/activity_home.xml. */
public class ActivityHomeBinding {
    public final View tvHomeAudio;
    public final View tvHomeDecompress;
    public final View tvHomeDocument;
    public final View tvHomePic;
    public final View tvHomeVideo;

    /**
     * An id missing from the layout leaves its field null, because findViewById returns null for
     * it.
     */
    private ActivityHomeBinding(View root) {
        tvHomeAudio = root.findViewById(R.id.tvHomeAudio);
        tvHomeDecompress = root.findViewById(R.id.tvHomeDecompress);
        tvHomeDocument = root.findViewById(R.id.tvHomeDocument);
        tvHomePic = root.findViewById(R.id.tvHomePic);
        tvHomeVideo = root.findViewById(R.id.tvHomeVideo);
    }

    public static ActivityHomeBinding bind(View root) {
        return new ActivityHomeBinding(root);
    }
}
