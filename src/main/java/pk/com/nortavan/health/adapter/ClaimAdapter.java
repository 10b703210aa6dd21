/*
 * Shows an array of ClaimStatus records as a vertical list, with one claim_items row per element.
 * RecyclerView asks getItemCount for the row total and calls onCreateViewHolder only when it needs
 * a new row view. It then calls onBindViewHolder for each visible position, which copies claim
 * number, amount paid, patient name, intimation date and status into the holder's five text views.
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
import pk.com.nortavan.health.model.ClaimStatus;

public class ClaimAdapter extends RecyclerView.Adapter<ClaimAdapter.claimviewholder> {
    /**
     * Indexed on each bind and measured for the count, so it must not be null; an empty array
     * shows no rows.
     */
    ClaimStatus[] data;
    Context context;

    public ClaimAdapter(ClaimStatus[] data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public claimviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // applies the layout root's size params.
        View view = inflater.inflate(R.layout.claim_items, parent, false);
        return new claimviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull claimviewholder holder, int position) {
        ClaimStatus claimStatusData=data[position];
        holder.claimHeader.setText(claimStatusData.getClaimNo());
        holder.claimAmount.setText(claimStatusData.getClaimPaid());
        holder.patientName.setText(claimStatusData.getPatientName());
        holder.dateSac.setText(claimStatusData.getIntDate());
        holder.status.setText(claimStatusData.getStatus());
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    public class claimviewholder extends RecyclerView.ViewHolder {

        TextView claimHeader,claimAmount,patientName,dateSac,status;

        public claimviewholder(View itemView) {
            super(itemView);
            claimHeader=itemView.findViewById(R.id.claimHead);
            claimAmount=itemView.findViewById(R.id.claimAmount);
            patientName=itemView.findViewById(R.id.patientName);
            dateSac=itemView.findViewById(R.id.dateSac);
            status=itemView.findViewById(R.id.status);
        }
    }
}
