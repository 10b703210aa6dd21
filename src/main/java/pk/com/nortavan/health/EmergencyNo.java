/*
 * Lists emergency contacts fetched with a GET request, grouped by contact type for a RecyclerView
 * adapter. The response listener walks the JSON array once and folds each run of adjacent records
 * that share EMG_TYPE into one DataModel, whose children are "name@number" strings. It then sets
 * an ItemAdapterEmg on the list, and a progress dialog covers the wait until either listener
 * closes it. The back arrow, the system back button and the bottom navigation bar each start
 * another screen and finish this one. The request queue lives with the activity and is stopped in
 * onDestroy.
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

public class EmergencyNo extends AppCompatActivity {
    RequestQueue requestQueue;
    private static final String url = "https://203.0.113.10/portal/emergency_no.php";
    BottomNavigationView bnv;
    RelativeLayout btbackArrow;
    private RecyclerView recyclerView;
    private ItemAdapter adapter;
    private List<DataModel> mList;

    private ArrayList<String> parentItems = new ArrayList<>();
    private ArrayList<Object> childItems = new ArrayList<>();
    private ArrayList<Object> childItemsp = new ArrayList<>();
    private ArrayList<Object> childItemsimg = new ArrayList<>();
    private ArrayList<Object> childIRest = new ArrayList<>();
    private ArrayList<Object> childIXy = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_no);


        btbackArrow = findViewById(R.id.backArrow);
        btbackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmergencyNo.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });


        recyclerView = findViewById(R.id.main_recyclervieE);

        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size, so it can skip re-measuring itself.
        recyclerView.setHasFixedSize(true);

        // Set the layout manager to the recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        final Dialog progressDialog = showProgressDialog(EmergencyNo.this, "Please wait...");


        // Filled only inside the response listener, so a failed or unreadable reply leaves it
        // empty.
        mList = new ArrayList<>();



        // This constructor takes no method argument and sends a GET.
        StringRequest request = new StringRequest(url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Holds the type of the group being filled, while child holds that
                            // group's entries; each record's EMG_TYPE is compared against it.
                            String type = "test1";
                            ArrayList<String> child = new ArrayList<>();
                            JSONArray numbers = new JSONArray(response);
                            // Records are grouped only when they are adjacent. For types A, A, B:
                            // the first A meets an empty child list, so it starts group A with
                            // [a1]. The second A matches type and is appended, giving [a1, a2]. B
                            // differs and child is not empty, so a fresh list [b1] starts group B.
                            // An A arriving after B opens a second A group rather than joining the
                            // first.
                            for (int i = 0; i < numbers.length(); i++) {
                                try {
                                    JSONObject obj = numbers.getJSONObject(i);
                                    if (type.equals(obj.getString("EMG_TYPE"))) {
                                        // Each entry joins the name and the number with "@" in one
                                        // string.
                                        child.add(obj.getString("EMG_NAME")
                                                + "@" + obj.getString("EMG_NO"));

                                    } else {
                                        // Only the first group takes this branch, because child is
                                        // never empty after that; it reuses the list created above
                                        // instead of making a new one.
                                        if (child.isEmpty()) {
                                            child.add(obj.getString("EMG_NAME")
                                                    + "@" + obj.getString("EMG_NO"));
                                            mList.add(new DataModel(child, obj.getString("EMG_TYPE")));
                                            type = obj.getString("EMG_TYPE");
                                        } else {
                                            // A fresh list keeps this group's entries apart from
                                            // the list handed to the previous group.
                                            child = new ArrayList<>();
                                            child.add(obj.getString("EMG_NAME")
                                                    + "@" + obj.getString("EMG_NO"));
                                            type = obj.getString("EMG_TYPE");
                                            mList.add(new DataModel(child, obj.getString("EMG_TYPE")));


                                        }

                                    }


                                } catch (JSONException e) {
                                    // A bad record ends work on that record only; the loop goes on
                                    // to the next one.
                                    e.printStackTrace();
                                }
                            }
                            ItemAdapterEmg adapter = new ItemAdapterEmg(EmergencyNo.this, mList);
                            recyclerView.setAdapter(adapter);
                        } catch (JSONException e) {
                            // Reached when the whole body is not a JSON array. No adapter is set,
                            // and the dialog is still dismissed below.
                            e.printStackTrace();
                            ServerReply.reportUnreadable(getApplicationContext());
                        }
                        progressDialog.dismiss();
                    }


                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Network error ..", Toast.LENGTH_LONG).show();

                    }
                });

        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);

        bnv = findViewById(R.id.bottomNavigation);
        bnv.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.menu_home) {
                    Intent intent = new Intent(EmergencyNo.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                } else if (id == R.id.menu_policy) {
                    Intent intent = new Intent(EmergencyNo.this, Faq.class);
                    startActivity(intent);
                    finish();

                } else if (id == R.id.menu_offer) {
                    Intent intent = new Intent(EmergencyNo.this, Profile.class);
                    startActivity(intent);
                    finish();

                } else if (id == R.id.menu_history) {
                    Intent intent = new Intent(EmergencyNo.this, Ecard.class);
                    startActivity(intent);
                    finish();
                }

                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen and finishes this one, instead of returning to whatever
        // screen lies below it on the stack.
        Intent intent = new Intent(EmergencyNo.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The dialog cannot be cancelled by the user, and the layout must provide messageText. Only
     * the two request listeners dismiss it.
     */
    private Dialog showProgressDialog(Context context, String message) {
        Dialog progressDialog = new Dialog(context);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCancelable(false);
        TextView messageText = progressDialog.findViewById(R.id.messageText);
        messageText.setText(message);

        progressDialog.show();

        return progressDialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop(); // its dispatcher threads end with the screen
    }
}
