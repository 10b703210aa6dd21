package pk.com.nortavan.health;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER: replaced by its issue.
public class Claim_attachment extends AppCompatActivity {
}
