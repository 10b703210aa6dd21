package pk.com.nortavan.health;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The emergency numbers, a row a type, opened and closed as ItemAdapter's. */
public class ItemAdapterEmg extends ItemAdapter {
    public ItemAdapterEmg(Context context, List<DataModel> list) {
        super(context, list, R.layout.each_item_emg, EACH_ITEM_IDS);
    }

    @Override
    RecyclerView.Adapter<?> nestedAdapter(List<String> entries) {
        return new NestedAdapterEmp(context, entries);
    }
}
