/*
 * Shows the contact details. Tapping the phone number opens the dialer with whatever text that
 * view shows, and both the back arrow and system back start MainActivity and then finish this
 * screen.
 */
package pk.com.nortavan.health;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Contact_us extends AppCompatActivity {
    ImageButton btbackArrow;
    TextView phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        btbackArrow = findViewById(R.id.backArrow);
        btbackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        phone = findViewById(R.id.phone);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = phone.getText().toString();
                // ACTION_DIAL only fills in the dialer, so no call permission is needed; dashes in
                // the shown number are passed through unchanged.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                startActivity(dialIntent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back starts a fresh MainActivity rather than returning to whatever was below, and finish
        // removes this screen from the stack.
        Intent intent = new Intent(Contact_us.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
