// Stand-in for the Unity Ads SDK (com.unity3d.ads), which can't be had here. initialize with a
// game id makes the placement last asked for through isReady ready, reported on the main looper
// to the listener given; an empty game id reports an error instead. show logs one line naming
// the placement and reports start and finish COMPLETED; the placement is then used up.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final Set<String> ready = new HashSet<String>();
    private static final Map<String, IUnityAdsListener> listeners = new HashMap<String, IUnityAdsListener>();
    private static String askedPlacement = "";

    public static boolean isReady(String placementId) {
        askedPlacement = placementId;
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, final String gameId, final IUnityAdsListener listener, boolean testMode) {
        final String placementId = askedPlacement;
        listeners.put(placementId, listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (gameId == null || gameId.isEmpty()) {
                    listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Invalid game id");
                } else {
                    ready.add(placementId);
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        IUnityAdsListener listener = listeners.get(placementId);
        if (listener == null) {
            return;
        }
        if (!ready.remove(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
            return;
        }
        Log.i("UnityAds", "ad shown: " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
