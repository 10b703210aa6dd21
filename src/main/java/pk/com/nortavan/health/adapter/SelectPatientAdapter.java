/*
 * Lists patients from a PatientDate array in select_patient_items rows, and a tap on a row's next
 * area opens the Claim_amount screen. onBindViewHolder fills name, relation and DOB and tags the
 * name view with those three values joined by carets. It also attaches a click listener that
 * carries the same three values as intent extras. The row count comes from the array length.
 */
package pk.com.nortavan.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pk.com.nortavan.health.Claim_amount;
import pk.com.nortavan.health.R;
import pk.com.nortavan.health.model.PatientDate;

public class SelectPatientAdapter extends RecyclerView.Adapter<SelectPatientAdapter.patientviewholder> {
    PatientDate[] data;
    Context context;

    public SelectPatientAdapter(PatientDate[] data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public patientviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.select_patient_items, parent, false);
        return new patientviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull patientviewholder holder, int position) {

        PatientDate patientData=data[position];
        holder.patientHeader.setText(patientData.getName());
        holder.patientRelation.setText(patientData.getRelation());
        holder.patientAge.setText(patientData.getDobDate());

        final String pName=patientData.getName();
        final String pRelation=patientData.getRelation();
        final String pAge=patientData.getDobDate();

        // A row with name N, relation R and DOB D gets the tag "N^R^D".
        final String pData=pName+"^"+pRelation+"^"+pAge;

        holder.patientHeader.setTag(pData);



        // A new listener is set on each bind and replaces the old one, so a recycled row opens the
        // patient now at its position, captured from this bind.
        holder.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Claim_amount.class);
                intent.putExtra("name", patientData.getName());
                intent.putExtra("relation", patientData.getRelation());
                // The "age" extra carries the DOB text, not a computed age.
                intent.putExtra("age", patientData.getDobDate());
                // NEW_TASK lets startActivity run from a context that is not an Activity, such as
                // an application context; without it Android throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    public class patientviewholder extends RecyclerView.ViewHolder {
        TextView patientHeader,patientRelation,patientAge;
        RelativeLayout next;
        public patientviewholder(View itemView) {
            super(itemView);
            patientHeader=itemView.findViewById(R.id.patientNames);
            patientRelation=itemView.findViewById(R.id.patientRelations);
            patientAge=itemView.findViewById(R.id.patientAges);
            next=itemView.findViewById(R.id.patientNext);
        }
    }
}
