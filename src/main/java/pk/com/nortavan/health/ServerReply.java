package pk.com.nortavan.health;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** Reads the server's replies that are JSON arrays, and reports those that can't be read. */
public class ServerReply {

    /** The reply as an array of that type; null, with a message shown, if it is no such array (an error page, say). */
    public static <T> T[] read(Context context, Gson gson, String response, Class<T[]> type) {
        T[] data = null;
        try {
            data = gson.fromJson(response, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        if (data == null) {
            reportUnreadable(context);
        }
        return data;
    }

    /** Tells the user that the server's reply could not be read. */
    public static void reportUnreadable(Context context) {
        Toast.makeText(context, "Could not read the server's reply.", Toast.LENGTH_LONG).show();
    }
}
