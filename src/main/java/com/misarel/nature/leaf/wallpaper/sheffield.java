package com.misarel.nature.leaf.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Gallery of bundled wallpapers with share, save and set actions. On start it loads settings from
 * a bundled raw resource into the "taraprashad" preferences, then reconciles a cached config
 * object with a Firebase copy before applyConfig() acts on it.
 */
public class sheffield extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private static final int KEEP_CACHE_VERSION = 999 ;
    private static final String NO_SLOT = "" ;
    private static final int NONE = 0 ;


    private Bitmap fullImage;
    private DecodeTask decodeTask;


    private Gallery gallery;
    private ImageView fullImageView;
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> imageIds;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    int thumbnailsDrawn = NONE;

    Config mLocalConfig;
    Config defaultConfig;
    VersionedConfig remoteConfig;
    VersionedConfig cachedConfig;
    long resumeCount = NONE;
    long galleryAdTries = NONE;
    String alright ;
    long defaultVersion;
    long descent;
    int rollRange;
    long launchRoll;
    boolean sumant;
    boolean versionChecked;
    int pendingAction;
    int permissionRequestCode;
    Config config;
    String americana ;

    String ballard ;

    String keypad ;

    String galleryAdTag ;
    String groom ;
    String slaughter ;

    String trivial ;
    String mysql ;
    String plugins ;
    String mimeTypeColumn ;
    String lightbox ;
    String insertion ;
    String shareFolder ;
    String esta ;
    String launchAdTag ;
    String empty ;
    String fare ;
    String ebook ;
    String vaccines ;
    String fantasies ;
    String hearings;
    String rawType ;
    String almanac ;
    String analogous ;
    String nite ;
    String renal ;
    String debugKey ;
    String pathSeparator ;
    String defaultLooked ;
    String somehow ;
    String akalpa ;
    String remotePathPrefix ;
    String chooserTitle ;
    String wander ;
    String dateColumn ;


    String imageName ;
    FirebaseDatabase database;
    DatabaseReference versionRef;
    Long remoteVersion;

    VersionedConfig shells;
    Long cachedVersion;
    boolean playground;

    /**
     * Step order matters: loadSettings() must fill the preferences before any getString below reads
     * them, and buildGallery() builds the gallery before the config check, so the UI appears even
     * when offline.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = NONE;
        galleryAdTries = NONE;


        prefs = getSharedPreferences("taraprashad", MODE_PRIVATE);
        editor = prefs.edit();


        loadSettings();
        empty = "";


        // Every lookup falls back to empty, so it has to be assigned before this block.
        alright = prefs.getString("vatican", empty);

        almanac = prefs.getString("actress", empty);

        americana = prefs.getString("handbag", empty);
        ballard = prefs.getString("sockets", empty);
        keypad = prefs.getString("devang", empty);
        akalpa = prefs.getString("jagadayu", empty);
        launchAdTag = prefs.getString("error", empty);
        galleryAdTag = prefs.getString("dasharath", empty);
        insertion = prefs.getString("mahindra", empty);
        groom = prefs.getString("permalink", empty);
        slaughter = prefs.getString("adsense", empty);
        analogous = prefs.getString("chapter", empty);
        trivial = prefs.getString("montreal", empty);
        mysql = prefs.getString("issue", empty);
        remotePathPrefix = prefs.getString("scarf", empty);
        somehow = prefs.getString("freshman", empty);
        lightbox = prefs.getString("litres", empty);
        debugKey = prefs.getString("ashwinasvin", empty);
        defaultLooked = prefs.getString("kayak", empty);
        ebook = prefs.getString("cursed", empty);
        esta = prefs.getString("dairy", empty);
        shareFolder = prefs.getString("delighted", empty);
        fantasies = prefs.getString("deductible", empty);
        fare = prefs.getString("sourcing", empty);
        renal = prefs.getString("converts", empty);
        pathSeparator = prefs.getString("ensuring", empty);
        vaccines = prefs.getString("accidental", empty);
        hearings = prefs.getString("sweat", empty);
        plugins = prefs.getString("hurditya", empty);
        dateColumn = prefs.getString("sweater", empty);
        mimeTypeColumn = prefs.getString("satisfy", empty);
        nite = prefs.getString("nikunja", empty);
        rawType = prefs.getString("flown", empty);
        chooserTitle = prefs.getString("wishes", empty);

        // "ojayit" and "zaire" must hold numeric strings, otherwise parseLong/parseInt throws and
        // onCreate fails.
        defaultVersion = Long.parseLong(prefs.getString("ojayit", alright));
        descent = Long.parseLong(prefs.getString("zaire", alright));
        rollRange = Integer.parseInt(prefs.getString("ojayit", alright));



        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        thumbnailsDrawn = NONE;

        AdManager.init(this);

        // nextInt needs rollRange > 0. With rollRange = 100 the roll is 1 to 100, and applyConfig() compares it
        // to the config's memo.
        launchRoll = new Random().nextInt(rollRange) + 1;




        editor = prefs.edit();


        editor.putString("vladimir", akalpa);

        // Counts launches: it goes up by one on every onCreate.
        editor.putLong("bishr", prefs.getLong("bishr", 0L) + 1L);

        // These counters start again from zero on each launch. onWallpaperSet() and onImageSaved()
        // increment them.
        editor.putLong("soup", 0L);
        editor.putLong("capitals", 0L);
        editor.putLong("nate", 0L);
        // Each "designer" key gets its own independent roll in 1..rollRange.
        editor.putLong("designer" + ballard, new Random().nextInt(rollRange) + 1);
        editor.putLong("designer" + keypad, new Random().nextInt(rollRange) + 1);
        editor.putLong("designer" + launchAdTag, new Random().nextInt(rollRange) + 1);
        editor.putLong("designer" + galleryAdTag, new Random().nextInt(rollRange) + 1);
        editor.putLong("designer" + groom, new Random().nextInt(rollRange) + 1);
        editor.putLong("designer" + slaughter, new Random().nextInt(rollRange) + 1);
        editor.putLong("designer" + trivial, new Random().nextInt(rollRange) + 1);
        editor.putLong("designer" + mysql, new Random().nextInt(rollRange) + 1);



        // "sides" is set true on every launch. Only applyConfig() can turn it off for this session.
        editor.putBoolean("sides", true);

        editor.putBoolean("frau", false);




        editor.putString("seize", prefs.getString("barn", empty));



        // apply() updates the in-memory preferences at once, so the reads below already see these
        // values.
        editor.apply();

        prefs = getSharedPreferences("taraprashad", MODE_PRIVATE);



        buildGallery();

        Gson gson= new Gson();
        String cachedJson= prefs.getString("scanners", empty);

        cachedConfig = new VersionedConfig();
        cachedVersion = 0L;

        // "scanners" holds the config as JSON, and "keygen" holds the version it came with. A
        // version of 0 means no config is cached.
        if(!cachedJson.equals(empty)) {
            cachedConfig.xavier = gson.fromJson(cachedJson, Config.class);
            cachedVersion=prefs.getLong("keygen", 0L);
            cachedConfig.ultima = cachedVersion;
        }




        // With no cached config, a default built from the preferences is stored under version
        // defaultVersion. That makes cachedVersion >= defaultVersion true in every fallback path below.
        if( cachedVersion ==0L) {
            cacheDefaultConfig();
            cachedVersion = defaultVersion;

        }








        // The remote check needs both a connection and Play Services. In every failure path the
        // cached config is used only if its version is at least defaultVersion.
        if(isOnline() ){

            try {
                if(isPlayServicesAvailable(this)) {



                    remoteVersion = null;
                    database = FirebaseDatabase.getInstance();
                    // Only the "ultima" child, the version number, is read first. The full node is
                    // fetched by downloadConfig() only when versions differ.
                    versionRef = database.getReference(remotePathPrefix+prefs.getString("savvy", empty)).child("ultima");
                    versionChecked = false;
                    database
                            .getReference(remotePathPrefix+prefs.getString("savvy", empty))
                            .child("ultima")
                            .addListenerForSingleValueEvent
                                    (
                                            new ValueEventListener()
                                            {
                                                public void onDataChange(DataSnapshot dataSnapshot)
                                                {
                                                    versionChecked=true;
                                                    remoteVersion = dataSnapshot.getValue(Long.class);
                                                    // If no remote node exists yet, the default is
                                                    // published and treated as version defaultVersion.
                                                    if(remoteVersion==null) {
                                                        publishDefaultConfig();
                                                        remoteVersion = Long.valueOf(defaultVersion);
                                                    }
                                                    // Equal versions mean the cache is current. A remote
                                                    // value of KEEP_CACHE_VERSION (999) also keeps the cache, as
                                                    // long as it is at least defaultVersion. Any other value
                                                    // downloads the remote config.
                                                    if(remoteVersion.equals(cachedVersion)) applyConfig();
                                                    else if(remoteVersion==KEEP_CACHE_VERSION && cachedVersion >=defaultVersion)
                                                        applyConfig();
                                                    else downloadConfig();
                                                }

                                                public void onCancelled(DatabaseError databaseError) {
                                                    versionChecked=true;






                                                    SharedPreferences savedPrefs = sheffield.this.getSharedPreferences("taraprashad", MODE_PRIVATE);
                                                    // Error toasts appear only while "frau" is true.
                                                    // applyConfig() sets it.
                                                    if(savedPrefs.getBoolean("frau", false)){
                                                        Toast.makeText(sheffield.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                                                    }

                                                    if( cachedVersion >=defaultVersion)
                                                        applyConfig();
                                                }
                                            }
                                    );

                }
                else{


                    SharedPreferences savedPrefs = sheffield.this.getSharedPreferences("taraprashad", MODE_PRIVATE);
                    if(savedPrefs.getBoolean("frau", false)){
                        Toast.makeText(sheffield.this, "suck", Toast.LENGTH_LONG).show();
                    }
                    if( cachedVersion >=defaultVersion)
                        applyConfig();
                }
            } catch (Exception e) {
                SharedPreferences savedPrefs = sheffield.this.getSharedPreferences("taraprashad", MODE_PRIVATE);
                if(savedPrefs.getBoolean("frau", false)){
                    Toast.makeText(sheffield.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if( cachedVersion >=defaultVersion)
                    applyConfig();
            }
        }
        else{
            if( cachedVersion >=defaultVersion)
                applyConfig();
        }



    }

    /**
     * Asks for storage access. onRequestPermissionsResult replays the action stored in pendingAction.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(
                this,
                new String[]
                        {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },permissionRequestCode);
    }

    /**
     * Publishes a default config with version defaultVersion at the same path the version check reads.
     * "half", "memorandum", "mahish" and "atmananda" must hold numeric strings.
     */
    private void  publishDefaultConfig(){
        defaultConfig = new Config();
        defaultConfig.memo= Long.parseLong(prefs.getString("half", empty));
        defaultConfig.bleeding= 0L;
        defaultConfig.governance= Long.parseLong(prefs.getString("memorandum", empty));
        defaultConfig.mountains= Long.parseLong(prefs.getString("mahish", empty));
        defaultConfig.descending= Long.parseLong(prefs.getString("atmananda", empty));
        defaultConfig.defined= prefs.getString("invested", empty);
        defaultConfig.worms= prefs.getString("answer", empty);
        defaultConfig.xanax= prefs.getString("compete", empty);
        defaultConfig.looked= defaultLooked;
        defaultConfig.lalit11=empty;
        defaultConfig.lalit12= empty;
        defaultConfig.lalit21=empty;
        defaultConfig.lalit22=empty;
        defaultConfig.lalit31=empty;
        defaultConfig.lalit32=empty;
        defaultConfig.lalit41=empty;
        defaultConfig.lalit42=empty;

        VersionedConfig versioned= new VersionedConfig();
        versioned.ultima=defaultVersion;
        versioned.xavier=defaultConfig;
        database.getReference(remotePathPrefix+prefs.getString("savvy", empty)).setValue(versioned);
    }

    /**
     * Same default as publishDefaultConfig(), but cached locally as JSON under "scanners" with version defaultVersion
     * under "keygen".
     */
    private void cacheDefaultConfig(){
        defaultConfig = new Config();
        defaultConfig.memo= Long.parseLong(prefs.getString("half", empty));
        defaultConfig.bleeding= 0L;
        defaultConfig.governance= Long.parseLong(prefs.getString("memorandum", empty));
        defaultConfig.mountains= Long.parseLong(prefs.getString("mahish", empty));
        defaultConfig.descending= Long.parseLong(prefs.getString("atmananda", empty));
        defaultConfig.defined= prefs.getString("invested", empty);
        defaultConfig.worms= prefs.getString("answer", empty);
        defaultConfig.xanax= prefs.getString("compete", empty);
        defaultConfig.looked= defaultLooked;
        defaultConfig.lalit11=empty;
        defaultConfig.lalit12= empty;
        defaultConfig.lalit21=empty;
        defaultConfig.lalit22=empty;
        defaultConfig.lalit31=empty;
        defaultConfig.lalit32=empty;
        defaultConfig.lalit41=empty;
        defaultConfig.lalit42=empty;

        Gson gson= new Gson();
        String json= gson.toJson(defaultConfig);
        editor.putLong("keygen", defaultVersion);
        editor.putString("scanners", json);
        editor.apply();
        prefs = sheffield.this.getSharedPreferences("taraprashad", MODE_PRIVATE);
    }

    /**
     * Replaces the cache with the remote config, then applies it. A missing node leaves the cache
     * unchanged and calls nothing.
     */
    private void downloadConfig(){


        database
                .getReference(remotePathPrefix+prefs.getString("savvy", empty))
                .addListenerForSingleValueEvent
                        (
                                new ValueEventListener()
                                {
                                    public void onDataChange(DataSnapshot dataSnapshot)
                                    {
                                        remoteConfig = null;
                                        remoteConfig = dataSnapshot.getValue(VersionedConfig.class);
                                        if(remoteConfig!=null)
                                        {
                                            editor = prefs.edit();




                                            String json= new Gson().toJson(remoteConfig.xavier);
                                            editor.putString("scanners", json);
                                            editor.putLong("keygen", remoteConfig.ultima);
                                            editor.apply();
                                            prefs = sheffield.this.getSharedPreferences("taraprashad", MODE_PRIVATE);






                                            applyConfig();
                                        }
                                    }
                                    public void onCancelled(DatabaseError databaseError)
                                    {
                                        Toast.makeText(sheffield.this,"italy", Toast.LENGTH_LONG).show();

                                    }
                                }
                        );
    }

    /**
     * Applies the cached config. "scanners" must hold JSON here, since Gson returns null for an
     * empty string and config.memo would then throw.
     */
    private void applyConfig(){

        config = new Gson().fromJson(prefs.getString("scanners", empty), Config.class);
        // The launch roll decides "sides" for this session. With rollRange = 100 and memo = 70, rolls
        // of 71 to 100 turn it off, which happens about 30% of the time.
        if(launchRoll > config.memo){
            editor.putBoolean("sides", false);
            editor.apply();
            prefs = sheffield.this.getSharedPreferences("taraprashad", MODE_PRIVATE);
        }

        // A looked value equal to debugKey enables the error toasts and skips both blocks below.
        if (config.looked.equals(debugKey)) {
            editor.putBoolean("frau", true);
            editor.apply();
            prefs = sheffield.this.getSharedPreferences("taraprashad", MODE_PRIVATE);
        } else {

            // Null is replaced before the AdSlot constructor, so AdSlot never receives null.
            if(config.lalit21==null){config.lalit21 = NO_SLOT;}
            AdSlot launchSlot = new AdSlot(config.lalit21);
            // The branch is empty on purpose. The action in the else runs only when both AdManager
            // counts are below the slot's limits, "latinas" is below 1 and "sides" is true.
            if (!(AdManager.getAdrenalineCount(sheffield.this, launchAdTag) <  launchSlot.maxShowsPerDay &&
                    AdManager.getMakesCount(sheffield.this, launchAdTag) <  launchSlot.maxClicksPerDay &&
                    !(prefs.getLong("latinas", NONE) >= 1) &&
                    prefs.getBoolean("sides", false))) {
            }
            else{
                if(AdManager.shouldShow(sheffield.this,launchAdTag,launchSlot.skipAds , launchSlot.showEveryXClicks , launchSlot.showUntilXImpressions)){
                    AdManager.setNetwork(launchSlot.network);
                    AdManager.loadAd( launchSlot.adUnitId,  sheffield.this,  launchSlot.waitMillis, launchAdTag);
                }
            }

            if(config.lalit22==null){config.lalit22 = NO_SLOT;}
            AdSlot gallerySlot = new AdSlot(config.lalit22);
            if (!(AdManager.getAdrenalineCount(sheffield.this, galleryAdTag) < gallerySlot.maxShowsPerDay &&
                    AdManager.getMakesCount(sheffield.this, galleryAdTag) < gallerySlot.maxClicksPerDay &&
                    !(prefs.getLong("latinas", NONE) >= 1) &&
                    prefs.getBoolean("sides", false))) {
            } else {
                AdManager.setNetwork(gallerySlot.network);
                AdManager.loadAdWithTag( gallerySlot.adUnitId, sheffield.this,galleryAdTag);

            }

        }
    }





    /**
     * Only the write permission is checked. It decides whether share and save can run without a
     * prompt.
     */
    public boolean hasStoragePermission(){
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    static void setFullImage(sheffield activity, Bitmap image) {
        activity.fullImage = image;
    }

    static void setDecodeTask(sheffield activity, DecodeTask task) {
        activity.decodeTask = task;
    }

    /**
     * On success the result is set, and onWallpaperSet() updates counters and opens edmund. On
     * IOException it only logs and stays here.
     */
    private void setAsWallpaper(int position) {
        try {
            InputStream wall = getResources().openRawResource(
                    imageIds.get(position));
            setWallpaper(wall);
            wall.close();
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("latif", e.getMessage());
        }
    }

    /**
     * Called from the gallery adapter once enough thumbnails have been drawn. It uses the same
     * four-part gate as applyConfig().
     */
    private void showGalleryAd(){
        config =
                new Gson().fromJson(prefs.getString("scanners", empty), Config.class);

        if(config.lalit22==null){config.lalit22 = NO_SLOT;}
        AdSlot gallerySlot = new AdSlot(config.lalit22);
        if (!(AdManager.getAdrenalineCount(sheffield.this, galleryAdTag) < gallerySlot.maxShowsPerDay &&
                AdManager.getMakesCount(sheffield.this, galleryAdTag) < gallerySlot.maxClicksPerDay &&
                !(prefs.getLong("latinas", NONE) >= 1) && prefs.getBoolean("sides", false))) {
        } else {
            if(AdManager.shouldShow(sheffield.this,galleryAdTag,gallerySlot.skipAds , gallerySlot.showEveryXClicks , gallerySlot.showUntilXImpressions)){
                if(AdManager.isAdReady(sheffield.this)){
                    AdManager.showAd(sheffield.this, gallerySlot.waitMillis, galleryAdTag);
                }
            }
        }
    }

    /**
     * getIdentifier returns 0 for names with no matching resource, and those are skipped.
     * Positions in imageIds and thumbnailIds line up only if every name in both arrays resolves.
     */
    private void addImageIds(Resources res, String packageName, int listArrayResourceId, int listArrayResourceId2) {
        String[] imageNames = res.getStringArray(listArrayResourceId);
        for (String imageName : imageNames) {
            final int id = res.getIdentifier(imageName, rawType, packageName);
            if (id != NONE) {
                imageIds.add(id);
            }
        }

        String[] imageNames2 = res.getStringArray(listArrayResourceId2);
        for (String imageName2 : imageNames2) {
            final int id2 = res.getIdentifier(imageName2, rawType, packageName);
            if (id2 != NONE) {
                thumbnailIds.add(id2);
            }
        }
    }

    /**
     * Must run before the adapter is set, because getCount() reads thumbnailIds. 24 is only a starting
     * capacity.
     */
    private void loadImageIds() {
        final int initialCapacity = 24;
        thumbnailIds = new ArrayList<Integer>(initialCapacity);
        imageIds = new ArrayList<Integer>(initialCapacity);

        final Resources res = getResources();
        final String packageName = getApplication().getPackageName();
        addImageIds(res, packageName, R.array.clemson, R.array.avanindra);
    }

    public void onWallpaperSet(){
        editor = prefs.edit();
        editor.putString("dunno", (prefs.getString("pathik", empty)));
        editor.putLong("soup", prefs.getLong("soup", 0) + 1L);
        editor.putLong("created", prefs.getLong("created", 0) + 1L);
        editor.apply();
        prefs = getSharedPreferences("taraprashad", MODE_PRIVATE);
        startActivity(new Intent(this, edmund.class));
    }

    public void onImageSaved(){
        editor = prefs.edit();
        editor.putString("dunno", prefs.getString("essex", empty) + prefs.getString("ilanthirayan", empty) + fare + imageName + fantasies + hearings);
        editor.putLong("capitals", prefs.getLong("capitals", 0) + 1L);
        editor.putLong("domains", prefs.getLong("domains", 0) + 1L);
        editor.apply();
        prefs = getSharedPreferences("taraprashad", MODE_PRIVATE);
        startActivity(new Intent(this, edmund.class));
    }



    /**
     * On API 23 and up, storage access is asked at runtime. pendingAction records which action to run once
     * it is granted.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beaches: {


                // beaches shares the selected image.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                    if(hasStoragePermission())
                        shareImage(gallery.getSelectedItemPosition());
                    else{
                        pendingAction=2;
                        requestStoragePermission();
                    }
                }else  shareImage(gallery.getSelectedItemPosition());


                break;
            }
            case R.id.veins: {



                // veins saves the selected image to Downloads.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                    if(hasStoragePermission())
                    {
                        if (saveImage(gallery.getSelectedItemPosition()))
                            onImageSaved();
                    }
                    else{
                        pendingAction=1;
                        requestStoragePermission();
                    }
                }else{
                    if (saveImage(gallery.getSelectedItemPosition()))
                        onImageSaved();
                }

                break;
            }
            // serving sets the selected image as the wallpaper.
            case R.id.serving: {


                setAsWallpaper(gallery.getSelectedItemPosition());



                break;
            }
        }
    }

    /**
     * Writes the full image to a cache subfolder and shares it through FileProvider.
     */
    private void shareImage(int position) {
        final int resId = imageIds.get(position);
        InputStream raw = getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(raw);

        try {
            raw.close();
            File tmpDir = new File(this.getCacheDir(), shareFolder);
            tmpDir.mkdirs();
            // This path and the one given to getUriForFile must name the same file, so pathSeparator
            // has to act as the path separator.
            final File imageFile = new File(tmpDir + pathSeparator + esta +fantasies + vaccines);

            FileOutputStream fos = new FileOutputStream(imageFile);
            // Quality is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, rollRange, fos);
            fos.close();


        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        File imagePath = new File(this.getCacheDir(), shareFolder);
        // The authority must match a FileProvider declared for this package, and the file must lie
        // under one of its paths. Otherwise getUriForFile throws.
        Uri contentUri  = FileProvider.getUriForFile(this, "com.misarel.nature.leaf.wallpaper", new File(imagePath, esta+fantasies + vaccines));


        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Lets the receiving app read the content URI without storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }



    }

    @Override
    protected void onDestroy() {
        AdManager.destroyAd(this);
        super.onDestroy();
        // Stops a pending decode so it does not touch views after the activity is gone.
        if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.cancel(true);
            decodeTask = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Only the newest selection is decoded. cancelDecode() also aborts a decode that is already
        // running.
        if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.cancelDecode();
        }
        if (!playground) {
            decodeTask = (DecodeTask) new DecodeTask(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeCount counts resumes. The first one comes straight after onCreate, and nothing is done
        // for it.
        prefs = getSharedPreferences("taraprashad", MODE_PRIVATE);


        resumeCount++;

        boolean nixon = false;
        boolean reloadAd = false;

        if (prefs.getString("vladimir", empty).equals(americana) ) {}
        else { nixon = true; }

        if (resumeCount > 1 ) {


            if(resumeCount==2)
            {
                if (prefs.getString("vladimir", empty).equals(lightbox) ) {}
                else {



                    reloadAd = true;
                }
                // Any second resume sets reloadAd, whatever the check above found.
                if ((!( resumeCount < 2) )){ reloadAd = true;}
            }

            if ((resumeCount > 2) ){ reloadAd = true;}

            if (reloadAd) {

                if(config.lalit22==null){config.lalit22 = NO_SLOT;}
                AdSlot gallerySlot = new AdSlot(config.lalit22);
                if (!(AdManager.getAdrenalineCount(sheffield.this, galleryAdTag) < gallerySlot.maxShowsPerDay && AdManager.getMakesCount(sheffield.this, galleryAdTag) < gallerySlot.maxClicksPerDay && !(prefs.getLong("latinas", NONE) >= 1) && prefs.getBoolean("sides", false))) {}
                else {
                    // If isAdReady reports true, the call runs only when currentAdTag differs from galleryAdTag.
                    if(AdManager.isAdReady(sheffield.this)){
                        if(!AdManager.currentAdTag.equals(galleryAdTag)) {
                            AdManager.destroyAd(this);
                            AdManager.setNetwork(gallerySlot.network);
                            AdManager.loadAdWithTag( gallerySlot.adUnitId,sheffield.this,galleryAdTag);

                        }
                    }else {
                        AdManager.setNetwork(gallerySlot.network);
                        AdManager.loadAdWithTag( gallerySlot.adUnitId,sheffield.this,galleryAdTag);

                    }
                }

            }


            // finish() runs only if reloadAd is still false.
            if (!(reloadAd)) finish();


        }



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first result is checked, and requestCode is ignored. pendingAction alone picks the
        // action.
        if ( grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
            if(pendingAction==1){if(saveImage(gallery.getSelectedItemPosition()))

                onImageSaved();}
            if(pendingAction==2){ shareImage(gallery.getSelectedItemPosition());}
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdManager.handleResult(requestCode, resultCode, data);
    }

    /**
     * Copies the raw resource unchanged into public Downloads. imageName is read by index from clemson,
     * so that index matches imageIds only if every name in clemson resolved.
     */
    private boolean saveImage(int position) {


        final int resId = imageIds.get(position);

        Bitmap bitmap= BitmapFactory.decodeStream(getResources().openRawResource(resId));
        imageName = getResources().getStringArray(R.array.clemson)[position];
        final File externalFileDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        String destinationPath =
                externalFileDirectory.getAbsolutePath()
                        +pathSeparator+
                        prefs.getString("ilanthirayan", empty) + fare + imageName + fantasies + hearings;

        final File destination = new File(destinationPath);

        InputStream ins = getResources().
                openRawResource(getResources().getIdentifier(imageName,
                        rawType, getPackageName()));
        try {
            copyToFile(ins, destination);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }



    }

    /**
     * The file is written afresh, so saving the same image again leaves one copy of it.
     * Afterwards the file is registered with MediaStore.
     */
    public void copyToFile(InputStream inputStream, File destination) throws IOException {
        destination.getParentFile().mkdirs();
        destination.createNewFile();
        FileOutputStream out = new FileOutputStream(destination);
        byte[] buf = new byte[1024];
        int len;
        try {
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            inputStream.close();
            out.close();
        }
        addToMediaStore(destination);

    }

    private void addToMediaStore(File file)
    {
        ContentValues values = new ContentValues();
        values.put(fare + plugins, file.getAbsolutePath());
        values.put(mimeTypeColumn, esta + "/*");
        values.put(dateColumn, System.currentTimeMillis());
        sheffield.this.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);



    }

    /**
     * Returns true if the directory already exists or could be created.
     */
    public static boolean ensureDirectory(String directory) {
        boolean out;
        File dir = new File(directory);
        if (dir.exists() || dir.mkdirs()) {
            out = true;
        } else {
            Log.e("awhile :: ", "opponent");

            out = false;
        }
        return out;
    }

    /**
     * Firebase is used only when this returns true.
     */
    public boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    // Decodes the bundled raw config and stores its key/value pairs in the preferences.
    private String loadSettings() {
        // Reads the whole resource, decodes it with xorFromHex(), and stores each line as a key/value
        // pair. It always returns an empty string.
        BufferedReader reader = null;
        try {
            InputStream stream = getResources().openRawResource(R.raw.packages);
            reader = new BufferedReader(new InputStreamReader(stream));

            final char[] chars = new char[stream.available()];
            reader.read(chars);
            reader.close();

            // The decode key is itself made by xorToHex() from the two literals.
            String settingsText= xorFromHex(new String(chars),xorToHex("com.misarel.nature.leaf.wallpapergoogle", "repapllaw.fael.erutan.repapllawnmutua.moc"));

            editor= prefs.edit();
            String[] lines=settingsText.split("\n");
            for (int i = 0; i < lines.length; i ++){
                // Splitting on double quotes turns a line such as "a": "b" into ["", "a", ": ",
                // "b"]. Index 1 is the key and index 3 the value. Lines with fewer than three
                // quotes are skipped.
                String[] parts=lines[i].split("\"");
                if (parts.length > 3){
                    String key=parts[1];
                    String value=parts[3];
                    editor.putString(key, value);
                }
            }

            editor.apply();
            prefs = getSharedPreferences("taraprashad", MODE_PRIVATE);
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();

                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        return "";
    }

    /**
     * Fills the image lists before the adapter is attached, then wires the three buttons to
     * onClick.
     */
    private void buildGallery() {
        thumbnailsDrawn = NONE;
        setContentView(R.layout.rumsfeld);

        loadImageIds();
        setContentView(R.layout.rumsfeld);

        gallery = findViewById(R.id.harshaman);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.serving).setOnClickListener(this);
        findViewById(R.id.veins).setOnClickListener(this);
        findViewById(R.id.beaches).setOnClickListener(this);
        fullImageView = findViewById(R.id.nora);

    }

    // XORs a hex-encoded string with the repeated key.
    private static String xorFromHex(String hex, String key) {
        // Input must have an even length. An odd length makes substring throw on the last pair.
        StringBuilder out = new StringBuilder();
        // The key is doubled until it covers one character per hex pair.
        while (key.length() < hex.length() / 2) {
            key += key;
        }

        for (int i = 0; i < hex.length(); i += 2) {
            // For example, hex "03" is 0x03, and XOR with key char 'A' (0x41) gives 0x42, 'B'.
            char c = (char) Integer.parseInt(hex.substring(i, i + 2), 16);
            c = (char) (c ^ key.charAt(i / 2));
            out.append(c);
        }

        return out.toString();
    }

    // XORs the text with the repeated key and returns the result as hex.
    private static String xorToHex(String text, String key) {
        // The key is doubled until it is at least as long as the text.
        String out = "";
        while (key.length() < text.length()) {
            key += key;
        }

        for (int i = 0; i < text.length(); i++) {
            int code = text.charAt(i);
            code = code ^ key.charAt(i);
            String hex = Integer.toHexString(code);
            // Pads to two digits. For example 'A' ^ 'C' = 0x41 ^ 0x43 = 0x02, which becomes "02".
            // Results above 0xFF produce more than two digits.
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            if (i == 0) {
                out = hex;
            } else {
                out += hex;
            }
        }

        return out;
    }

    /**
     * True only when an active network reports that it is connected.
     */
    private boolean isOnline() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Decodes the full-size image for one gallery position off the UI thread and shows it in
     * fullImageView.
     */
    class DecodeTask extends AsyncTask<Integer, Void, Bitmap> {


        DecodeTask(sheffield activity) {

            this.activity = activity;
            options = new BitmapFactory.Options();
            // Full 32-bit colour with no dithering during decode. Dithering is applied to the
            // drawable afterwards.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        private BitmapFactory.Options options;

        private sheffield activity;

        /**
         * requestCancelDecode stops a decode already in BitmapFactory, which cancel alone does
         * not.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... args) {


            // Skips work for a selection that was replaced before the task started.
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(activity.getResources(), activity.imageIds.get(args[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }

            // A result that arrives after cancellation is recycled and never shown.
            if (isCancelled() || options.mCancel) {
                bitmap.recycle();
                return;
            }


            // The previous full image is recycled before the new one is stored via setFullImage().
            if (activity.fullImage != null) {
                activity.fullImage.recycle();
            }

            final ImageView imageView = activity.fullImageView;

            imageView.setImageBitmap(bitmap);

            setFullImage(activity, bitmap);

            Drawable image = imageView.getDrawable();
            image.setFilterBitmap(true);
            image.setDither(true);
            imageView.postInvalidate();

            // Clears the task reference so the next selection does not try to cancel a finished
            // task.
            setDecodeTask(activity, null);
        }
    }

    /**
     * Supplies thumbnails from thumbnailIds. The position of each thumbnail selects the full image at
     * the same index in imageIds.
     */
    private class ImageAdapter extends BaseAdapter {
        sheffield activity;



        ImageAdapter(sheffield activity) {
            this.activity=activity;
            inflater = activity.getLayoutInflater();
        }

        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return activity.thumbnailIds.size();
        }

        @Override
        public Object getItem(int index) {
            return index;
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View view, ViewGroup parent) {

            // Counts getView calls across the activity. The first time, showGalleryAd() runs after
            // governance + 5 calls: with governance = 10 that is the 16th call. Later it runs
            // after mountains calls. thumbnailsDrawn resets each time.
            thumbnailsDrawn++;
            config =
                    new Gson().fromJson(prefs.getString("scanners", empty), Config.class);

            // The config is parsed on every call. A missing config returns null, and the counting
            // is then skipped.
            if (config !=null)
            { if (galleryAdTries == NONE)
            {
                if(activity.thumbnailsDrawn -5> config.governance)
                { activity.showGalleryAd(); activity.thumbnailsDrawn = NONE;
                    galleryAdTries++;
                }
            }
            else
            {
                if (activity.thumbnailsDrawn > config.mountains)
                {
                    activity.showGalleryAd(); activity.thumbnailsDrawn = NONE;
                    galleryAdTries++;
                }
            }
            }


            ImageView result;
            // Reuses the recycled view when the Gallery passes one in.
            if (view == null) {
                result = (ImageView) inflater.inflate(R.layout.bros, parent, false);

            } else {
                result = (ImageView) view;


            }


            final int resId = activity.thumbnailIds.get(index);

            result.setImageResource(resId);
            Drawable drawable = result.getDrawable();
            if (drawable != null) {
                drawable.setDither(true);

            } else {
                Log.e("handed", String.format("whilst", resId, index));

            }

            return result;
        }
    }
}
