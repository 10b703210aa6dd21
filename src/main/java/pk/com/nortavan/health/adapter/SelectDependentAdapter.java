/*
 * Lists dependents from a PatientDate array in ecard_single_item rows, each with a serial number,
 * name, relation and age. onBindViewHolder fills one row from the element at its position and
 * numbers the row from that position. getItemCount ties the row total to the array length.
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

public class SelectDependentAdapter extends RecyclerView.Adapter<SelectDependentAdapter.patientviewholder> {
    PatientDate[] data;
    Context context;

    public SelectDependentAdapter(PatientDate[] data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public patientviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ecard_single_item, parent, false);
        return new patientviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull patientviewholder holder, int position) {

        PatientDate patientData=data[position];
        // Serials start at 1: position 0 shows "1" and position 4 shows "5". String.valueOf is
        // needed because setText with an int looks up a string resource id instead of printing the
        // number.
        holder.patientSr.setText(String.valueOf(position+1));
        holder.patientDependent.setText(patientData.getName());
        holder.patientRelation.setText(patientData.getRelation());
        // A null or empty age shows the fixed text "00". The null check comes first so isEmpty is
        // never called on null. The else branch also overwrites any age left from a recycled row.
        if(patientData.getAge()!=null && !patientData.getAge().isEmpty()) {
            holder.patientAge.setText(patientData.getAge());
        }else{
            holder.patientAge.setText("00");
        }
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    public class patientviewholder extends RecyclerView.ViewHolder {
        TextView patientSr,patientDependent,patientAge,patientRelation;
        public patientviewholder(View itemView) {
            super(itemView);
            patientSr=itemView.findViewById(R.id.srSingle);
            patientDependent=itemView.findViewById(R.id.dependentSingle);
            patientAge=itemView.findViewById(R.id.ageSingle);
            patientRelation=itemView.findViewById(R.id.relationtSingle);
        }
    }
}
