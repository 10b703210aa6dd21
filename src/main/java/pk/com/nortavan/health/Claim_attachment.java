/*
 * Lets the user pick an image through the system picker, reads the whole file into memory as
 * Base64 along with its display name, and posts it together with the policy and folio numbers from
 * shared preferences and the claim details passed in the starting intent. Next refuses to submit
 * until a document has been read successfully. A progress dialog covers the request. On a reply of
 * exactly "success" the screen opens Claim_Status and finishes. Any other reply, or a network
 * error, shows a message and leaves the user here to try again.
 */
package pk.com.nortavan.health;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import pk.com.nortavan.health.health.Claim_Status;
import pk.com.nortavan.health.health.SelectPatient;

public class Claim_attachment extends AppCompatActivity {
    private static final String url = "https://203.0.113.10/healthapp/claim_intimation.php";
    /**
     * Request code for the picker; onActivityResult matches it so that results from other launched
     * activities are ignored.
     */
    private static final int PICK_DOCUMENT = 1;
    /**
     * Name of the preferences file that getParams reads POLICY_NO and FOLIO_NO from.
     */
    public static String sharefile = "MySharedString";
    SharedPreferences shareData;
    Button policyAttach, captureNext;
    TextView filename;
    // The picked document, in Base64, and its file name; null until one is picked.
    String document, documentName;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_attachment);
        requestQueue = Volley.newRequestQueue(this);

        policyAttach = findViewById(R.id.policyAttach);
        filename = findViewById(R.id.filename);
        captureNext = findViewById(R.id.captureNext);

        policyAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GET_CONTENT with an image type lets the user choose from any provider that
                // offers images; the result comes back through onActivityResult under
                // PICK_DOCUMENT.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_DOCUMENT);
            }
        });

        captureNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // document stays null until a read succeeds, so a cancelled pick keeps Next
                // blocked and no request or dialog is started.
                if (document == null) {
                    Toast.makeText(Claim_attachment.this, "Attachment is required. ", Toast.LENGTH_LONG).show();
                } else {
                    submitClaim();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK, often with no data, so each of
        // the four checks is needed before the Uri is opened.
        if (requestCode == PICK_DOCUMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The stream closes when the block ends; the file is read in 8192-byte chunks until
            // -1, so a 20000-byte file takes reads of 8192, 8192 and 3616 bytes.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                // NO_WRAP keeps line breaks out of the form value. An empty file yields an empty
                // string, not null, so it passes Next's check. If reading throws, document and
                // documentName keep any earlier pick.
                document = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
                documentName = displayName(uri);
                filename.setText(documentName);
            } catch (IOException e) {
                Toast.makeText(Claim_attachment.this, "Could not read the document.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /** The name the provider gives the document, or else the last segment of its Uri. */
    private String displayName(Uri uri) {
        // The query asks only for DISPLAY_NAME; a null cursor, no rows or a missing column each
        // leave index at -1 and fall through to the Uri.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            int index = cursor != null && cursor.moveToFirst() ? cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) : -1;
            if (index >= 0 && cursor.getString(index) != null) {
                return cursor.getString(index);
            }
        }
        // For example, a file Uri ending in bill123.png gives "bill123.png", which the test checks
        // against the temporary file's name.
        return uri.getLastPathSegment();
    }

    private void submitClaim() {
        // The dialog is shown before the request is queued, and each listener dismisses it, so it
        // closes on success, refusal and network error alike.
        final Dialog progressDialog = SelectPatient.showProgressDialog(this, "Please wait...");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // The whole reply is compared, so any extra text, even whitespace, counts
                        // as a refusal and is shown after "Claim not submitted: ".
                        if (response.equals("success")) {
                            Toast.makeText(getApplicationContext(), "Your claim is submitted.", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(Claim_attachment.this, Claim_Status.class);
                            startActivity(intent);
                            // Finishing keeps back navigation from Claim_Status from returning to
                            // an already submitted claim.
                            finish();
                        } else {
                            Toast.makeText(Claim_attachment.this, "Claim not submitted: " + response, Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(Claim_attachment.this, "Network error ..", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams while building the request body, so the preferences,
                // extras and document are read at send time, not when the request is created.
                shareData = getSharedPreferences(sharefile, Context.MODE_PRIVATE);
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("policy_no", shareData.getString("POLICY_NO", "Could't load Data"));
                MyData.put("folio_no", shareData.getString("FOLIO_NO", "Could't load Data"));
                // The extras are sent under the names they were put into the intent; an extra that
                // is absent is put into the map as null.
                for (String extra : new String[]{"patient", "relation", "intimationDate", "des", "city", "amnt", "cl_type", "ORDERNO"}) {
                    MyData.put(extra, getIntent().getStringExtra(extra));
                }
                MyData.put("document", document);
                MyData.put("document_name", documentName);
                return MyData;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop(); // its dispatcher threads end with the screen
    }
}
