package pk.com.nortavan.health;

import java.util.List;

// PLACEHOLDER: replaced by the issue "List screens".
public class DataModel {
    public DataModel(List<String> entries, String header) {
    }
}
