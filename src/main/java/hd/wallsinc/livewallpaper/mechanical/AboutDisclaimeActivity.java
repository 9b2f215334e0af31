/*
 * Shows the about layout and fills its version label by formatting the version string with the
 * build's version name.
 */
package hd.wallsinc.livewallpaper.mechanical;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutDisclaimeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView txtVersion = findViewById(R.id.txtVersion);
        txtVersion.setText(getString(R.string.version, BuildConfig.VERSION_NAME));
    }
}
