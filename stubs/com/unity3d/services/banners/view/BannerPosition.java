// Stand-in for the Unity Ads SDK (not served by any registry here): only what the app calls.
package com.unity3d.services.banners.view;

public enum BannerPosition { BOTTOM_CENTER }
