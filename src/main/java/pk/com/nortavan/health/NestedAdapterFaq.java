/*
 * Shows each string of the list unchanged in a single text view of a nested_item_faq row. It needs
 * no Context because it does no splitting and no click handling.
 */
package pk.com.nortavan.health;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class NestedAdapterFaq extends RecyclerView.Adapter<NestedAdapterFaq.NestedViewHolder> {
    private List<String> mList;

    public NestedAdapterFaq(List<String> list) {
        mList = list;

    }

    @Override
    public NestedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nested_item_faq, parent, false);
        return new NestedViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(NestedViewHolder holder, int position) {
        String item = mList.get(position);
        // The whole entry is shown as-is, any "@" included.
        holder.mTv.setText(item);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class NestedViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv;
        private TextView mTz;
        private TextView mTy;

        public NestedViewHolder(View itemView) {
            super(itemView);
            // Only mTv is looked up; nothing else in the row is bound.
            mTv = itemView.findViewById(R.id.nestedItemTv);
        }
    }
}
