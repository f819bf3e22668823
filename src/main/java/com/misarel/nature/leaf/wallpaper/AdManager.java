/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook or Unity Ads, and keeps
 * per-day show and click counters in shared preferences. It picks the network by matching the name
 * from setNetwork against three type strings that init reads from preferences. loadAd shows its ad
 * through showLoadedAd as soon as it loads, while loadAdWithTag only loads into the Alt objects,
 * which isAdReady checks and showAd later displays. Either show path may first open the judgments
 * activity for a result, after which handleResult calls showPendingAd, and deferredShow picks the
 * primary or Alt ad. All state is static, so init and setNetwork must run before any load, and
 * each load overwrites the activity, tags and ad objects of the one before.
 */
package com.misarel.nature.leaf.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Holds only static members, and every method reads and writes the shared fields below, so calls
 * from different activities see and replace each other's state.
 */
public class AdManager {
    /**
     * Primary AdMob ad: loadAd creates it, and showPendingAd shows it when deferredShow is true.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Alt AdMob ad: loadAdWithTag creates it, isAdReady reports its loaded state, and
     * showPendingAd shows it when deferredShow is false.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitialAlt;
    /**
     * Facebook counterparts of the two AdMob ads, split the same way between loadAd and
     * loadAdWithTag; destroyAd calls destroy on both.
     */
    private static InterstitialAd fbInterstitial;
    private static InterstitialAd fbInterstitialAlt;

    private static AdRequest adRequest;
    /**
     * Lowercased name from setNetwork, compared with adMobType, fbType and unityType in that
     * order. It stays null until setNetwork runs, so before that the load, show and ready checks
     * throw inside their catch blocks.
     */
    private static String adNetwork;

    /**
     * Shared store, reassigned by most methods from the activity passed in and read later by the
     * listeners and by showPendingAd, which has no context parameter of its own.
     */
    private static SharedPreferences prefs;
    /**
     * Read once in init from preferences and defaulting to the empty string; errorSuffix is
     * appended to logged and toasted AdMob error codes.
     */
    private static String errorSuffix;
    private static String retryDefault;
    private static String fbType;
    private static String adMobType;
    private static String unityType;
    private static String empty;
    /**
     * Counts loadAd and loadAdWithTag calls since init; isAdReady returns false while it is zero.
     */
    private static int loadAttempts;

    public static String adSlot;
    /**
     * The name is lowercased but the type strings are compared as stored, so a type string with
     * capitals can never match.
     */
    public static void setNetwork(String name) {
        adNetwork = name.toLowerCase();
    }

    /**
     * Activity of the most recent load; showAd and isAdReady compare its local class name with the
     * caller's, and showPendingAd uses it for Unity shows.
     */
    private static Activity currentActivity;
    private static Context hostContext;
    /**
     * Request code for the judgments activity, parsed in init and matched in handleResult.
     */
    private static int adRequestCode;

    /**
     * Activity that called showAd; the judgments activity is started from it.
     */
    private static Activity resultActivity;
    /**
     * Application context saved by showAd and used for toasts in isAdReady and showPendingAd; it
     * stays null until showAd runs.
     */
    private static Context appContext;
    private static String dateSeparator;

    // true when the ad was loaded by loadAd, false when by loadAdWithTag
    private static boolean deferredShow;

    public static String adTag;
    public static String adTagAlt;

    public static String currentAdTag;

    /**
     * Unity game and placement ids parsed by loadAd from the network string; loadAdWithTag fills
     * the Alt pair below instead.
     */
    public static String unityGameId="";
    public static String unityPlacementId="";
    public static String unityGameIdAlt="";
    public static String unityPlacementIdAlt="";

    /**
     * The block runs only while fbType is still null, so later calls keep the cached values and do
     * not reset loadAttempts.
     */
    public static void init(Activity context){
        if(fbType==null){
            prefs = context.getSharedPreferences("taraprashad",Context.MODE_PRIVATE);
            loadAttempts=0;
            empty = "";
            errorSuffix = prefs.getString("cursed", empty);
            retryDefault = prefs.getString("vatican",empty);
            fbType = prefs.getString("alabhya",empty);
            adMobType = prefs.getString("maggie",empty);
            unityType = prefs.getString("enrichment", empty);
            // The value of preference "deviantart", or of "vatican" when that key is absent, must
            // parse as an int, or parseInt throws NumberFormatException to the caller.
            adRequestCode = Integer.parseInt(prefs.getString("deviantart",retryDefault));
            // java.sql.Date.toString prints yyyy-mm-dd, and removing this separator gives an
            // eight-digit day stamp used in every counter key, so the counter methods need init to
            // have run first.
            dateSeparator="-";

        }
    }
    /**
     * Returns today's show count for adTag, the counter that showAd and showLoadedAd increment
     * under the prefix adrenaline; the day stamp changes the key each day, so a new day reads 0.
     */
    public static long getAdrenalineCount(Activity context, String adTag) {
        String key = "adrenaline" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator,empty)+adTag;
        prefs = context.getSharedPreferences("taraprashad",Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }
    /**
     * Returns today's count for adTag under the prefix makes, which the click listeners and the
     * Unity finish listeners increment; 0 if nothing was counted today.
     */
    public static long getMakesCount(Activity context, String adTag) {
        String key = "makes" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty)+adTag;
        prefs = context.getSharedPreferences("taraprashad",Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }
    /**
     * Answers true on the first call after skipAds calls and then on every showEveryXClicks-th
     * call, as long as the count under the designer key stays below showUntilXImpressions.
     * Example: with skipAds 2 and showEveryXClicks 3, calls 1 and 2 give false, call 3 gives
     * toShow 0 and true, calls 4 and 5 give false, and call 6 gives toShow 3 and true.
     */
    public static Boolean shouldShow(Activity context,String adTag,Long skipAds,Long showEveryXClicks,Long showUntilXImpressions){
        prefs = context.getSharedPreferences("taraprashad", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        String key = "recommend"+adTag;
        // The call counter is stored before the checks, so a false answer still moves the sequence
        // forward.
        Long current = prefs.getLong(key, 0) + 1;
        editor.putLong(key, current);
        editor.apply();
        prefs = context.getSharedPreferences("taraprashad",Context.MODE_PRIVATE);

        key = "designer"+adTag;
        Long count = prefs.getLong(key, 0);
        // A showEveryXClicks of 0 makes the modulo throw ArithmeticException, and a null argument
        // throws on unboxing.
        Long toShow = current-skipAds-1;
        if(current>skipAds && (toShow%showEveryXClicks)==0 && count<showUntilXImpressions){
            return  true;
        }
        return false;
    }
    /**
     * Builds a fresh ad for the selected network from the network string, which is the ad unit id
     * or, for Unity, game id and placement id joined by #. The ad is shown as soon as it reports
     * loaded; only the AdMob path passes waitMillis on, through showLoadedAd.
     */
    public static void loadAd(String network, Activity context, Long waitMillis,String adTag){
        prefs = context.getSharedPreferences("taraprashad", Context.MODE_PRIVATE);
        try {
            currentActivity = context;
            hostContext = context;

            AdManager.adTag = adTag;
            // currentAdTag is overwritten by both load methods, so it names whichever load ran
            // last.
            AdManager.currentAdTag = adTag;
            loadAttempts++;
            if(adNetwork.equals(adMobType)){
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
                adMobInterstitial.setAdUnitId(network);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (adMobInterstitial != null) {
                            // Goes through showLoadedAd, which counts the show and may open the
                            // judgments screen before showPendingAd shows this primary ad.
                            showLoadedAd(currentActivity, waitMillis, adTag);
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        // The code and suffix are always printed, and a toast is added only when
                        // the boolean preference "frau" is true.
                        if(prefs.getBoolean("frau",false)) {
                            Toast.makeText(hostContext,errorCode+errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Both increments go into this one editor and are written together by the
                        // apply below.
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        // Reads the static AdManager.adTag at click time, not the adTag parameter,
                        // so a later loadAd call changes which tag this click is counted under.
                        String key = "makes" + today.replace(dateSeparator, empty)+ AdManager.adTag;
                        Long count = prefs.getLong(key, 0);
                        count = count + 1;
                        editor.putLong(key, count);


                        // Second counter under the key stored in preference "burst".
                        key = "makes" + today.replace(dateSeparator,empty)+prefs.getString("burst", empty);
                        count = prefs.getLong(key, 0);
                        count = count + 1;
                        editor.putLong(key, count);

                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("taraprashad",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                adMobInterstitial.loadAd(adRequest);
            }
            else if(adNetwork.equals(fbType)) {
                // The network string is used as the Facebook placement id.
                fbInterstitial = new com.facebook.ads.InterstitialAd(context, network);
                fbInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("frau",false)) {
                            Toast.makeText(hostContext,adError.getErrorMessage(),Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (fbInterstitial != null) {
                            // Shows directly instead of through showLoadedAd, so Facebook ads from
                            // this path skip the adrenaline counters and the judgments screen.
                            fbInterstitial.show();
                        }
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String key = "makes" + today.replace(dateSeparator, empty)+ AdManager.adTag;
                        Long count = prefs.getLong(key, 0);
                        count = count + 1;
                        editor.putLong(key, count);


                        // Second counter under the key stored in preference "burst".
                        key = "makes" + today.replace(dateSeparator, empty)+prefs.getString("burst", empty);
                        count = prefs.getLong(key, 0);
                        count = count + 1;
                        editor.putLong(key, count);
                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("taraprashad",Context.MODE_PRIVATE);
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }
                });
                fbInterstitial.loadAd();
            }
            else if(adNetwork.equals(unityType)){
                // The ids are cleared first, so a malformed string cannot leave ids from an
                // earlier call in place.
                unityGameId="";
                unityPlacementId="";
                String[] splitAds = network.split("#");
                // Example: "abc#12" splits into game id abc and placement 12. A string with no #
                // or with two splits into 1 or 3 parts, and the load stops after an optional toast
                // of preference "hammer".
                if(splitAds.length==2){
                    unityGameId=splitAds[0];
                    unityPlacementId=splitAds[1];
                }
                else{
                    if(prefs.getBoolean("frau",false)) {
                        Toast.makeText(hostContext,prefs.getString("hammer",empty), Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                // Initializes only when the placement is not yet ready; if it already is, this
                // call shows nothing.
                if (!UnityAds.isReady(unityPlacementId)) {
                    UnityAds.initialize(currentActivity,unityGameId, new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String placementId) {
                            // Ready events can name other placements, so the show happens only for
                            // the placement parsed by this call.
                            if(placementId.equals(unityPlacementId))
                                UnityAds.show(currentActivity, unityPlacementId);
                        }

                        @Override
                        public void onUnityAdsStart(String placementId) {

                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                            // Completed and errored views both increment the makes counters, and
                            // skipped views count nothing.
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                SharedPreferences.Editor editor = prefs.edit();
                                String today = new Date(System.currentTimeMillis()).toString();
                                String key = "makes" + today.replace(dateSeparator, empty)+ AdManager.adTag;
                                Long count = prefs.getLong(key, 0);
                                count = count + 1;
                                editor.putLong(key, count);


                                // Second counter under the key stored in preference "burst".
                                key = "makes" + today.replace(dateSeparator, empty)+prefs.getString("burst", empty);
                                count = prefs.getLong(key, 0);
                                count = count + 1;
                                editor.putLong(key, count);

                                editor.apply();


                                prefs = currentActivity.getSharedPreferences("taraprashad",Context.MODE_PRIVATE);
                            }
                            else if(finishState == UnityAds.FinishState.SKIPPED)
                            {

                            }
                            else if(finishState== UnityAds.FinishState.ERROR)
                            {
                                SharedPreferences.Editor editor = prefs.edit();
                                String today = new Date(System.currentTimeMillis()).toString();
                                String key = "makes" + today.replace(dateSeparator, empty)+ AdManager.adTag;
                                Long count = prefs.getLong(key, 0);
                                count = count + 1;
                                editor.putLong(key, count);


                                // Second counter under the key stored in preference "burst".
                                key = "makes" + today.replace(dateSeparator, empty)+prefs.getString("burst", empty);
                                count = prefs.getLong(key, 0);
                                count = count + 1;
                                editor.putLong(key, count);

                                editor.apply();


                                prefs = currentActivity.getSharedPreferences("taraprashad",Context.MODE_PRIVATE);
                            }

                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                            System.out.println(s);
                            if(prefs.getBoolean("frau",false)) {
                                Toast.makeText(hostContext,s, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, prefs.getBoolean("frau",false));
                }
            }
        }
        catch(Exception e) {
            // Any exception from the load, including one from a null adNetwork, ends here with a
            // printed message and an optional toast.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("frau",false)) {
                Toast.makeText(hostContext,e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Loads into the Alt ad objects without showing them; the caller then checks isAdReady and
     * calls showAd. Unlike loadAd, a name matching no type toasts preference "hammer" and returns.
     */
    public static void loadAdWithTag(String network, Activity context, String adTagAlt){
        prefs = context.getSharedPreferences("taraprashad", Context.MODE_PRIVATE);
        try {
            currentActivity = context;
            hostContext = context;
            AdManager.adTagAlt = adTagAlt;
            AdManager.currentAdTag = adTagAlt;
            loadAttempts++;
            if(adNetwork.equals(adMobType)){
                adMobInterstitialAlt = new com.google.android.gms.ads.InterstitialAd(context);
                adMobInterstitialAlt.setAdUnitId(network);
                adRequest = new AdRequest.Builder().build();

                adMobInterstitialAlt.setAdListener(new AdListener() {
                    // Nothing happens on load; isAdReady polls the loaded state instead.
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("daniel", errorCode + errorSuffix);

                        if(prefs.getBoolean("frau",false)) {
                            Toast.makeText(hostContext,errorCode+errorSuffix, Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String key = "makes" + today.replace(dateSeparator, empty)+ AdManager.adTagAlt;
                        Long count = prefs.getLong(key, 0);
                        count = count + 1;
                        editor.putLong(key, count);

                        key = "makes" + today.replace(dateSeparator,empty)+prefs.getString("burst", empty);
                        count = prefs.getLong(key, 0);
                        count = count + 1;
                        editor.putLong(key, count);

                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("taraprashad",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                adMobInterstitialAlt.loadAd(adRequest);
            }
            else if(adNetwork.equals(fbType)) {
                // Alt Facebook ad; its onAdLoaded is empty, so the ad waits for showAd.
                fbInterstitialAlt = new com.facebook.ads.InterstitialAd(context, network);
                fbInterstitialAlt.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("daniel", adError.getErrorMessage() + errorSuffix);
                        if(prefs.getBoolean("frau",false)) {
                            Toast.makeText(hostContext,adError.getErrorMessage(),Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String key = "makes" + today.replace(dateSeparator, empty)+ AdManager.adTagAlt;
                        Long count = prefs.getLong(key, 0);
                        count = count + 1;
                        editor.putLong(key, count);


                        // Second counter under the key stored in preference "burst".
                        key = "makes" + today.replace(dateSeparator, empty)+prefs.getString("burst", empty);
                        count = prefs.getLong(key, 0);
                        count = count + 1;
                        editor.putLong(key, count);
                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("taraprashad",Context.MODE_PRIVATE);
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }
                });
                fbInterstitialAlt.loadAd();
            }
            else if(adNetwork.equals(unityType)){
                unityGameIdAlt="";
                unityPlacementIdAlt="";
                String[] splitAds = network.split("#");
                if(splitAds.length==2){
                    unityGameIdAlt=splitAds[0];
                    unityPlacementIdAlt=splitAds[1];
                }
                else
                    return;
                if (!UnityAds.isReady(unityPlacementIdAlt)) {
                    UnityAds.initialize(currentActivity,unityGameIdAlt, new IUnityAdsListener() {
                        // Ready events are ignored here; isAdReady polls readiness through
                        // UnityAds.isReady.
                        @Override
                        public void onUnityAdsReady(String placementId) {
                        }

                        @Override
                        public void onUnityAdsStart(String placementId) {

                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                            if (finishState == UnityAds.FinishState.COMPLETED) {

                                SharedPreferences.Editor editor = prefs.edit();
                                String today = new Date(System.currentTimeMillis()).toString();
                                String key = "makes" + today.replace(dateSeparator, empty)+ AdManager.adTagAlt;
                                Long count = prefs.getLong(key, 0);
                                count = count + 1;
                                editor.putLong(key, count);


                                // Second counter under the key stored in preference "burst".
                                key = "makes" + today.replace(dateSeparator, empty)+prefs.getString("burst", empty);
                                count = prefs.getLong(key, 0);
                                count = count + 1;
                                editor.putLong(key, count);

                                editor.apply();


                                prefs = currentActivity.getSharedPreferences("taraprashad",Context.MODE_PRIVATE);
                            }
                            else if(finishState == UnityAds.FinishState.SKIPPED)
                            {
                            }
                            else if(finishState== UnityAds.FinishState.ERROR)
                            {

                                SharedPreferences.Editor editor = prefs.edit();
                                String today = new Date(System.currentTimeMillis()).toString();
                                String key = "makes" + today.replace(dateSeparator, empty)+ AdManager.adTagAlt;
                                Long count = prefs.getLong(key, 0);
                                count = count + 1;
                                editor.putLong(key, count);


                                // Second counter under the key stored in preference "burst".
                                key = "makes" + today.replace(dateSeparator, empty)+prefs.getString("burst", empty);
                                count = prefs.getLong(key, 0);
                                count = count + 1;
                                editor.putLong(key, count);

                                editor.apply();



                                prefs = currentActivity.getSharedPreferences("taraprashad",Context.MODE_PRIVATE);
                            }

                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                            System.out.println(s);
                            if(prefs.getBoolean("frau",false)) {
                                Toast.makeText(hostContext,s, Toast.LENGTH_LONG).show();
                            }
                        }
                    },prefs.getBoolean("frau",false));
                }
            }
            else {
                if(prefs.getBoolean("frau",false)) {
                    Toast.makeText(hostContext, hostContext.getSharedPreferences("taraprashad",Context.MODE_PRIVATE).getString("hammer", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }

        }
        catch(Exception e) {
            System.out.println(e.getMessage());
            Log.e("daniel", e.getMessage()+errorSuffix);

            if(prefs.getBoolean("frau",false)) {
                Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return;
        }
    }

    /**
     * Reports whether the Alt ad from loadAdWithTag can be shown to this activity. It returns
     * false when nothing was loaded, when either activity is null, or when the two activities
     * differ in local class name.
     */
    public static boolean isAdReady(Activity context) {
        if(currentActivity==null)
            return false;
        if(context==null)
            return false;
        prefs = context.getSharedPreferences("taraprashad", Context.MODE_PRIVATE);
        if(!currentActivity.getLocalClassName().equals(context.getLocalClassName()))
        {
            return false;
        }
        try{
            if(loadAttempts==0)
            {
                return false;
            }
            if(adNetwork.equals(adMobType)){
                if(adMobInterstitialAlt==null) {
                    return false;
                }
                return adMobInterstitialAlt.isLoaded();
            }
            else if(adNetwork.equals(fbType)){
                if(fbInterstitialAlt==null) {
                    return false;
                }
                return fbInterstitialAlt.isAdLoaded();
            }
            else if(adNetwork.equals(unityType)){
                unityGameId="";
                unityPlacementId="";

                // Only the Alt placement's readiness is reported.
                return (UnityAds.isReady(unityPlacementIdAlt));
            }
            else {
                if(prefs.getBoolean("frau",false)) {
                    Toast.makeText(appContext, prefs.getString("hammer", empty), Toast.LENGTH_LONG).show();
                }
                return false;
            }

        }
        catch(Exception e) {
            Log.e("daniel", e.getMessage()+errorSuffix);
            if(prefs.getBoolean("frau",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows the ad loaded by loadAdWithTag. With a nonzero waitMillis, the judgments screen opens
     * first and the ad is shown only from handleResult on RESULT_OK. With zero, it is shown at
     * once.
     */
    public static void showAd(Activity context, long waitMillis, String slot) {
        prefs = context.getSharedPreferences("taraprashad", Context.MODE_PRIVATE);
        // Makes showPendingAd pick the Alt ad, whether it runs now or later from handleResult.
        deferredShow=false;
        try {
            resultActivity = context;
            appContext=context.getApplicationContext();
            final Context finalContext = context.getApplicationContext();

            // A show from a different activity class than the one that loaded is refused with a
            // toast of preference "enable" before anything is counted. With no earlier load,
            // currentActivity is null and the exception is caught below.
            if(!currentActivity.getLocalClassName().equals(resultActivity.getLocalClassName()))
            {
                if(prefs.getBoolean("frau",false)) {
                    Toast.makeText(finalContext, prefs.getString("enable",empty), Toast.LENGTH_LONG).show();
                }
                return;
            }


            AdManager.adSlot = slot;

            // The show is counted before the ad is displayed, so it counts even when the judgments
            // screen does not return RESULT_OK or the ad never loaded.
            SharedPreferences.Editor editor = prefs.edit();
            String today = new Date(System.currentTimeMillis()).toString();
            String key = "adrenaline" + today.replace(dateSeparator,empty)+slot;
            Long count = prefs.getLong(key, 0);
            count = count + 1;
            editor.putLong(key, count);


            // Second counter under the key stored in preference "burst".
            key = "adrenaline" + today.replace(dateSeparator,empty)+prefs.getString("burst", empty);
            count = prefs.getLong(key, 0);
            count = count + 1;
            editor.putLong(key, count);


            editor.apply();

            prefs = context.getSharedPreferences("taraprashad",Context.MODE_PRIVATE);
            // Passes waitMillis as extra "integrates" and preference "seize" as extra "seize", and
            // the result returns to the calling activity under adRequestCode.
            if(waitMillis!=0) {
                Intent intent = new Intent(finalContext, judgments.class);
                intent.putExtra("integrates",waitMillis);
                intent.putExtra("seize",prefs.getString("seize",empty));
                resultActivity.startActivityForResult(intent,adRequestCode);
            }
            else {
                showPendingAd();
            }



        }
        catch(Exception e) {
            Log.e("daniel", e.getMessage()+errorSuffix);

            if(prefs.getBoolean("frau",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return;

        }
    }

    /**
     * Counts and shows the primary ad from loadAd; the AdMob load listener calls it with the
     * activity saved at load time.
     */
    public static void showLoadedAd(Activity context, long waitMillis, String slot) {
        prefs = context.getSharedPreferences("taraprashad", Context.MODE_PRIVATE);
        // Makes showPendingAd pick the primary ad.
        deferredShow = true;
        try {
            AdManager.adSlot = slot;

            SharedPreferences.Editor editor = prefs.edit();
            String today = new Date(System.currentTimeMillis()).toString();
            String key = "adrenaline" + today.replace(dateSeparator,empty)+slot;
            Long count = prefs.getLong(key, 0);
            count = count + 1;
            editor.putLong(key, count);

            // Second counter under the key stored in preference "burst".
            key = "adrenaline" + today.replace(dateSeparator,empty)+prefs.getString("burst", empty);
            count = prefs.getLong(key, 0);
            count = count + 1;
            editor.putLong(key, count);

            editor.apply();

            prefs = context.getSharedPreferences("taraprashad", Context.MODE_PRIVATE);

            if(waitMillis!=0) {
                // Copies preference "litres" into "vladimir" before the judgments screen opens;
                // showPendingAd later overwrites "vladimir" with "freshman".
                prefs.edit().putString("vladimir",prefs.getString("litres",empty)).apply();
                // Uses hostContext and currentActivity from loadAd, not context, so the screen
                // opens over the activity that loaded the ad.
                Intent intent = new Intent(hostContext, judgments.class);
                intent.putExtra("integrates",waitMillis);
                intent.putExtra("seize",prefs.getString("seize",empty));
                currentActivity.startActivityForResult(intent,adRequestCode);
            }
            else {
                showPendingAd();
            }

        }
        catch(Exception e) {
            if(prefs.getBoolean("frau",false)) {
                Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            return;

        }
    }
    /**
     * Releases the ads of the current network: AdMob references are set to null, Facebook ads are
     * destroyed but keep their references, and Unity needs nothing. Returns at once if setNetwork
     * never ran.
     */
    public static void destroyAd(Activity context) {
        try {


            if(adNetwork==null){
                return;
            }
            if(adNetwork.equals(adMobType)){

                if(adMobInterstitialAlt!=null)
                    adMobInterstitialAlt = null;
                if(adMobInterstitial!=null)
                    adMobInterstitial = null;
            }
            else if(adNetwork.equals(fbType)){
                if(fbInterstitialAlt!=null)
                    fbInterstitialAlt.destroy();
                if(fbInterstitial!=null)
                    fbInterstitial.destroy();
            }
            else if(adNetwork.equals(unityType)){
            }
            else {
                if(prefs.getBoolean("frau",false)) {
                    Toast.makeText(context,prefs.getString("hammer",empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch(Exception e){
            Log.e("daniel", e.getMessage());
            if(prefs.getBoolean("frau",false)) {
                Toast.makeText(context,e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    static void handleResult(int requestCode, int resultCode, Intent data) {

        // Only a result with adRequestCode and RESULT_OK leads to a show; cancellations and other
        // request codes do nothing.
        if (requestCode == adRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showPendingAd();
            }
        }
    }

    /**
     * Shows the primary or Alt ad of the current network according to deferredShow, storing
     * preference "freshman" into "vladimir" just before. It relies on the static prefs that an
     * earlier load or show method set, and it quietly skips AdMob or Facebook ads that are null.
     */
    static void showPendingAd() {
        try{
            String vladimir = prefs.getString("freshman",empty);

            if(adNetwork.equals(adMobType)){
                if (deferredShow){
                    if(adMobInterstitial!=null) {
                        prefs.edit().putString("vladimir",vladimir).apply();
                        adMobInterstitial.show();
                    }
                }
                else {
                    if(adMobInterstitialAlt!=null) {
                        prefs.edit().putString("vladimir",vladimir).apply();
                        adMobInterstitialAlt.show();
                    }
                }
            }
            else if(adNetwork.equals(fbType)){
                if (deferredShow){
                    if(fbInterstitial!=null) {
                        prefs.edit().putString("vladimir",vladimir).apply();
                        fbInterstitial.show();
                    }
                }
                else{
                    if(fbInterstitialAlt!=null) {
                        prefs.edit().putString("vladimir",vladimir).apply();
                        fbInterstitialAlt.show();
                    }
                }
            }
            else if(adNetwork.equals(unityType)){
                // Unity shows run on currentActivity, the activity of the last load.
                if (deferredShow){
                    prefs.edit().putString("vladimir",vladimir).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                }
                else {
                    prefs.edit().putString("vladimir",vladimir).apply();
                    UnityAds.show(currentActivity, unityPlacementIdAlt);
                }
            }
            else {
                if(prefs.getBoolean("frau",false)) {
                    Toast.makeText(appContext, prefs.getString("hammer",empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch(Exception e) {
            Log.e("daniel", e.getMessage());
            if(prefs.getBoolean("frau",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


}
