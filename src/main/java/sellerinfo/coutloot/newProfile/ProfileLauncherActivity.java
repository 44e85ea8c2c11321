/*
 * Hosts a single NewProfileFragment in the profile_container of an otherwise empty screen.
 */
package sellerinfo.coutloot.newProfile;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import sellerinfo.coutloot.R;

public class ProfileLauncherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_launcher);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container already holds before it adds the new
        // one.
        ft.replace(R.id.profile_container, new NewProfileFragment());

        ft.commit();
    }
}
