/*
 * Shows a full-screen splash with a slide-in animation and counts the launch in shared
 * preferences. After about three seconds a background thread finishes the splash and opens
 * MainActivity without a transition animation.
 */
package hd.wallsinc.livewallpaper.mechanical;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    private Animation frombottom;
    private LinearLayout textsplash;
    private Thread mThread;
    private int rate = 0;

    private SharedPreferences pre;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags and the no-title feature come before setContentView, because requesting
        // a window feature after content is set throws.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        //Init data
        pre = getSharedPreferences(Constant.SHAREPREFERENCES, MODE_PRIVATE);
        // One editor is kept for the whole activity and reused by updateRate.
        editor = pre.edit();
        // Must run before MainActivity starts, which treats a stored value above 1 as a repeat
        // launch.
        // A splash recreated after a rotation was already counted.
        if (savedInstanceState == null) {
            rate = checkRate();
            rate++;
            updateRate(rate);
        }

        frombottom = AnimationUtils.loadAnimation(this, R.anim.frombottom);
        textsplash = findViewById(R.id.textsplash);
        textsplash.startAnimation(frombottom);
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // 30 sleeps of 100 ms hold the splash for about 3 seconds. onDestroy interrupts
                // the wait, and then MainActivity is not opened.
                for (int i = 0; i < 3000; i += 100) {
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // finish runs before startActivity, so the splash leaves the back stack and Back
                // from MainActivity does not return here.
                finish();
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        };
        mThread.start();
    }

    @Override
    protected void onDestroy() {
        mThread.interrupt();
        super.onDestroy();
    }

    public void updateRate(int rate) {
        editor.putInt(Constant.KEY_RATE, rate);
        editor.commit();
    }

    public int checkRate() {
        // The default of 0 makes the first launch store 1, which is the value MainActivity treats
        // as no repeat.
        return pre.getInt(Constant.KEY_RATE, 0);
    }

}
