package pk.com.nortavan.health;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The FAQ, a row a question that opens to its answer, as ItemAdapter's; its entries need no context. */
public class ItemAdapterFaq extends ItemAdapter {
    public ItemAdapterFaq(List<DataModel> list) {
        super(null, list, R.layout.each_item_faq, EACH_ITEM_IDS);
    }

    @Override
    RecyclerView.Adapter<?> nestedAdapter(List<String> entries) {
        return new NestedAdapterFaq(entries);
    }
}
