/*
 * Lists PatientDate records as single-line rows from patient_items, each showing only the record's
 * name. onCreateViewHolder inflates a row when RecyclerView needs one, and onBindViewHolder writes
 * the name of the element at that position into it. getItemCount reports the array length, so the
 * array must be non-null and is indexed directly.
 */
package pk.com.nortavan.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pk.com.nortavan.health.R;
import pk.com.nortavan.health.model.PatientDate;

public class PatientAdapter extends RecyclerView.Adapter<PatientAdapter.patientviewholder> {
    PatientDate[] data;
    Context context;

    public PatientAdapter(PatientDate[] data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public patientviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.patient_items, parent, false);
        return new patientviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull patientviewholder holder, int position) {
        PatientDate patientData=data[position];
        holder.patientHeader.setText(patientData.getName());
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    public class patientviewholder extends RecyclerView.ViewHolder {
        TextView patientHeader;
        public patientviewholder(View itemView) {
            super(itemView);
            // The lookup searches only this row's inflated patient_items view, so the same id in
            // other layouts does not interfere.
            patientHeader=itemView.findViewById(R.id.patientName);
        }
    }
}
