/*
 * Shows the signed-in member's policy details from the private preferences file and fills a list
 * of related patients fetched with one Volley POST. onCreate copies the stored fields into text
 * views, shows a non-cancelable progress dialog, and queues a request whose form body carries the
 * stored policy and folio numbers. The reply is parsed with Gson into a PatientDate array, which
 * becomes a PrfileAdapter on the RecyclerView. Both the response and error listeners dismiss the
 * dialog. The back arrow, the back key and the bottom bar all leave by starting another activity
 * and finishing this one.
 */
package pk.com.nortavan.health;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import pk.com.nortavan.health.adapter.PrfileAdapter;
import pk.com.nortavan.health.model.PatientDate;

public class Profile extends AppCompatActivity {

    ImageButton btbackArrow;
    /**
     * Name of the preferences file read below, made public and static so it can be referred to as
     * Profile.sharefile.
     */
    public static String sharefile="MySharedString";
    SharedPreferences shareData;
    BottomNavigationView bnv;
    RecyclerView patientViewProfile;
    RequestQueue queue;
    /**
     * Endpoint that receives policy_no and folio_no as POST parameters; its reply is parsed as an
     * array of PatientDate.
     */
    private static final  String url="https://203.0.113.10/portal/relation_list.php";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_profile);

            btbackArrow=findViewById(R.id.backArrow);

            btbackArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Profile.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            bnv=findViewById(R.id.bottomNavigation);
            // The profile item is selected before the listener is attached further down, so this
            // call triggers no navigation; attaching the listener first would make it start
            // Profile again and finish this instance.
            bnv.setSelectedItemId(R.id.menu_offer);



            shareData = getSharedPreferences(sharefile, MODE_PRIVATE);
            // Each missing key falls back to the text "Could't load Data", and that text is shown
            // as it is, so an empty preferences file fills every field with it rather than leaving
            // the views blank.
            final String POLICY_NO = shareData.getString("POLICY_NO","Could't load Data");
            final String FOLIO_NO = shareData.getString("FOLIO_NO","Could't load Data");
            String USER_NAME = shareData.getString("USER_NAME","Could't load Data");
            String EMAIL_ID = shareData.getString("EMAIL_ID","Could't load Data");
            String MAT_LIMIT = shareData.getString("MAT_LIMIT","Could't load Data");
            String HOSPITAL_LIMIT = shareData.getString("HOSPITAL_LIMIT","Could't load Data");
            String CARD_NO = shareData.getString("CARD_NO","Could't load Data");
            String EXP_DATE = shareData.getString("EXP_DATE","Could't load Data");

            TextView name = findViewById(R.id.textName);
            name.setText(USER_NAME);

            TextView policy = findViewById(R.id.textPlicy);
            policy.setText(POLICY_NO);

            TextView email = findViewById(R.id.textEmail);
            email.setText(EMAIL_ID);

            TextView folio = findViewById(R.id.textPFolio);
            folio.setText(FOLIO_NO);

            TextView validity= findViewById(R.id.textValidity);
            validity.setText(EXP_DATE);

            TextView card= findViewById(R.id.textCard);
            card.setText(CARD_NO);

            TextView maternity = findViewById(R.id.textMaternity);
            maternity.setText(MAT_LIMIT);

            TextView hopital = findViewById(R.id.textHospitalLimit);
            hopital.setText(HOSPITAL_LIMIT);

            TextView dName = findViewById(R.id.tvName);
            dName.setText(USER_NAME);

            patientViewProfile = findViewById(R.id.patientViewProfile) ;

            patientViewProfile.setLayoutManager(new LinearLayoutManager(this));

            // The dialog is shown before the request is queued, and both listeners dismiss it;
            // because the user cannot cancel it, any reply path that skipped dismiss would leave
            // the screen blocked.
            final Dialog progressDialog=showProgressDialog(this,"Please wait...");

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url , new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    GsonBuilder gsonBuilder= new GsonBuilder();
                    Gson gson= gsonBuilder.create();
                    // A null result returns early after dismissing the dialog, leaving the list
                    // with no adapter and so showing no rows.
                    PatientDate[] data = ServerReply.read(getApplicationContext(), gson, response, PatientDate[].class);
                    if (data == null) {
                        progressDialog.dismiss();
                        return;
                    }

                    // The adapter gets the application context, not this activity.
                    patientViewProfile.setAdapter(new PrfileAdapter(data,getApplicationContext()));
                    progressDialog.dismiss();


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    progressDialog.dismiss();
                    // Every Volley failure ends in this same toast, with no retry.
                    Toast.makeText(getApplicationContext(), "Network error ..", Toast.LENGTH_LONG).show();

                }
            }){
                // Volley calls getParams when it builds the form body after the request is queued,
                // so the policy and folio numbers are read from preferences again at that point
                // rather than taken from the locals above; a missing key sends the fallback text
                // to the server.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {



                    shareData = getSharedPreferences(sharefile,MODE_PRIVATE);
                    String POLICY_NO=shareData.getString("POLICY_NO","Could't load Data");
                    String FOLIO_NO=shareData.getString("FOLIO_NO","Could't load Data");

                    HashMap<String, String>  parmas= new HashMap<>();
                    parmas.put("policy_no", POLICY_NO);
                    parmas.put("folio_no",FOLIO_NO);

                    return parmas;
                }
            };
            // A new request queue is created each time onCreate runs, and stopped in onDestroy.
            queue= Volley.newRequestQueue(Profile.this);
            // Adding the request to the queue is what starts the network call.
            queue.add(stringRequest);


            bnv=findViewById(R.id.bottomNavigation);
            bnv.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    int itemId = item.getItemId();
                    // Any item id, including one matched by no branch, returns true, so the tapped
                    // item is always shown as selected; choosing the profile item again starts a
                    // new Profile, which reloads the stored fields and repeats the request.
                    if (itemId == R.id.menu_home) {
                        Intent intent=new Intent(Profile.this,MainActivity.class);
                        startActivity(intent);
                        finish();

                    } else if (itemId == R.id.menu_policy) {
                        Intent intent=new Intent(Profile.this,Faq.class);
                        startActivity(intent);
                        finish();

                    } else if (itemId == R.id.menu_offer) {
                        Intent intent=new Intent(Profile.this,Profile.class);
                        startActivity(intent);
                        finish();
                    } else if (itemId == R.id.menu_history) {
                        Intent intent=new Intent(Profile.this,Ecard.class);
                        startActivity(intent);
                        finish();
                    }
                    return true;
                }
            });

        }

    /**
     * The back key starts MainActivity and finishes this screen instead of returning to whatever
     * opened it, the same as the back arrow.
     */
    @Override
        public void onBackPressed() {

            Intent intent=new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();


        }

    /**
     * Inflates the custom progress layout, sets its message text and shows the dialog before
     * returning it, so the caller owns dismissing it.
     */
    private Dialog showProgressDialog( Context context, String message) {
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
        queue.stop(); // its dispatcher threads end with the screen
    }
}
