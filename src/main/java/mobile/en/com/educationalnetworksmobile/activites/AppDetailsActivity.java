/*
 * Shows an about screen with the app version, Android release and device model, and offers a store
 * link when the version checker reports a different version. onCreate sets up the toolbar's back
 * navigation and fills the text views, then starts a VersionChecker task. That task's
 * onPostExecute compares its result with the build's version name and shows or hides the update
 * button and message.
 */
package mobile.en.com.educationalnetworksmobile.activites;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import mobile.en.com.educationalnetworksmobile.BuildConfig;
import mobile.en.com.educationalnetworksmobile.R;
import mobile.en.com.educationalnetworksmobile.helpers.VersionChecker;

public class AppDetailsActivity extends BaseActivity {

    private TextView mtext_app_version;
    private TextView mtext_os_version;
    private TextView mtext_manufacturer;
    Button button_update;
    TextView mtext_message;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_details);

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar's up arrow acts the same as the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        mtext_app_version = findViewById(R.id.text_app_version);
        mtext_os_version = findViewById(R.id.text_os_version);
        mtext_manufacturer = findViewById(R.id.text_manufacturer);
        button_update =  findViewById(R.id.button_update);
        mtext_message = findViewById(R.id.text_message);

        mtext_os_version.setText(Build.VERSION.RELEASE);

        String version = BuildConfig.VERSION_NAME;
        // Only the part before the first "-" is displayed, so "3.0.10.020222-chaveztpa" appears as
        // "3.0.10.020222".
        String[] version_info = version.split("-");
        version = version_info[0];
        mtext_app_version.setText(version);
        mtext_manufacturer.setText(Build.MODEL);

         final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object

        new VersionChecker() {
            @Override
            protected void onPostExecute(String version_installed) {
                // A null result hides the update controls. Otherwise the result is compared,
                // ignoring case, with the full build version name including its suffix, with only
                // "-debug" removed. Any mismatch shows the button, not just a higher version.
                if(version_installed != null && !version_installed.equalsIgnoreCase(BuildConfig.VERSION_NAME.replace("-debug", ""))) {
                    button_update.setVisibility(View.VISIBLE);
                    mtext_message.setVisibility(View.VISIBLE);

                    button_update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The market scheme opens the store app. If no activity handles
                                // it, the catch falls back to the store web page for the same
                                // package id.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    });
                } else {
                    button_update.setVisibility(View.GONE);
                    mtext_message.setVisibility(View.GONE);
                }
            }
        }.execute();

    }

}
