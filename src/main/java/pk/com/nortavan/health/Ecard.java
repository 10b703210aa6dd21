/*
 * Shows the user's health card using values saved in the shared preferences file, then fetches the
 * covered relations from the server and lists them. onCreate fills the card text views first and
 * opens a progress dialog that the user cannot cancel. It then queues a POST whose policy_no and
 * folio_no parameters come from the same preferences, and the response or error callback closes
 * the dialog. The back arrow and the bottom navigation bar each start another screen and finish
 * this one. The request queue belongs to this screen and is stopped in onDestroy.
 */
package pk.com.nortavan.health;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import pk.com.nortavan.health.adapter.SelectDependentAdapter;
import pk.com.nortavan.health.model.PatientDate;

public class Ecard extends AppCompatActivity {
    /**
     * Endpoint for the relation list; the request below sends it a POST, not a GET.
     */
    private static final String url = "https://203.0.113.10/portal/relation_list.php";
    /**
     * Name of the preferences file read here. The card fields and the policy and folio numbers
     * must be saved into it before this screen opens, or the defaults below appear. It is public
     * and static, so other classes can open the same file by name.
     */
    public static String sharefile = "MySharedString";
    RecyclerView SelectDependent;
    BottomNavigationView bnv;
    SharedPreferences shareData;
    ImageButton btbackArrow;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecard);
        bnv = findViewById(R.id.bottomNavigation);
        // Marks the card tab as selected before the item listener is attached further down, so
        // this call does not run that listener and reopen the screen.
        bnv.setSelectedItemId(R.id.menu_history);
        shareData = getSharedPreferences(sharefile, Context.MODE_PRIVATE);
        // Each missing key falls back to "NA", and that text is shown as-is in its text view.
        String EXP_DATE = shareData.getString("EXP_DATE", "NA");
        String COMPNAY = shareData.getString("H_CL_NAME", "NA");
        String CARD = shareData.getString("H_CARD_NO", "NA");
        String CNIC = shareData.getString("CNIC", "NA");
        String NAME = shareData.getString("USER_NAME", "NA");
        String DOB = shareData.getString("DOB_DATE", "NA");
        String PLAN = shareData.getString("HLTH_PLAN", "NA");
        String HnR = shareData.getString("HOSPITAL_LIMIT", "NA");
        String NORMAL = shareData.getString("MAT_LIMIT", "NA");
        String RRENT = shareData.getString("ROOM_RENT", "NA");
        String CSECTION = shareData.getString("MAT_CASERIA", "NA");
        String AGE = shareData.getString("AGE", "NA");


        TextView compnayText = findViewById(R.id.compnayText);
        TextView validText = findViewById(R.id.validText);
        TextView cardNoText = findViewById(R.id.cardNoText);
        TextView employeeText = findViewById(R.id.employeeText);
        TextView dobText = findViewById(R.id.dobText);
        TextView cnicText = findViewById(R.id.cnicText);
        TextView planText = findViewById(R.id.planText);
        TextView hNrText = findViewById(R.id.hNrText);
        TextView normalText = findViewById(R.id.normalText);
        TextView roomRentText = findViewById(R.id.roomRentText);
        TextView cSectionTest = findViewById(R.id.cSectionTest);

        compnayText.setText(COMPNAY);
        validText.setText(EXP_DATE);
        cardNoText.setText(CARD);
        employeeText.setText(NAME);
        dobText.setText(DOB);
        cnicText.setText(CNIC);
        planText.setText(PLAN);
        hNrText.setText(HnR);
        normalText.setText(NORMAL);
        roomRentText.setText(RRENT);
        cSectionTest.setText(CSECTION);




        SelectDependent = findViewById(R.id.ecardCoverd);
        SelectDependent.setLayoutManager(new LinearLayoutManager(this));

        // The dialog is shown before the request is queued, and both the response listener and the
        // error listener dismiss it, because the user cannot cancel it.
        final Dialog progressDialog = showProgressDialog(Ecard.this, "Please wait...");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Sam Lee >>>>", response);
                // Dismissed before parsing, so the dialog closes even when parsing yields nothing
                // and the method returns early.
                progressDialog.dismiss();
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                // Parses the body as an array of PatientDate through the ServerReply helper; a
                // null result returns here and leaves the list without an adapter.
                PatientDate[] data = ServerReply.read(getApplicationContext(), gson, response, PatientDate[].class);
                if (data == null) {
                    return;
                }
                SelectDependent.setAdapter(new SelectDependentAdapter(data, getApplicationContext()));

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Sam lee >> ", error.toString());
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network error ..", Toast.LENGTH_LONG).show();

            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                shareData = getSharedPreferences(sharefile, Context.MODE_PRIVATE);
                String policy_no = shareData.getString("POLICY_NO", "Could't load Data");
                String folio_no = shareData.getString("FOLIO_NO", "Could't load Data");
                Log.d("PARAMS", "policy_no: " + policy_no + ", folio_no: " + folio_no);
                HashMap<String, String> keyValues = new HashMap<String, String>();
                keyValues.put("policy_no", policy_no);
                keyValues.put("folio_no", folio_no);
                return keyValues;
            }
        };
        // A new queue for each instance of this screen; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

        btbackArrow = findViewById(R.id.backArrow);
        btbackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Ecard.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        bnv = findViewById(R.id.bottomNavigation);
        // Every branch starts the chosen screen and finishes this one, so screens do not pile up
        // on the back stack. Choosing the card tab again restarts this activity and repeats the
        // request. Returning true keeps the tapped item shown as selected.
        bnv.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.menu_home) {
                    Intent intent = new Intent(Ecard.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                } else if (id == R.id.menu_policy) {
                    Intent intent = new Intent(Ecard.this, Faq.class);
                    startActivity(intent);
                    finish();

                } else if (id == R.id.menu_offer) {
                    Intent intent = new Intent(Ecard.this, Profile.class);
                    startActivity(intent);
                    finish();

                } else if (id == R.id.menu_history) {
                    Intent intent = new Intent(Ecard.this, Ecard.class);
                    startActivity(intent);
                    finish();
                }

                return true;
            }

        });

    }

    /**
     * Builds a dialog from the custom layout, which must contain messageText, shows it, and
     * returns it so the caller can dismiss it. Because setCancelable(false) is set, back presses
     * and outside touches do not close it.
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
