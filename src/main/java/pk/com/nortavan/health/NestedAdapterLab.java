/*
 * Binds "@"-separated strings to nested_item_lab rows: each entry fills up to three text views,
 * and tapping the row's dialer area opens the phone dialer with the second part. Empty or missing
 * parts show "NA", which the click handler reads as no number.
 */
package pk.com.nortavan.health;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class NestedAdapterLab extends RecyclerView.Adapter<NestedAdapterLab.NestedViewHolder> {
    private List<String> mList;
    private Context context;

    public NestedAdapterLab(Context context, List<String> list) {

        mList = list;
        this.context = context;
    }

    @Override
    public NestedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nested_item_lab, parent, false);
        return new NestedViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(NestedViewHolder holder, int position) {

        // Limit -1 keeps trailing empties: "Lab@@" splits into three parts, two of them empty, so
        // both later fields get NA.
        String[] arrayString = mList.get(position).split("@", -1);
        if (arrayString.length > 1) {
            if (arrayString[0].isEmpty()) {
                holder.mTv.setText("NA");
            } else {
                holder.mTv.setText(arrayString[0]);
            }
            if (arrayString[1].isEmpty())
                holder.mTz.setText("NA");
            else
                holder.mTz.setText(arrayString[1]);
            // An entry like "Lab@0215550" has only two parts, so the length test must come before
            // indexing the third.
            if (arrayString.length < 3 || arrayString[2].isEmpty())
                holder.mTy.setText("NA");
            else
                holder.mTy.setText(arrayString[2]);
        } else {
            // A string with no "@" has one part; it alone is shown and the other fields get the
            // placeholder.
            if (arrayString[0].isEmpty()) {
                holder.mTv.setText("NA");
            } else {
                holder.mTv.setText(arrayString[0]);
            }
            holder.mTz.setText("NA");
            holder.mTy.setText("NA");
        }
        // Reattached on each bind since holders are recycled; the number comes from mTz at click
        // time.
        holder.dailar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = holder.mTz.getText().toString();
                if (phoneNumber.equals("NA")) return; // the entry has no number
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                context.startActivity(dialIntent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class NestedViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv;
        private TextView mTz;
        private TextView mTy;
        RelativeLayout dailar;

        public NestedViewHolder(View itemView) {
            super(itemView);
            // The view ids end in l to match the lab row layout, and the click target field dailar
            // is bound to the id dailer.
            mTv = itemView.findViewById(R.id.nestedItemTvl);
            mTz = itemView.findViewById(R.id.nestedItemTzl);
            mTy = itemView.findViewById(R.id.nestedItemTal);
            dailar = itemView.findViewById(R.id.dailer);
        }
    }
}
