/*
 * Logs a user in by posting the entered login id and password to a web endpoint, then stores the
 * returned account details and opens MainActivity. The button handler checks that both fields are
 * non-blank and calls checkLogin, which shows a blocking dialog and queues a POST whose form
 * fields come from getParams. A reply that is empty or exactly "Invalid Login" is a refusal. Any
 * other reply must be a JSON array of records; each field is read, an empty string replaced by
 * "NA", and the values committed to the shared preferences file named by sharefile before
 * MainActivity starts. Any record error aborts the login. Touches anywhere close the soft
 * keyboard.
 */
package pk.com.nortavan.health;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    /**
     * Name of the preferences file the login details are written to; public and static so it can
     * be read without an instance.
     */
    public static String sharefile = "MySharedString";

    /**
     * Opened in onCreate in private mode; checkLogin writes to it only after a fully parsed reply.
     */
    SharedPreferences shareData;
    private EditText inputEmail, inputPassword;
    private ImageButton btnLogin;
    // Progress dialog
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;

    private static final String url = "https://203.0.113.10/healthcare/login.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before any click, since the response listener writes through this field.
        shareData = getSharedPreferences(sharefile, Context.MODE_PRIVATE);
        // One queue per screen, reused by every login attempt and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);

        inputEmail = findViewById(R.id.email);
        inputPassword = findViewById(R.id.password);
        btnLogin = findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = inputEmail.getText().toString();
                String password = inputPassword.getText().toString();

                // Blank or whitespace-only input in either field shows a toast and sends nothing.
                // The untrimmed strings are passed on; getParams trims them when the request is
                // built.
                if (email.trim().length() > 0 && password.trim().length() > 0) {
                    checkLogin(email, password);
                } else {
                    Toast.makeText(getApplicationContext(), "Please enter the credentials!", Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch event, moves included: whenever a view has focus the keyboard is
        // hidden, then the event is dispatched as usual so taps still reach their views.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Each call queues a new POST; the non-cancelable dialog covers the screen until a listener
     * closes it, which blocks further taps meanwhile.
     */
    private void checkLogin(final String email, final String password) {


        final Dialog progressDialog = showProgressDialog(this, "Please wait...");

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Closed before the reply is examined, so every outcome below leaves the dialog
                // gone.
                progressDialog.dismiss();
                // Only an empty body or the exact text "Invalid Login" counts as refusal; any
                // other text, an HTML error page included, goes on to JSON parsing and fails there
                // instead.
                if (response.length() > 0 && !response.toString().equals("Invalid Login")) {
                    try {
                        JSONArray records = new JSONArray(response);
                        // All stay null until a record is read; each loop pass overwrites them, so
                        // with several records the values of the last one are stored.
                        String CATEGORY = null;
                        String POLICY_NO = null;
                        String FOLIO_NO = null;
                        String EMAIL_ID = null;
                        String MAT_LIMIT = null;
                        String HOSPITAL_LIMIT = null;
                        String CARD_NO = null;
                        String EXP_DATE = null;
                        String CNIC = null;
                        String Adress = null;
                        String Mob = null;
                        String USER_NAME = null;
                        String H_CL_NAME = null;
                        String H_CARD_NO = null;
                        String DOB_DATE = null;
                        String HLTH_PLAN = null;
                        String ROOM_RENT = null;
                        String MAT_CASERIA = null;


                        // looping through all user records
                        for (int i = 0; i < records.length(); i++) {
                            try {

                                JSONObject c = records.getJSONObject(i);
                                //////////////////////////// Category  Code //////////////////////////////////////////
                                if (c.getString("CAT_CODE").equals("")) {
                                    CATEGORY = "NA";
                                } else {
                                    CATEGORY = c.getString("CAT_CODE");
                                }

                                //////////////////////////// Policy Number //////////////////////////////////////////
                                if (c.getString("POLICY_NO").equals("")) {
                                    POLICY_NO = "NA";
                                } else {
                                    POLICY_NO = c.getString("POLICY_NO");
                                }
                                //////////////////////////// Folio Number //////////////////////////////////////////
                                if (c.getString("FOLIO_NO").equals("")) {
                                    FOLIO_NO = "NA";
                                } else {
                                    FOLIO_NO = c.getString("FOLIO_NO");
                                }
                                //////////////////////////// Email ID //////////////////////////////////////////
                                if (c.getString("EMIL_ID").equals("")) {
                                    EMAIL_ID = "NA";
                                } else {
                                    EMAIL_ID = c.getString("EMIL_ID");
                                }
                                //////////////////////////// Materity Limit //////////////////////////////////////////
                                if (c.getString("MAT_LIMIT").equals("")) {
                                    MAT_LIMIT = "NA";
                                } else {
                                    MAT_LIMIT = c.getString("MAT_LIMIT");
                                }
                                //////////////////////////// Hospitalization Limit //////////////////////////////////////////
                                if (c.getString("HOSP_LIMIT").equals("")) {
                                    HOSPITAL_LIMIT = "NA";
                                } else {
                                    HOSPITAL_LIMIT = c.getString("HOSP_LIMIT");
                                }
                                //////////////////////////// Card Expiry Date //////////////////////////////////////////
                                if (c.getString("EXP_DATE").equals("")) {
                                    EXP_DATE = "NA";
                                } else {
                                    EXP_DATE = c.getString("EXP_DATE");
                                }
                                //////////////////////////// CNIC //////////////////////////////////////////
                                if (c.getString("CNIC").equals("")) {
                                    CNIC = "NA";
                                } else {
                                    CNIC = c.getString("CNIC");
                                }
                                //////////////////////////// User Name //////////////////////////////////////////
                                if (c.getString("USER_NAME").equals("")) {
                                    USER_NAME = "NA";
                                } else {
                                    USER_NAME = c.getString("USER_NAME");
                                }
                                //////////////////////////// Card Number //////////////////////////////////////////
                                if (c.getString("USER_ID").equals("")) {
                                    CARD_NO = "NA";
                                } else {
                                    CARD_NO = c.getString("USER_ID");
                                }
                                //////////////////////////// Mobile Number //////////////////////////////////////////
                                if (c.getString("MOBILE").equals("")) {
                                    Mob = "NA";
                                } else {
                                    Mob = c.getString("MOBILE");
                                }
                                //////////////////////////// Address //////////////////////////////////////////
                                if (c.getString("ADDRESS").equals("")) {
                                    Adress = "NA";
                                } else {
                                    Adress = c.getString("ADDRESS");
                                }
                                //////////////////////////// Employ Name //////////////////////////////////////////
                                if (c.getString("H_CL_NAME").equals("")) {
                                    H_CL_NAME = "NA";
                                } else {
                                    H_CL_NAME = c.getString("H_CL_NAME");
                                }
                                //////////////////////////// Employ Card Number //////////////////////////////////////////
                                if (c.getString("H_CARD_NO").equals("")) {
                                    H_CARD_NO = "NA";
                                } else {
                                    H_CARD_NO = c.getString("H_CARD_NO");
                                }
                                //////////////////////////// Date Of Birth //////////////////////////////////////////
                                if (c.getString("DOB_DATE").equals("")) {
                                    DOB_DATE = "NA";
                                } else {
                                    DOB_DATE = c.getString("DOB_DATE");
                                }
                                //////////////////////////// Health Plan //////////////////////////////////////////
                                if (c.getString("HLTH_PLAN").equals("")) {
                                    HLTH_PLAN = "NA";
                                } else {
                                    HLTH_PLAN = c.getString("HLTH_PLAN");
                                }
                                //////////////////////////// Room Rent //////////////////////////////////////////
                                if (c.getString("ROOM_RENT").equals("")) {
                                    ROOM_RENT = "NA";
                                } else {
                                    ROOM_RENT = c.getString("ROOM_RENT");
                                }
                                //////////////////////////// Maternity+Caseria //////////////////////////////////////////
                                if (c.getString("MAT_CASERIA").equals("")) {
                                    MAT_CASERIA = "NA";
                                } else {
                                    MAT_CASERIA = c.getString("MAT_CASERIA");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                throw e; // a record that lacks a field logs nobody in
                            }
                        }
                        // Reached only when every record parsed, because any record error is
                        // rethrown to the outer catch before this point.
                        SharedPreferences.Editor editor = shareData.edit();
                        editor.putString("CATEGORY", CATEGORY);
                        editor.putString("POLICY_NO", POLICY_NO);
                        editor.putString("FOLIO_NO", FOLIO_NO);
                        editor.putString("EMAIL_ID", EMAIL_ID);
                        editor.putString("MAT_LIMIT", MAT_LIMIT);
                        editor.putString("HOSPITAL_LIMIT", HOSPITAL_LIMIT);
                        editor.putString("CARD_NO", CARD_NO);
                        editor.putString("EXP_DATE", EXP_DATE);
                        editor.putString("CNIC", CNIC);
                        editor.putString("ADDRESS", Adress);
                        editor.putString("MOBILE", Mob);
                        editor.putString("USER_NAME", USER_NAME);
                        editor.putString("H_CL_NAME", H_CL_NAME);
                        editor.putString("H_CARD_NO", H_CARD_NO);
                        editor.putString("DOB_DATE", DOB_DATE);
                        editor.putString("HLTH_PLAN", HLTH_PLAN);
                        editor.putString("ROOM_RENT", ROOM_RENT);
                        editor.putString("MAT_CASERIA", MAT_CASERIA);

                        // commit writes synchronously, so the values are on disk before
                        // MainActivity starts and reads them.
                        editor.commit();

                        Intent i = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(i);
                        // Finishing removes the login screen from the back stack, so back from
                        // MainActivity does not return here.
                        finish();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ServerReply.reportUnreadable(getApplicationContext());
                    }
                } else {

                    // Refused logins show this toast and leave the fields as entered for another
                    // try.
                    String errcode = "Not match..";
                    Toast.makeText(getApplicationContext(),
                            errcode, Toast.LENGTH_LONG)
                            .show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Two toasts are queued: the Volley error's own message, then the generic network
                // text.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                String errcode = "Network error ..";
                Toast.makeText(getApplicationContext(),
                        errcode, Toast.LENGTH_LONG)
                        .show();
                // Closed after the toasts are shown, so the login screen is usable again for a
                // retry.
                progressDialog.dismiss();

            }
        }) {

            /**
             * Passing the login form parameters
             */
            @Override
            protected Map<String, String> getParams()
            {
                // Volley form-encodes this map as the POST body; it is read when the request is
                // sent, not when it is built.
                Map<String, String> params = new HashMap<String, String>();
                // Trimming here means leading or trailing spaces typed in either field never reach
                // the server.
                String login_id = email.trim();
                String pass = password.trim();
                params.put("login_id", login_id);
                params.put("login_pass", pass);

                return params;
            }
        };

        // Adding request to request queue
        requestQueue.add(strReq);

    }

    private Dialog showProgressDialog(Context context, String message) {
        // The layout has to contain messageText or setText below throws; the dialog is shown
        // before being returned, so callers only dismiss it.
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
        // Stops the queue created in onCreate so a login still pending is not dispatched once the
        // screen is destroyed.
        requestQueue.stop(); // its dispatcher threads end with the screen
    }
}
