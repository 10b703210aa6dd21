/*
 * Shows laboratories fetched from a web endpoint as a list grouped by city, with back and
 * bottom-bar navigation to other screens. onCreate binds the list, shows a blocking progress
 * dialog, builds mList, then queues a GET request; its reply, a JSON array, is folded into one
 * DataModel per run of consecutive records sharing HP_CITY, each entry a "name@phone@address"
 * string. The finished list is shown through ItemAdapterLab. The queue made in onCreate is stopped
 * in onDestroy.
 */
package pk.com.nortavan.health;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Laboratories extends AppCompatActivity {
    RequestQueue requestQueue;
    /**
     * Endpoint for the laboratory list, fetched with a plain GET.
     */
    private static final String url = "https://203.0.113.10/healthcare/lab_list.php";
    private ArrayList<String> parentItems = new ArrayList<>();
    private ArrayList<Object> childItems = new ArrayList<>();
    private ArrayList<Object> childItemsp = new ArrayList<>();
    private ArrayList<Object> childItemsimg = new ArrayList<>();
    private ArrayList<Object> childIRest = new ArrayList<>();
    private ArrayList<Object> childIXy = new ArrayList<>();
    RelativeLayout btbackArrow;
    private RecyclerView recyclerView;
    private ItemAdapter adapter;
    /**
     * Per-city groups, created before the request is queued so the response listener always finds
     * it non-null.
     */
    private List<DataModel> mList;
    BottomNavigationView bnv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratories);
        btbackArrow = findViewById(R.id.backArrow);
        btbackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity and finishes this screen instead of just popping back to
                // whatever was below.
                Intent i = new Intent(Laboratories.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });
        recyclerView = findViewById(R.id.main_recyclervie_Lab);
        // Item changes never resize the RecyclerView itself, letting it skip re-measuring.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Non-cancelable, so only the two Volley listeners below can close it.
        final Dialog progressDialog = showProgressDialog(this, "Please wait...");
        mList = new ArrayList<>();
        // getting json data
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closed first, so the dialog is gone whether parsing succeeds or fails.
                        progressDialog.dismiss();
                        try {
                            // Tracks the city of the group being filled; its starting value must
                            // differ from the first record's HP_CITY so that record opens the
                            // first group.
                            String city = "test1";
                            // Shared with the newest DataModel, so appending here extends that
                            // city's group.
                            ArrayList<String> childItems1 = new ArrayList<String>();

                            JSONArray labs = new JSONArray(response);
                            // entries are grouped by city; a new group starts when the city changes
                            for (int i = 0; i < labs.length(); i++) {
                                // A record lacking one of the keys is skipped; the rest are still
                                // grouped.
                                try {
                                    JSONObject lab = labs.getJSONObject(i);
                                    if (city.equals(lab.getString("HP_CITY"))) {
                                        childItems1.add(lab.getString("HP_NAME") + "@" + lab.getString("HP_PHONE") + "@" + lab.getString("HP_ADDRESS"));
                                    } else {
                                        // True only before the first record is stored; the initial
                                        // list is then used for the first group.
                                        if (childItems1.isEmpty()) {
                                            childItems1.add(lab.getString("HP_NAME") + "@" + lab.getString("HP_PHONE") + "@" + lab.getString("HP_ADDRESS"));
                                            mList.add(new DataModel(childItems1, lab.getString("HP_CITY")));
                                            city = (lab.getString("HP_CITY"));
                                        } else {
                                            // New list per city change; cities B, B, C give two
                                            // groups, B with two entries and C with one, while a
                                            // city recurring later opens a separate group.
                                            childItems1 = new ArrayList<String>();
                                            childItems1.add(lab.getString("HP_NAME") + "@" + lab.getString("HP_PHONE") + "@" + lab.getString("HP_ADDRESS"));
                                            city = (lab.getString("HP_CITY"));
                                            mList.add(new DataModel(childItems1, lab.getString("HP_CITY")));

                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            // The adapter is attached once, after every record has been grouped.
                            ItemAdapterLab adapter = new ItemAdapterLab(Laboratories.this, mList);
                            recyclerView.setAdapter(adapter);

                        } catch (JSONException e)
                        {
                            // Whole reply is not a JSON array: no adapter is set and the list
                            // stays empty.
                            e.printStackTrace();
                            ServerReply.reportUnreadable(getApplicationContext());
                        }
                    }
                }

                , new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Any Volley failure closes the dialog and shows a toast; no list is built.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network error ..", Toast.LENGTH_LONG).show();
            }
        });
        // add it to the RequestQueue
        requestQueue = Volley.newRequestQueue(this);
        // The reply arrives on the main thread only after onCreate returns, so setting up the
        // bottom bar below still happens first.
        requestQueue.add(request);

        bnv = findViewById(R.id.bottomNavigation);
        // Each of the four menu items opens its screen and finishes this one.
        bnv.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.menu_home) {

                    Intent i = new Intent(Laboratories.this, MainActivity.class);
                    startActivity(i);
                    finish();
                } else if (itemId == R.id.menu_policy) {
                    Intent intent1 = new Intent(Laboratories.this, Faq.class);
                    startActivity(intent1);
                    finish();
                } else if (itemId == R.id.menu_offer) {
                    Intent intent2 = new Intent(Laboratories.this, Profile.class);
                    startActivity(intent2);
                    finish();

                } else if (itemId == R.id.menu_history) {
                    Intent intent3 = new Intent(Laboratories.this, Ecard.class);
                    startActivity(intent3);
                    finish();
                }
                // Returning true, even for an id none of the branches match, marks the item as
                // selected.
                return true;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity and finishes this screen, matching the back arrow.
        Intent a = new Intent(this, MainActivity.class);
        startActivity(a);
        finish();

    }

    private Dialog showProgressDialog(Context context, String message) {
        // The custom layout has to provide messageText, or setText below fails on null.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.setCancelable(false); // Prevent dialog dismissal on touch outside

        // Set the dialog message
        TextView messageText = dialog.findViewById(R.id.messageText);
        messageText.setText(message);

        // Show the dialog
        dialog.show();
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes onCreate reached the queue's creation; stops dispatch of anything still pending
        // once the screen is destroyed.
        requestQueue.stop(); // its dispatcher threads end with the screen
    }
}
