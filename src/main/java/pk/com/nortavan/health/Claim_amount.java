/*
 * Gathers the details of one claim and passes them to the attachment screen. The patient name and
 * relation arrive as intent extras and are shown beside today's date. Picking a loss type from the
 * drop-down sets claimCode by way of the parallel arrays item and item_code. The Next button
 * checks description, city, amount and loss type in that order. When all four are present, it
 * starts Claim_attachment with every value plus an order number built from the current time. Back,
 * the back arrow and the four known bottom navigation items each start another screen and finish
 * this one.
 */
package pk.com.nortavan.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import pk.com.nortavan.health.health.SelectPatient;

public class Claim_amount extends AppCompatActivity {
    RelativeLayout btbackArrow;
    ImageButton amountNext;
    TextView tv1, tv2, tv3;
    /**
     * "Empty" is a marker meaning no loss type has been picked yet; the Next button will not
     * continue while claimCode still equals it.
     */
    String claimCode = "Empty";
    AutoCompleteTextView autoCompleteTextView;
    ArrayAdapter<String> adapterItems;


    /**
     * item and item_code are parallel arrays, so the name at index i maps to the code at the same
     * index: "DENTISARY" at index 3 gives "01-01-004". Both must keep the same length and order,
     * or a pick maps to the wrong code or runs past the end.
     */
    String[] item = {"MAT_NORMAL", "HOSP_EXP", "OUTPAT_SIGL", "DENTISARY", "DREAD_DISE", "MAT C-SEC", "OUTPAT_FAM", "OUTPAT_GRP", "SPECIAL_OPD", "KAP_ALL_COVERED", "SPECIAL_INVS"};
    String[] item_code = {"01-01-001", "01-01-002", "01-01-003", "01-01-004", "01-01-005", "01-01-006", "01-01-007", "01-01-008", "01-01-009", "01-01-010", "01-01-011"};

    /**
     * Back always opens SelectPatient rather than returning to whatever screen came before, and
     * finish drops this screen from the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SelectPatient.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_amount);

        btbackArrow = findViewById(R.id.backArrow);

        btbackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Claim_amount.this, SelectPatient.class);
                startActivity(intent);
                finish();
            }
        });
        BottomNavigationView bnv = findViewById(R.id.bottomNavigation);
        bnv.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.menu_home) {
                    Intent intent0 = new Intent(Claim_amount.this, MainActivity.class);
                    startActivity(intent0);
                    finish();
                } else if (id == R.id.menu_policy) {
                    Intent intent = new Intent(Claim_amount.this, Faq.class);
                    startActivity(intent);
                    finish();
                } else if (id == R.id.menu_offer) {
                    Intent intent1 = new Intent(Claim_amount.this, Profile.class);
                    startActivity(intent1);
                    finish();
                } else if (id == R.id.menu_history) {
                    Intent intent4 = new Intent(Claim_amount.this, Ecard.class);
                    startActivity(intent4);
                    finish();
                }
                // True marks the tapped item as selected even when its id matches none of the
                // branches, in which case nothing is started.
                return true;
            }
        });
        tv1 = findViewById(R.id.claimName);
        tv1.setText(getIntent().getStringExtra("name"));

        String currentTime;
        // Gives a two-digit day, a two-digit month and a four-digit year joined by dashes. The
        // same string is later sent as intimationDate, so it records when this screen was created,
        // not when Next was pressed.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        currentTime = sdf.format(new Date());
        tv2 = findViewById(R.id.claimDate);
        tv2.setText(currentTime);

        tv3 = findViewById(R.id.relation);
        tv3.setText(getIntent().getStringExtra("relation"));

        amountNext = findViewById(R.id.amountNext);
        // For Loss type
        autoCompleteTextView = findViewById(R.id.auto_complete_textview);
        adapterItems = new ArrayAdapter<String>(this, R.layout.list_item, item);
        autoCompleteTextView.setAdapter(adapterItems);
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String picked = parent.getItemAtPosition(position).toString();
                // The position counts in the list as typing has filtered it, so the code is found by the picked text.
                claimCode = item_code[Arrays.asList(item).indexOf(picked)];
            }
        });


        amountNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText cldes = findViewById(R.id.cldes);
                EditText edCity = findViewById(R.id.edCity);
                EditText edRs = findViewById(R.id.edRs);

                // isEmpty only rejects zero-length text, so a field holding just spaces passes the
                // checks below.
                String desc = String.valueOf(cldes.getText());
                String city = String.valueOf(edCity.getText());
                String anount = String.valueOf(edRs.getText());

                // Only the first missing value is reported; the user must fix it and press Next
                // again to learn about the next one.
                if (desc.isEmpty()) {
                    Toast.makeText(Claim_amount.this, "Description is required. ", Toast.LENGTH_LONG).show();
                } else if (city.isEmpty()) {
                    Toast.makeText(Claim_amount.this, "City is required. ", Toast.LENGTH_LONG).show();
                } else if (anount.isEmpty()) {
                    Toast.makeText(Claim_amount.this, "Amount is required. ", Toast.LENGTH_LONG).show();
                } else if (claimCode.equals("Empty")) {
                    Toast.makeText(Claim_amount.this, "Loss type is required. ", Toast.LENGTH_LONG).show();
                } else {

                    // The order number is "ASIC" followed by the milliseconds since the epoch:
                    // 1700000000000 gives "ASIC1700000000000". A new one is made on every press of
                    // Next that passes the checks.
                    long currentTimeMillis = System.currentTimeMillis();
                    String tsLong = "ASIC" + currentTimeMillis;
                    Intent intent = new Intent(Claim_amount.this, Claim_attachment.class);
                    intent.putExtra("patient", getIntent().getStringExtra("name"));
                    intent.putExtra("relation", getIntent().getStringExtra("relation"));
                    intent.putExtra("intimationDate", currentTime);
                    intent.putExtra("des", desc);
                    intent.putExtra("city", city);
                    intent.putExtra("amnt", anount);
                    intent.putExtra("cl_type", claimCode);
                    intent.putExtra("ORDERNO", tsLong);
                    // Unlike the navigation paths, this screen is not finished here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Whenever a view has focus, any touch on the window hides the soft keyboard. The event is
     * then dispatched as usual and its result returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        }
        return super.dispatchTouchEvent(ev);
    }

}
