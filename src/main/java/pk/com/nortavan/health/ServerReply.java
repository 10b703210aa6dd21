package pk.com.nortavan.health;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** Reads the server's replies that are JSON arrays. */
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
            Toast.makeText(context, "Could not read the server's reply.", Toast.LENGTH_LONG).show();
        }
        return data;
    }
}
