/*
 * Report button handler that reads the id of the report at the stored position and passes it to
 * the fragment's reportMessage method.
 */
package app.sticker.ui;

import android.view.View;

public class ReportClickListener implements View.OnClickListener {
        public final ReportsAdapter adapter;
        public final int position;

        public ReportClickListener(ReportsAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            long reportId = adapter.reports.get(position).getId();
            adapter.fragment.reportMessage(reportId);
        }
    }
