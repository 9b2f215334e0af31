/*
 * Builds the home screen inside MainActivity. It holds a side drawer with rate, share and about
 * entries, a rate button, and a button that opens the system live-wallpaper chooser. It also shows
 * a three-column grid of fourteen wallpaper apps in a shuffled order, plus Unity banner ads.
 * initView looks up the views and starts the ad SDK. initData wires the click handlers, fills the
 * app list through getListApp and createApp, and then attaches the grid adapter. The SDK reports
 * readiness through this fragment's listener methods, which load a bottom banner into the
 * activity's bannerAdLayout. onResume loads the banner again, and onDestroyView detaches the
 * listeners.
 */
package hd.wallsinc.livewallpaper.mechanical.fragment;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalbevik.base.android.BaseButton;
import com.jalbevik.base.component.BaseFragment;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;
import com.unity3d.services.core.misc.Utilities;
import com.unity3d.services.core.webview.WebView;

import hd.wallsinc.livewallpaper.mechanical.AboutDisclaimeActivity;
import hd.wallsinc.livewallpaper.mechanical.R;
import hd.wallsinc.livewallpaper.mechanical.UtilsApp;
import hd.wallsinc.livewallpaper.mechanical.VideoLiveWallPaper;
import hd.wallsinc.livewallpaper.mechanical.adapter.HomeAdapter;
import hd.wallsinc.livewallpaper.mechanical.model.HDWallsInc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainFragment extends BaseFragment implements IUnityAdsListener, IUnityBannerListener {

    private Button btnLive, btnRateApp;
    private ViewPager mViewPager;
    private LinearLayout lilRate, lilShare, lilAbout;
    private DrawerLayout mDrawerLayout;
    private LinearLayout mLeftMenu;
    private BaseButton buttonShowMenu;

    private RecyclerView recyclerHome;
    /**
     * Fixed catalogue in id order. Only getListApp and createApp touch it, and it is never shown
     * directly.
     */
    private List<HDWallsInc> listHDWallsInc = new ArrayList<>();
    /**
     * Shuffled copy that the grid shows. HomeAdapter holds this same list object, so it must be
     * filled before setAdapter or be followed by a change notification.
     */
    private List<HDWallsInc> listHDWallsIncRanDom = new ArrayList<>();
    private HomeAdapter homeAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View rootView) {
        mViewPager = rootView.findViewById(R.id.viewpager);
        mDrawerLayout = rootView.findViewById(R.id.drawer_layout_fragment);
        mLeftMenu = rootView.findViewById(R.id.side_bar);
        buttonShowMenu = rootView.findViewById(R.id.btnLeftMenu);
        lilRate = rootView.findViewById(R.id.lil2);
        lilShare = rootView.findViewById(R.id.lil3);
        lilAbout = rootView.findViewById(R.id.lil4);
        recyclerHome = rootView.findViewById(R.id.recyclerHome);
        btnLive = rootView.findViewById(R.id.btnLive);
        btnRateApp = rootView.findViewById(R.id.btnRateApp);

        WebView.setWebContentsDebuggingEnabled(true);
        // Registers for ad callbacks so that onUnityAdsReady can load the banner. loadADS then
        // starts the SDK.
        UnityAds.addListener(this);
        loadADS();
    }

    @Override
    protected void initData() {
        buttonShowMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLeftMenu();
            }
        });
        lilRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsApp.goToApp(getActivity());
            }
        });
        lilShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsApp.shareLinkGP(getActivity());
            }
        });
        lilAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAbout = new Intent(getContext(), AboutDisclaimeActivity.class);
                startActivity(intentAbout);
            }
        });
        // Fills the shuffled list before the adapter is created below, so the grid has its 14
        // items on first layout without any notify call.
        getListApp();
        btnRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsApp.goToApp(getContext());
            }
        });
        btnLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interstitial and the chooser start in the same click. The chooser does not
                // wait for the ad to close, since onUnityAdsFinish does nothing.
                UnityAds.show(getActivity(), UtilsApp.INTERSTITIAL_ADS);
                // ACTION_CHANGE_LIVE_WALLPAPER and its component extra need API 16, so older
                // devices get only the ad and no chooser.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getContext(),
                            VideoLiveWallPaper.class));
                    // The file name is stored before startActivity. IntentLink commits
                    // synchronously, so the value is written by the time the chooser opens.
                    IntentLink("video.mp4");
                    startActivity(intent);
                }
            }
        });
        homeAdapter = new HomeAdapter(listHDWallsIncRanDom, getContext());
        recyclerHome.setAdapter(homeAdapter);
        recyclerHome.setHasFixedSize(true);
        // Three items per row, so the 14 icons take five rows, with the last row holding two.
        recyclerHome.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    protected void onViewCreatedFinish() {

    }

    /**
     * Called by the menu button. mLeftMenu must be a drawer child of mDrawerLayout, or
     * isDrawerOpen and openDrawer reject it.
     */
    private void showLeftMenu() {
        if (mDrawerLayout.isDrawerOpen(mLeftMenu)) {
            mDrawerLayout.closeDrawer(mLeftMenu);
        } else {
            mDrawerLayout.openDrawer(mLeftMenu);
        }
    }

    public void getListApp() {
        // Ids are added in order 1 to 14, so position i holds id i + 1. createApp depends on this.
        listHDWallsInc.clear();
        HDWallsInc app1 = new HDWallsInc(1, "HD", R.drawable.icon_4k, "hd.wallsinc.hdwallpapers");
        HDWallsInc app2 = new HDWallsInc(2, "HD", R.drawable.icon_anime, "hd.wallsinc.parallax.animelivewallpaper");
        HDWallsInc app3 = new HDWallsInc(3, "HD", R.drawable.icon_car, "hd.wallsinc.carlivewallpapers");
        HDWallsInc app4 = new HDWallsInc(4, "HD", R.drawable.icon_cute, "hd.wallsinc.cutelauralivewallpaper");
        HDWallsInc app5 = new HDWallsInc(5, "HD", R.drawable.icon_flower, "hd.wallsinc.flowerlivewallpaper");
        HDWallsInc app6 = new HDWallsInc(6, "HD", R.drawable.icon_space, "hd.wallsinc.parallax.spacelivewallpaper");
        HDWallsInc app7 = new HDWallsInc(7, "HD", R.drawable.icon_husky, "hd.wallsinc.huskylivewallpaper");
        HDWallsInc app8 = new HDWallsInc(8, "HD", R.drawable.ic_autumn, "hd.wallsinc.livewallpaper.water");
        HDWallsInc app9 = new HDWallsInc(9, "HD", R.drawable.ic_eletricity, "hd.wallsinc.livewallpaper.electricity");
        HDWallsInc app10 = new HDWallsInc(10, "HD", R.drawable.ic_phone, "hd.wallsinc.livewallpaper.iphone");
        HDWallsInc app11 = new HDWallsInc(11, "HD", R.drawable.ic_rain, "hd.wallsinc.livewallpaper.rain");
        HDWallsInc app12 = new HDWallsInc(12, "HD", R.drawable.ic_rose, "hd.wallsinc.livewallpaper.rosepetals");
        HDWallsInc app13 = new HDWallsInc(13, "HD", R.drawable.ic_stone, "hd.wallsinc.livewallpaper.water.stones");
        HDWallsInc app14 = new HDWallsInc(14, "HD", R.drawable.ic_fish, "hd.wallsinc.livewallpaper.water.fish");
        listHDWallsInc.add(app1);
        listHDWallsInc.add(app2);
        listHDWallsInc.add(app3);
        listHDWallsInc.add(app4);
        listHDWallsInc.add(app5);
        listHDWallsInc.add(app6);
        listHDWallsInc.add(app7);
        listHDWallsInc.add(app8);
        listHDWallsInc.add(app9);
        listHDWallsInc.add(app10);
        listHDWallsInc.add(app11);
        listHDWallsInc.add(app12);
        listHDWallsInc.add(app13);
        listHDWallsInc.add(app14);
        // Must run after all 14 adds, since createApp reads positions up to 13.
        createApp();
    }

    /**
     * Leaves the LinkLive preference file with only the linkVideo entry. clear drops every other
     * key in the same edit, and commit writes before it returns.
     */
    public void IntentLink(String link) {
        SharedPreferences preferences = getContext().getSharedPreferences("LinkLive", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.putString("linkVideo", link);
        editor.commit();
    }

    /**
     * Fills listHDWallsIncRanDom with the catalogue in one of 13 fixed orders picked at random.
     * Every value in the tables is an id from 1 to 14, and subtracting 1 turns it into a list
     * position. For example, array0 starts 1, 9, so the grid opens with position 0 (id 1) and then
     * position 8 (id 9).
     */
    public void createApp() {
        int[] array0 = new int[]{1, 9, 7, 11, 13, 5, 3, 4, 10, 12, 6, 2, 8, 14};
        int[] array1 = new int[]{14, 1, 13, 3, 2, 5, 7, 4, 9, 6, 8, 11, 10, 12};
        int[] array2 = new int[]{12, 14, 10, 7, 11, 13, 9, 4, 5, 3, 1, 2, 6, 8};
        int[] array3 = new int[]{8, 9, 12, 14, 10, 11, 6, 7, 5, 4, 13, 3, 2, 1};
        int[] array4 = new int[]{10, 12, 6, 11, 14, 5, 4, 1, 2, 13, 3, 8, 9, 7};
        int[] array5 = new int[]{1, 7, 8, 9, 12, 10, 14, 5, 6, 4, 11, 3, 13, 2};
        int[] array6 = new int[]{1, 12, 8, 10, 7, 3, 2, 14, 6, 11, 5, 4, 9, 13};
        int[] array7 = new int[]{1, 2, 13, 8, 4, 6, 9, 12, 14, 7, 5, 11, 3, 10};
        int[] array8 = new int[]{1, 8, 12, 2, 13, 6, 4, 10, 7, 14, 3, 11, 5, 9};
        int[] array9 = new int[]{4, 5, 13, 6, 2, 10, 1, 12, 7, 8, 14, 11, 3, 9};
        int[] array10 = new int[]{12, 7, 8, 13, 6, 1, 10, 5, 9, 4, 11, 14, 3, 2};
        int[] array11 = new int[]{3, 9, 12, 14, 10, 11, 13, 1, 7, 5, 4, 8, 2, 6};
        int[] array12 = new int[]{12, 5, 8, 9, 14, 1, 10, 7, 13, 4, 6, 11, 3, 2};
        Random rd = new Random();
        // nextInt(14) yields 0 to 13, but there are 13 tables. Values 0 to 11 pick the table of
        // the same number, while 12 and 13 both fall to the else branch. So array12 comes up with
        // chance 2/14 and each other table with 1/14.
        int luckyAnswer = rd.nextInt(listHDWallsInc.size());
        if (luckyAnswer == 0) {
            // Each loop copies exactly 14 entries, so the catalogue must hold at least 14 items or
            // get throws IndexOutOfBoundsException.
            for (int i = 0; i < 14; i++) {
                listHDWallsIncRanDom.add(listHDWallsInc.get(array0[i] - 1));
            }
        } else if (luckyAnswer == 1) {
            for (int i = 0; i < 14; i++) {
                listHDWallsIncRanDom.add(listHDWallsInc.get(array1[i] - 1));
            }
        } else if (luckyAnswer == 2) {
            for (int i = 0; i < 14; i++) {
                listHDWallsIncRanDom.add(listHDWallsInc.get(array2[i] - 1));
            }
        } else if (luckyAnswer == 3) {
            for (int i = 0; i < 14; i++) {
                listHDWallsIncRanDom.add(listHDWallsInc.get(array3[i] - 1));
            }
        } else if (luckyAnswer == 4) {
            for (int i = 0; i < 14; i++) {
                listHDWallsIncRanDom.add(listHDWallsInc.get(array4[i] - 1));
            }
        } else if (luckyAnswer == 5) {
            for (int i = 0; i < 14; i++) {
                listHDWallsIncRanDom.add(listHDWallsInc.get(array5[i] - 1));
            }
        } else if (luckyAnswer == 6) {
            for (int i = 0; i < 14; i++) {
                listHDWallsIncRanDom.add(listHDWallsInc.get(array6[i] - 1));
            }
        } else if (luckyAnswer == 7) {
            for (int i = 0; i < 14; i++) {
                listHDWallsIncRanDom.add(listHDWallsInc.get(array7[i] - 1));
            }
        } else if (luckyAnswer == 8) {
            for (int i = 0; i < 14; i++) {
                listHDWallsIncRanDom.add(listHDWallsInc.get(array8[i] - 1));
            }
        } else if (luckyAnswer == 9) {
            for (int i = 0; i < 14; i++) {
                listHDWallsIncRanDom.add(listHDWallsInc.get(array9[i] - 1));
            }
        } else if (luckyAnswer == 10) {
            for (int i = 0; i < 14; i++) {
                listHDWallsIncRanDom.add(listHDWallsInc.get(array10[i] - 1));
            }
        } else if (luckyAnswer == 11) {
            for (int i = 0; i < 14; i++) {
                listHDWallsIncRanDom.add(listHDWallsInc.get(array11[i] - 1));
            }
        } else {
            for (int i = 0; i < 14; i++) {
                listHDWallsIncRanDom.add(listHDWallsInc.get(array12[i] - 1));
            }
        }
    }

    @Override
    public void onUnityAdsReady(String s) {
        // Runs showads on the main thread, where banner loading and view changes belong, whatever
        // thread delivered the callback.
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showads();
            }
        });
    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    /**
     * Puts the loaded banner view into the activity's bannerAdLayout. Removing it first keeps a
     * view that is already in that layout from being added again, which addView would reject.
     */
    @Override
    public void onUnityBannerLoaded(String s, View view) {
        ((ViewGroup) getActivity().findViewById(R.id.bannerAdLayout)).removeView(view);
        ((ViewGroup) getActivity().findViewById(R.id.bannerAdLayout)).addView(view);
    }

    @Override
    public void onUnityBannerUnloaded(String s) {

    }

    @Override
    public void onUnityBannerShow(String s) {

    }

    @Override
    public void onUnityBannerClick(String s) {

    }

    @Override
    public void onUnityBannerHide(String s) {

    }

    @Override
    public void onUnityBannerError(String s) {

    }


    /**
     * Initializes Unity Ads with the app's game id and mode flag. The initialization callbacks do
     * nothing, so readiness is seen only through onUnityAdsReady.
     */
    public void loadADS() {
        UnityAds.addListener(this);
        UnityAds.initialize(getContext(), UtilsApp.GAME_ID, UtilsApp.MODEL_ADS, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {

            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

            }
        });
    }

    /**
     * Called from both onUnityAdsReady and onResume, so it destroys any current banner first.
     * Position and listener are set before loadBanner so that this fragment's onUnityBannerLoaded
     * receives the new view.
     */
    private void showads() {
        UnityBanners.destroy();
        UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
        UnityBanners.setBannerListener(this);
        UnityBanners.loadBanner(getActivity(), UtilsApp.BANNER_ADS);
    }

    @Override
    public void onDestroyView() {
        // The SDK is static, so it must not keep calling a left fragment.
        UnityAds.removeListener(this);
        UnityBanners.setBannerListener(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Loads the banner again each time the fragment resumes, not only when the SDK reports an
        // ad ready.
        showads();
        super.onResume();
    }
}
