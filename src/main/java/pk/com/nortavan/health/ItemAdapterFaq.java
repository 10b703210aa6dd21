package pk.com.nortavan.health;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// PLACEHOLDER: replaced by the issue "List screens".
public class ItemAdapterFaq extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemAdapterFaq(List<DataModel> list) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
