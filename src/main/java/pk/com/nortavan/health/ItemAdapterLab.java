/*
 * Passes ItemAdapter the each_item_lab layout and its own five view ids, in the order
 * ItemViewHolder reads them (tapped row, text, arrow, opening part, list), and lets
 * NestedAdapterLab show each city's entries.
 */
package pk.com.nortavan.health;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The laboratories, a row a city, opened and closed as ItemAdapter's. */
public class ItemAdapterLab extends ItemAdapter {
    public ItemAdapterLab(Context context, List<DataModel> list) {
        super(context, list, R.layout.each_item_lab, R.id.linear_layoutl, R.id.itemTvl, R.id.arro_imageviewl,
                R.id.expandable_layoutl, R.id.child_rvl);
    }

    @Override
    RecyclerView.Adapter<?> nestedAdapter(List<String> entries) {
        return new NestedAdapterLab(context, entries);
    }
}
