/*
 * Gathers the resource screen's views into one object: back button and title, the list and its
 * empty view, the edit bar and its actions, a document type bar whose tabs each pair a label with
 * an indicator, and event1Container. That container is the only field typed ViewGroup, so it fits
 * BaseAc.getStartEvent1's parameter. BaseAc calls bind(View) by reflection after setContentView,
 * so the root passed in is the inflated layout. AppHarness reads rvResource through this object to
 * tap rows and read the adapter.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import can.mock.trello.R;

/** The binding that the data binding compiler generates for res/layout/activity_resource.xml. */
public class ActivityResourceBinding {
    /**
     * Each tab label, such as tvPdf, has a matching indicator such as pdfIndicator; only their
     * names pair them, and nothing here links them.
     */
    public final View allIndicator;
    public final View documentTypeBar;
    public final View editBar;
    public final ViewGroup event1Container;
    public final View excelIndicator;
    public final View ivResourceBack;
    public final View noDataView;
    public final View pdfIndicator;
    public final View pptIndicator;
    /**
     * The screen's only list; the tests cast its adapter to ResourceAdapter to read the rows.
     */
    public final RecyclerView rvResource;
    public final TextView tvAll;
    public final TextView tvExcel;
    public final TextView tvPdf;
    public final TextView tvPpt;
    public final TextView tvResourceCancel;
    public final TextView tvResourceCompress;
    public final TextView tvResourceCopy;
    public final TextView tvResourceDelete;
    public final TextView tvResourceEdit;
    public final TextView tvResourceMore;
    public final TextView tvResourceMove;
    public final TextView tvResourceSelectAll;
    public final TextView tvResourceTitle;
    public final TextView tvTxt;
    public final TextView tvWord;
    public final View txtIndicator;
    public final View wordIndicator;

    /**
     * The lookups do not depend on each other, so their order does not matter. A missing id leaves
     * a null field, which fails only when it is used.
     */
    private ActivityResourceBinding(View root) {
        allIndicator = root.findViewById(R.id.allIndicator);
        documentTypeBar = root.findViewById(R.id.documentTypeBar);
        editBar = root.findViewById(R.id.editBar);
        event1Container = root.findViewById(R.id.event1Container);
        excelIndicator = root.findViewById(R.id.excelIndicator);
        ivResourceBack = root.findViewById(R.id.ivResourceBack);
        noDataView = root.findViewById(R.id.noDataView);
        pdfIndicator = root.findViewById(R.id.pdfIndicator);
        pptIndicator = root.findViewById(R.id.pptIndicator);
        rvResource = root.findViewById(R.id.rvResource);
        tvAll = root.findViewById(R.id.tvAll);
        tvExcel = root.findViewById(R.id.tvExcel);
        tvPdf = root.findViewById(R.id.tvPdf);
        tvPpt = root.findViewById(R.id.tvPpt);
        tvResourceCancel = root.findViewById(R.id.tvResourceCancel);
        tvResourceCompress = root.findViewById(R.id.tvResourceCompress);
        tvResourceCopy = root.findViewById(R.id.tvResourceCopy);
        tvResourceDelete = root.findViewById(R.id.tvResourceDelete);
        tvResourceEdit = root.findViewById(R.id.tvResourceEdit);
        tvResourceMore = root.findViewById(R.id.tvResourceMore);
        tvResourceMove = root.findViewById(R.id.tvResourceMove);
        tvResourceSelectAll = root.findViewById(R.id.tvResourceSelectAll);
        tvResourceTitle = root.findViewById(R.id.tvResourceTitle);
        tvTxt = root.findViewById(R.id.tvTxt);
        tvWord = root.findViewById(R.id.tvWord);
        txtIndicator = root.findViewById(R.id.txtIndicator);
        wordIndicator = root.findViewById(R.id.wordIndicator);
    }

    public static ActivityResourceBinding bind(View root) {
        return new ActivityResourceBinding(root);
    }
}
