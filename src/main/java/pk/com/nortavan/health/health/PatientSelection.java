/*
 * Shows the patient-selection layout and nothing more: the activity only inflates
 * activity_patient_selection when it is created and keeps no state.
 */
package pk.com.nortavan.health.health;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import pk.com.nortavan.health.R;

public class PatientSelection extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_selection);
    }
}
