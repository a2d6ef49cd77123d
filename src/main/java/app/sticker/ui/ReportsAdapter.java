/*
 * Binds PReports.DataBean entries into a RecyclerView list of buttons, one per report, each
 * labelled with the report's name. Clicking a button calls back into the owning
 * MessageDetailsFragment with that report's id through ReportClickListener. The report action is
 * therefore carried out by the fragment, not by this adapter.
 */
package app.sticker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivik.mavayya.R;
import com.elrivik.mavayya.models.PReports;

import app.feed.MessageDetailsFragment;

import java.util.ArrayList;

public class ReportsAdapter extends RecyclerView.Adapter{

    public Context context;
    public ArrayList<PReports.DataBean> reports;
    /**
     * Receives reportMessage calls from button clicks, so it has to be set before any report
     * button can be tapped.
     */
    public MessageDetailsFragment fragment;

    public ReportsAdapter(Context context, ArrayList<PReports.DataBean> reports, MessageDetailsFragment fragment) {
        this.context = context;
        this.reports = reports;
        this.fragment = fragment;
        context.getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        return new ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.reports_adapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ReportViewHolder viewHolder = (ReportViewHolder) holder;
        // The button text is the report name, so a row shows exactly what the report is called.
        viewHolder.reportButton.setText(reports.get(position).getReport_name());
        // The listener keeps the bind-time position and reads reports at that index on click, so
        // the list must match what the adapter last bound.
        viewHolder.reportButton.setOnClickListener(new ReportClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public Button reportButton;

        public ReportViewHolder(View v) {
            super(v);
            this.reportButton = v.findViewById(R.id.messageButton);
        }
    }
}
