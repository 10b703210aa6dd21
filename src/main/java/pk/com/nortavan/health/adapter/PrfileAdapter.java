/*
 * Shows PatientDate records as profile rows from profile_items, each with name, relation and the
 * DOB value. Rows are created on demand, filled per position in onBindViewHolder and counted from
 * the array length. Each row holder keeps references to its three text views.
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

public class PrfileAdapter extends RecyclerView.Adapter<PrfileAdapter.patientviewholder> {
    PatientDate[] data;
    Context context;

    public PrfileAdapter(PatientDate[] data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public patientviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.profile_items, parent, false);
        return new patientviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull patientviewholder holder, int position) {
        PatientDate patientData=data[position];
        // Binding runs again whenever a row is reused, so every call must set all three views, or
        // a recycled row would keep an older record's text.
        holder.patientHeader.setText(patientData.getName());
        holder.patientRelation.setText(patientData.getRelation());
        // The view named patientAge is given the getDobDate text unchanged; no age is computed
        // from it.
        holder.patientAge.setText(patientData.getDobDate());
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    public class patientviewholder extends RecyclerView.ViewHolder {
        TextView patientHeader,patientRelation,patientAge;
        public patientviewholder(View itemView) {
            super(itemView);
            patientHeader=itemView.findViewById(R.id.patientName);
            patientRelation=itemView.findViewById(R.id.patientRelation);
            patientAge=itemView.findViewById(R.id.patientAge);
        }
    }
}
