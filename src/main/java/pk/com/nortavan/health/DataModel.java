package pk.com.nortavan.health;

import java.util.List;

/** A group of a list screen: its header (a city, an emergency type, a question) and its entries. */
public class DataModel {
    private List<String> nestedList;
    private String itemText;
    private boolean isExpandable;

    public DataModel(List<String> entries, String header) {
        nestedList = entries;
        itemText = header;
        isExpandable = false;
    }

    public List<String> getNestedList() {
        return nestedList;
    }

    public String getItemText() {
        return itemText;
    }

    public boolean isExpandable() {
        return isExpandable;
    }

    public void setExpandable(boolean expandable) {
        isExpandable = expandable;
    }
}
