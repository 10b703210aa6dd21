package pk.com.nortavan.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The hospitals, a row a city: a tap on the row opens it to show its entries, a second tap closes it.
 * ItemAdapterLab, ItemAdapterEmg and ItemAdapterFaq are the same with their own row and nested adapter.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    /** each_item's views: the row that takes the tap, its text, its arrow, the part that opens, its list. */
    static final int[] EACH_ITEM_IDS = {R.id.linear_layout, R.id.itemTv, R.id.arro_imageview,
            R.id.expandable_layout, R.id.child_rv};
    private List<DataModel> mList;
    Context context;
    private int layout;
    private int[] ids;

    public ItemAdapter(Context context, List<DataModel> list) {
        this(context, list, R.layout.each_item, EACH_ITEM_IDS);
    }

    ItemAdapter(Context context, List<DataModel> list, int layout, int... ids) {
        mList = list;
        this.context = context;
        this.layout = layout;
        this.ids = ids;
    }

    /** The adapter that shows a group's entries. */
    RecyclerView.Adapter<?> nestedAdapter(List<String> entries) {
        return new NestedAdapter(context, entries);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        DataModel model = mList.get(position);
        holder.mTextView.setText(model.getItemText());
        boolean isExpandable = model.isExpandable();
        holder.expandableLayout.setVisibility(isExpandable ? View.VISIBLE : View.GONE);
        // the arrow points down while the group is closed and up while it is open
        holder.mArrowImage.setRotation(isExpandable ? 180 : 0);
        holder.nestedRecyclerView.setAdapter(nestedAdapter(model.getNestedList()));
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setExpandable(!model.isExpandable());
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private View linearLayout;
        private TextView mTextView;
        private ImageView mArrowImage;
        private View expandableLayout;
        private RecyclerView nestedRecyclerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(ids[0]);
            mTextView = itemView.findViewById(ids[1]);
            mArrowImage = itemView.findViewById(ids[2]);
            expandableLayout = itemView.findViewById(ids[3]);
            nestedRecyclerView = itemView.findViewById(ids[4]);
            nestedRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }
}
