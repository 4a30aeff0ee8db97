/*
 * Lists shared records of one kind in a RecyclerView, showing each record's receiver email and
 * shared date. Tapping a row opens ActivityCurrentPregnancyViewDetail with that record's details
 * as extras. The constructor that is called decides the kind: one fills the prescription list and
 * the other the diagnostic list, and the two are told apart only by argument order.
 * onBindViewHolder picks its branch by which list is non-empty, and getItemCount returns a count
 * fixed at construction.
 */
package com.raldavo.milkeyway.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.activitynew.ActivityCurrentPregnancyViewDetail;
import com.raldavo.milkeyway.activitynew.ActivityShowSharedDocumentList;
import com.raldavo.milkeyway.util.DiagnosticSharedRecordPojo;
import com.raldavo.milkeyway.util.PrescriptionSharedRecordPojo;

import java.util.ArrayList;
import java.util.List;

public class SharedRecordAdapter extends RecyclerView.Adapter<SharedRecordAdapter.ViewHolder> {
    Context context;
    /**
     * Both lists start empty, so onBindViewHolder can test isEmpty on the one list the constructor
     * did not set.
     */
    List<PrescriptionSharedRecordPojo> prescriptionSharedRecordPojoList = new ArrayList<>();
    List<DiagnosticSharedRecordPojo> diagnosticSharedRecordPojoList = new ArrayList<>();
    int layout;
    /**
     * Read once from the chosen list, so later changes to that list do not change the item count.
     */
    int size;

    /**
     * Prescription overload, with the list as the third argument. The list must not be null,
     * because its size is read here.
     */
    public SharedRecordAdapter(ActivityShowSharedDocumentList context, int shared_list_adapter, List<PrescriptionSharedRecordPojo> prescriptionSharedRecordPojoArrayList) {
        this.context = context;
        layout = shared_list_adapter;
        prescriptionSharedRecordPojoList = prescriptionSharedRecordPojoArrayList;
        size = prescriptionSharedRecordPojoList.size();

    }

    /**
     * Diagnostic overload, with the list second and the layout third. This ordering is all that
     * separates it from the prescription overload.
     */
    public SharedRecordAdapter(ActivityShowSharedDocumentList context, List<DiagnosticSharedRecordPojo> diagnosticSharedRecordPojoArrayList, int shared_list_adapter) {
        this.context = context;
        layout = shared_list_adapter;
        diagnosticSharedRecordPojoList = diagnosticSharedRecordPojoArrayList;
        size = diagnosticSharedRecordPojoList.size();

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself, while parent still supplies
        // the layout params.
        View v = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Prescription records are chosen whenever their list has items. Each constructor sets
        // only one list, and when that list is empty size is 0 and nothing is bound.
        if (!prescriptionSharedRecordPojoList.isEmpty()) {

            holder.receiverEmail.setText(prescriptionSharedRecordPojoList.get(position).getReciverEmail());
            holder.sendOnDate.setText(prescriptionSharedRecordPojoList.get(position).getSharedOnDate());

            holder.sharedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // type "1" goes with the prescription_ keys, and type "2" below goes with the
                    // dignostic_ keys. Both send the shared date as updated_date.
                    Intent intent = new Intent(context, ActivityCurrentPregnancyViewDetail.class);
                    intent.putExtra("type", "1");
                    // position is captured at bind time, and the record is fetched from the list
                    // again only when the click happens.
                    intent.putExtra("prescription_summary", prescriptionSharedRecordPojoList.get(position).getPrescriptionSummaryofVisit());
                    intent.putExtra("prescription_image", prescriptionSharedRecordPojoList.get(position).getPrescriptionFileUrl());
                    intent.putExtra("prescription_date", prescriptionSharedRecordPojoList.get(position).getPrescriptionDateofVisit());
                    intent.putExtra("prescription_month", prescriptionSharedRecordPojoList.get(position).getPrescriptionMonth());
                    intent.putExtra("updated_date", prescriptionSharedRecordPojoList.get(position).getSharedOnDate());
                    // Logs the file URL being sent to the detail screen.
                    Log.i("SHARED_IMAGE", "onClick: " + prescriptionSharedRecordPojoList.get(position).getPrescriptionFileUrl());
                    context.startActivity(intent);
                }
            });

        } else if (!diagnosticSharedRecordPojoList.isEmpty()) {

            holder.receiverEmail.setText(diagnosticSharedRecordPojoList.get(position).getReciverEmail());
            holder.sendOnDate.setText(diagnosticSharedRecordPojoList.get(position).getSharedOnDate());

            holder.sharedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent2 = new Intent(context, ActivityCurrentPregnancyViewDetail.class);
                    intent2.putExtra("type", "2");
                    intent2.putExtra("dignostic_summary", diagnosticSharedRecordPojoList.get(position).getDiagnosticSummaryofVisit());
                    intent2.putExtra("dignostic_image", diagnosticSharedRecordPojoList.get(position).getDiagnosticFileUrl());
                    intent2.putExtra("dignostic_date", diagnosticSharedRecordPojoList.get(position).getDiagnosticDateofVisit());
                    intent2.putExtra("dignostic_month", diagnosticSharedRecordPojoList.get(position).getDiagnosticMonth());
                    intent2.putExtra("updated_date", diagnosticSharedRecordPojoList.get(position).getSharedOnDate());
                    context.startActivity(intent2);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return size;
    }


    /**
     * Views are looked up once here, when the holder is created, and reused on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout sharedLayout;
        TextView receiverEmail, sendOnDate;

        public ViewHolder(View itemView) {
            super(itemView);

            sharedLayout = (LinearLayout) itemView.findViewById(R.id.shared_record_layout_id);
            receiverEmail = (TextView) itemView.findViewById(R.id.receiver_email);
            sendOnDate = (TextView) itemView.findViewById(R.id.send_date);


        }
    }
}
