/*
 * Hosts MainFragment in the viewpager container. It also reads the launch counter that
 * SplashActivity raises before opening this screen. A stored value above 1 shows ViewDialog and
 * sets the counter back to 1.
 */
package hd.wallsinc.livewallpaper.mechanical;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jalbevik.base.component.BaseActivity;

import hd.wallsinc.livewallpaper.mechanical.adapter.ViewDialog;
import hd.wallsinc.livewallpaper.mechanical.fragment.MainFragment;

public class MainActivity extends BaseActivity {
    private FrameLayout viewPager;
    private int checkrate = 1;

    private SharedPreferences pre;
    private SharedPreferences.Editor editor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        viewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        pre = getSharedPreferences(Constant.SHAREPREFERENCES, MODE_PRIVATE);
        checkrate = checkRate();
        // Trace: on the first launch the splash turns 0 into 1, so nothing shows. On the next
        // launch it turns 1 into 2, the dialog shows and the value goes back to 1, so every later
        // launch shows it again.
        if (checkrate > 1) {
            ViewDialog alert = new ViewDialog();
            alert.showDialog(MainActivity.this);
            updateRateApp(1);
        }
    }

    @Override
    protected void onCreateFinish(@Nullable Bundle savedInstanceState) {
        replaceFragment(R.id.viewpager, new MainFragment(), false);
    }

    public int checkRate() {
        // The default of 1 equals the reset value, so a missing key never shows the dialog.
        return pre.getInt(Constant.KEY_RATE, 1);
    }

    public void updateRateApp(int rate) {
        editor = pre.edit();
        editor.putInt(Constant.KEY_RATE, rate);
        editor.commit();
    }
}
