/*
 * Loads question-and-answer pairs from the server with a GET request and shows them in an
 * ItemAdapterFaq list. Each pair becomes one DataModel, titled by the question, with the answer as
 * its only child. A ProgressDialog that the user cannot cancel covers the wait, and whichever
 * listener runs dismisses it. The back arrow, the system back button and every bottom navigation
 * item start a screen and finish this one, and the request queue is stopped in onDestroy.
 */
package pk.com.nortavan.health;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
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

public class Faq extends AppCompatActivity {
    RequestQueue requestQueue;

    private static final String url = "https://203.0.113.10/portal/faq.php";
    BottomNavigationView bnv;
    private RecyclerView recyclerView;
    private ItemAdapter adapter;
    private List<DataModel> mList;
    private ArrayList<String> parentItems = new ArrayList<>();
    private ArrayList<Object> childItems = new ArrayList<>();
    private ArrayList<Object> childItemsp = new ArrayList<>();
    private ArrayList<Object> childItemsimg = new ArrayList<>();
    private ArrayList<Object> childIRest = new ArrayList<>();
    private ArrayList<Object> childIXy = new ArrayList<>();
    RelativeLayout btbackArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        bnv = findViewById(R.id.bottomNavigation);
        // Selected before the listener is attached further down, so it does not trigger navigation
        // to this same screen.
        bnv.setSelectedItemId(R.id.menu_policy);

        btbackArrow = findViewById(R.id.backArrow);
        btbackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Faq.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });


        recyclerView = findViewById(R.id.main_recyclervieFaq);

        // The list's own size does not follow the number of items it shows.
        recyclerView.setHasFixedSize(true);

        // Set the layout manager to the recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        mList = new ArrayList<>();
        // Indeterminate and not cancelable, so only the response or error listener can close it.
        final ProgressDialog dialog = ProgressDialog.show(Faq.this, "Loading..", "Synchronizing Data...", true, false);


        StringRequest request = new StringRequest(url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            ArrayList<String> child = new ArrayList<>();
                            // If the body is not a JSON array, this throws straight to the outer
                            // catch before any item is added.
                            JSONArray questions = new JSONArray(response);
                            for (int i = 0; i < questions.length(); i++) {
                                try {
                                    JSONObject obj = questions.getJSONObject(i);

                                    // Each entry gets its own one-element list: the answer is
                                    // added, the list is passed with the question, and a new list
                                    // replaces it for the next entry. For example, two records
                                    // give two DataModels, each holding one answer.
                                    child.add(obj.getString("ANSWER"));
                                    mList.add(new DataModel(child, obj.getString("QUESTION")));
                                    child = new ArrayList<>();


                                } catch (JSONException e) {
                                    // Skips only the record that failed; the loop continues.
                                    e.printStackTrace();
                                }
                            }
                            ItemAdapterFaq adapter = new ItemAdapterFaq(mList);
                            recyclerView.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ServerReply.reportUnreadable(getApplicationContext());
                        }
                        // Runs after both the success path and the unreadable-reply path, so the
                        // dialog closes once a reply has been handled.
                        dialog.dismiss();
                    }


                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dialog.dismiss();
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
                    Intent intent = new Intent(Faq.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                } else if (id == R.id.menu_policy) {
                    // Choosing this screen's own tab restarts it and fetches the list again.
                    Intent intent = new Intent(Faq.this, Faq.class);
                    startActivity(intent);
                    finish();

                } else if (id == R.id.menu_offer) {
                    Intent intent = new Intent(Faq.this, Profile.class);
                    startActivity(intent);
                    finish();

                } else if (id == R.id.menu_history) {
                    Intent intent = new Intent(Faq.this, Ecard.class);
                    startActivity(intent);
                    finish();
                }

                return true;
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back opens home and finishes this screen, rather than returning to whatever screen lies
        // below it on the stack.
        Intent intent = new Intent(Faq.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop(); // its dispatcher threads end with the screen
    }
}
