/*
 * Shows the same ClaimStatus array as rows from horizantal_items, with three fields per row:
 * status, claim number and a labelled intimation date. Row views are made on demand in
 * onCreateViewHolder and refilled per position in onBindViewHolder. The row count is the array
 * length, so the array must be non-null.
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

public class HorizantalAdapter extends RecyclerView.Adapter<HorizantalAdapter.HorzantalViewHolder> {
    ClaimStatus[] data;
    Context context;

    public HorizantalAdapter(ClaimStatus[] data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public HorzantalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.horizantal_items, parent, false);
        return new HorzantalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HorzantalViewHolder holder, int position) {
        ClaimStatus claimStatus=data[position];
        holder.claimSt.setText(claimStatus.getStatus());
        holder.claimNo.setText(claimStatus.getClaimNo());
        // The label is joined in front of the date text: a date value D shows as "INTIMATION DATE:
        // D", and a null date shows as "INTIMATION DATE: null".
        holder.claimDate.setText("INTIMATION DATE: "+claimStatus.getIntDate());
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    public class HorzantalViewHolder extends RecyclerView.ViewHolder {
        TextView claimSt,claimNo,claimDate;
        /**
         * Finds the three text views once per created row, so later rebinds of a recycled row only
         * call setText.
         */
        public HorzantalViewHolder(View itemView) {
            super(itemView);
            claimSt=itemView.findViewById(R.id.text_claim_status);
            claimNo=itemView.findViewById(R.id.claim_no);
            claimDate=itemView.findViewById(R.id.claim_date);
        }
    }
}
