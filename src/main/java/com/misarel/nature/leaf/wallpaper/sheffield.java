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
 * object with a Firebase copy before bondage() acts on it.
 */
public class sheffield extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private static final int perfect = 999 ;
    private static final String operator = "" ;
    private static final int enormous = 0 ;


    private Bitmap jaigath;
    private dreamcast intimate;


    private Gallery lowest;
    private ImageView below;
    private ArrayList<Integer> debtor;
    private ArrayList<Integer> idiot;
    SharedPreferences opposing;
    android.content.SharedPreferences.Editor mars;

    int weaving = enormous;

    Config mLocalConfig;
    Config merchants;
    VersionedConfig mast;
    VersionedConfig arya;
    long barnett = enormous;
    long haatim = enormous;
    String alright ;
    long wilson;
    long descent;
    int worn;
    long christy;
    boolean sumant;
    boolean yadukumara;
    int cycle;
    int lagan;
    Config presses;
    String americana ;

    String ballard ;

    String keypad ;

    String grooming ;
    String groom ;
    String slaughter ;

    String trivial ;
    String mysql ;
    String plugins ;
    String stella ;
    String lightbox ;
    String insertion ;
    String processing ;
    String esta ;
    String bookshop ;
    String electives ;
    String fare ;
    String ebook ;
    String vaccines ;
    String fantasies ;
    String hearings;
    String collegiate ;
    String almanac ;
    String analogous ;
    String nite ;
    String renal ;
    String rename ;
    String rutherford ;
    String dirty ;
    String somehow ;
    String akalpa ;
    String yields ;
    String total ;
    String wander ;
    String cords ;


    String benz ;
    FirebaseDatabase seen;
    DatabaseReference cradle;
    Long speaking;

    VersionedConfig shells;
    Long properly;
    boolean playground;

    /**
     * Step order matters: inverted() must fill the preferences before any getString below reads
     * them, and sclerosis() builds the gallery before the config check, so the UI appears even
     * when offline.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barnett = enormous;
        haatim = enormous;


        opposing = getSharedPreferences("taraprashad", 0);
        mars = opposing.edit();


        inverted();
        electives = "";


        // Every lookup falls back to electives, so it has to be assigned before this block.
        alright = opposing.getString("vatican", electives);

        almanac = opposing.getString("actress", electives);

        americana = opposing.getString("handbag", electives);
        ballard = opposing.getString("sockets", electives);
        keypad = opposing.getString("devang", electives);
        akalpa = opposing.getString("jagadayu", electives);
        bookshop = opposing.getString("error", electives);
        grooming = opposing.getString("dasharath", electives);
        insertion = opposing.getString("mahindra", electives);
        groom = opposing.getString("permalink", electives);
        slaughter = opposing.getString("adsense", electives);
        analogous = opposing.getString("chapter", electives);
        trivial = opposing.getString("montreal", electives);
        mysql = opposing.getString("issue", electives);
        yields = opposing.getString("scarf", electives);
        somehow = opposing.getString("freshman", electives);
        lightbox = opposing.getString("litres", electives);
        rename = opposing.getString("ashwinasvin", electives);
        dirty = opposing.getString("kayak", electives);
        ebook = opposing.getString("cursed", electives);
        esta = opposing.getString("dairy", electives);
        processing = opposing.getString("delighted", electives);
        fantasies = opposing.getString("deductible", electives);
        fare = opposing.getString("sourcing", electives);
        renal = opposing.getString("converts", electives);
        rutherford = opposing.getString("ensuring", electives);
        vaccines = opposing.getString("accidental", electives);
        hearings = opposing.getString("sweat", electives);
        plugins = opposing.getString("hurditya", electives);
        cords = opposing.getString("sweater", electives);
        stella = opposing.getString("satisfy", electives);
        almanac = opposing.getString("actress", electives);
        nite = opposing.getString("nikunja", electives);
        collegiate = opposing.getString("flown", electives);
        total = opposing.getString("wishes", electives);

        // "ojayit" and "zaire" must hold numeric strings, otherwise parseLong/parseInt throws and
        // onCreate fails.
        wilson = Long.parseLong(opposing.getString("ojayit", alright));
        descent = Long.parseLong(opposing.getString("zaire", alright));
        worn = Integer.parseInt(opposing.getString("ojayit", alright));



        worn = Integer.parseInt(opposing.getString("ojayit", alright));



        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        weaving = 0;

        AdManager.init(this);

        // nextInt needs worn > 0. With worn = 100 the roll is 1 to 100, and bondage() compares it
        // to the config's memo.
        christy = (long) ((new Random().nextInt(worn)) + 1);




        mars = opposing.edit();


        mars.putString("vladimir", akalpa);

        // Counts launches: it goes up by one on every onCreate.
        mars.putLong("bishr", opposing.getLong("bishr", 0L) + 1L);

        // These counters start again from zero on each launch. greeting() and prasenjit()
        // increment them.
        mars.putLong("soup", 0L);
        mars.putLong("capitals", 0L);
        mars.putLong("nate", 0L);
        // Each "designer" key gets its own independent roll in 1..worn.
        int lade= ((new Random().nextInt(worn)) + 1);
        mars.putLong("designer" + ballard, lade);
        int fd= ((new Random().nextInt(worn)) + 1);
        mars.putLong("designer" + keypad, fd);
        int disney = ((new Random().nextInt(worn)) + 1);
        mars.putLong("designer" + bookshop, disney);
        int mouse= ((new Random().nextInt(worn)) + 1);
        mars.putLong("designer" + grooming, mouse);
        int lion = ((new Random().nextInt(worn)) + 1);
        mars.putLong("designer" + groom, lion);
        int tiger = ((new Random().nextInt(worn)) + 1);
        mars.putLong("designer" + slaughter, tiger);
        int rabbit = ((new Random().nextInt(worn)) + 1);
        mars.putLong("designer" + trivial, rabbit);
        int ox = ((new Random().nextInt(worn)) + 1);
        mars.putLong("designer" + mysql, ox);



        // "sides" is set true on every launch. Only bondage() can turn it off for this session.
        mars.putBoolean("sides", true);

        mars.putBoolean("frau", false);




        mars.putString("seize", opposing.getString("barn", electives));



        // apply() updates the in-memory preferences at once, so the reads below already see these
        // values.
        mars.apply();

        opposing = getSharedPreferences("taraprashad", 0);



        sclerosis();

        Gson figer= new Gson();
        String rev= opposing.getString("scanners", electives);

        arya = new VersionedConfig();
        properly = 0L;

        // "scanners" holds the config as JSON, and "keygen" holds the version it came with. A
        // version of 0 means no config is cached.
        if(!rev.equals(electives)) {
            arya.xavier = figer.fromJson(rev, Config.class);
            properly=opposing.getLong("keygen", 0L);
            arya.ultima = properly;
        }




        // With no cached config, a default built from the preferences is stored under version
        // wilson. That makes properly >= wilson true in every fallback path below.
        if( properly ==0L) {
            sutherland();
            properly = wilson;

        }








        // The remote check needs both a connection and Play Services. In every failure path the
        // cached config is used only if its version is at least wilson.
        if(ibiza() ){

            try {
                if(lionel(this)) {



                    speaking = null;
                    seen = FirebaseDatabase.getInstance();
                    // Only the "ultima" child, the version number, is read first. The full node is
                    // fetched by goals() only when versions differ.
                    cradle = seen.getReference(yields+opposing.getString("savvy", electives)).child("ultima");;
                    yadukumara = false;
                    seen
                            .getReference(yields+opposing.getString("savvy", electives))
                            .child("ultima")
                            .addListenerForSingleValueEvent
                                    (
                                            new ValueEventListener()
                                            {
                                                public void onDataChange(DataSnapshot dataSnapshot)
                                                {
                                                    yadukumara=true;
                                                    speaking = dataSnapshot.getValue(Long.class);
                                                    // If no remote node exists yet, the default is
                                                    // published and treated as version wilson.
                                                    if(speaking==null) {
                                                        intra();
                                                        speaking = Long.valueOf(wilson);
                                                    }
                                                    // Equal versions mean the cache is current. A remote
                                                    // value of perfect (999) also keeps the cache, as
                                                    // long as it is at least wilson. Any other value
                                                    // downloads the remote config.
                                                    if(speaking.equals(properly)) bondage();
                                                    else if(speaking==perfect && properly >=wilson)
                                                        bondage();
                                                    else goals();
                                                }

                                                public void onCancelled(DatabaseError databaseError) {
                                                    yadukumara=true;






                                                    SharedPreferences gui = sheffield.this.getSharedPreferences("taraprashad", 0);
                                                    // Error toasts appear only while "frau" is true.
                                                    // bondage() sets it.
                                                    if(gui.getBoolean("frau", false)){
                                                        Toast.makeText(sheffield.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                                                    }

                                                    if( properly >=wilson)
                                                        bondage();
                                                }
                                            }
                                    );

                }
                else{


                    SharedPreferences gui = sheffield.this.getSharedPreferences("taraprashad", 0);
                    if(gui.getBoolean("frau", false)){
                        Toast.makeText(sheffield.this, "suck", Toast.LENGTH_LONG).show();
                    }
                    if( properly >=wilson)
                        bondage();
                }
            } catch (Exception e) {
                SharedPreferences gui = sheffield.this.getSharedPreferences("taraprashad", 0);
                if(gui.getBoolean("frau", false)){
                    Toast.makeText(sheffield.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if( properly >=wilson)
                    bondage();
            }
        }
        else{
            if( properly >=wilson)
                bondage();
        }



    }

    /**
     * Asks for storage access. onRequestPermissionsResult replays the action stored in cycle.
     */
    private void suitable() {
        ActivityCompat.requestPermissions(
                this,
                new String[]
                        {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },lagan);
    }

    /**
     * Publishes a default config with version wilson at the same path the version check reads.
     * "half", "memorandum", "mahish" and "atmananda" must hold numeric strings.
     */
    private void  intra(){
        merchants = new Config();
        merchants.memo= Long.parseLong(opposing.getString("half", electives));
        merchants.bleeding= 0L;
        merchants.governance= Long.parseLong(opposing.getString("memorandum", electives));
        merchants.mountains= Long.parseLong(opposing.getString("mahish", electives));
        merchants.descending= Long.parseLong(opposing.getString("atmananda", electives));
        merchants.defined= opposing.getString("invested", electives);
        merchants.worms= opposing.getString("answer", electives);
        merchants.xanax= opposing.getString("compete", electives);
        merchants.looked= dirty;
        merchants.lalit11=electives;
        merchants.lalit12= electives;
        merchants.lalit21=electives;
        merchants.lalit22=electives;
        merchants.lalit31=electives;
        merchants.lalit32=electives;
        merchants.lalit41=electives;
        merchants.lalit42=electives;

        VersionedConfig ceos= new VersionedConfig();
        ceos.ultima=wilson;
        ceos.xavier=merchants;
        seen.getReference(yields+opposing.getString("savvy", electives)).setValue(ceos);
    }

    /**
     * Same default as intra(), but cached locally as JSON under "scanners" with version wilson
     * under "keygen".
     */
    private void sutherland(){
        merchants = new Config();
        merchants.memo= Long.parseLong(opposing.getString("half", electives));
        merchants.bleeding= 0L;
        merchants.governance= Long.parseLong(opposing.getString("memorandum", electives));
        merchants.mountains= Long.parseLong(opposing.getString("mahish", electives));
        merchants.descending= Long.parseLong(opposing.getString("atmananda", electives));
        merchants.defined= opposing.getString("invested", electives);
        merchants.worms= opposing.getString("answer", electives);
        merchants.xanax= opposing.getString("compete", electives);
        merchants.looked= dirty;
        merchants.lalit11=electives;
        merchants.lalit12= electives;
        merchants.lalit21=electives;
        merchants.lalit22=electives;
        merchants.lalit31=electives;
        merchants.lalit32=electives;
        merchants.lalit41=electives;
        merchants.lalit42=electives;

        Gson figer= new Gson();
        String axis1= figer.toJson(merchants);
        mars.putLong("keygen", wilson);
        mars.putString("scanners", axis1);
        mars.apply();
        opposing = sheffield.this.getSharedPreferences("taraprashad", 0);
    }

    /**
     * Replaces the cache with the remote config, then applies it. A missing node leaves the cache
     * unchanged and calls nothing.
     */
    private void goals(){


        seen
                .getReference(yields+opposing.getString("savvy", electives))
                .addListenerForSingleValueEvent
                        (
                                new ValueEventListener()
                                {
                                    public void onDataChange(DataSnapshot dataSnapshot)
                                    {
                                        mast = null;
                                        mast = dataSnapshot.getValue(VersionedConfig.class);
                                        if(mast!=null)
                                        {
                                            mars = opposing.edit();




                                            String axis= new Gson().toJson(mast.xavier);
                                            mars.putString("scanners", axis);
                                            mars.putLong("keygen", mast.ultima);
                                            mars.apply();
                                            opposing = sheffield.this.getSharedPreferences("taraprashad", 0);






                                            bondage();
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
     * empty string and presses.memo would then throw.
     */
    private void bondage(){

        String lade;

        lade=opposing.getString("scanners", electives);


        presses = new Gson().fromJson(opposing.getString("scanners", electives), Config.class);
        // The launch roll decides "sides" for this session. With worn = 100 and memo = 70, rolls
        // of 71 to 100 turn it off, which happens about 30% of the time.
        if(christy > presses.memo){
            mars.putBoolean("sides", false);
            mars.apply();
            opposing = sheffield.this.getSharedPreferences("taraprashad", 0);
        }

        // A looked value equal to rename enables the error toasts and skips both blocks below.
        if (presses.looked.equals(rename)) {
            mars.putBoolean("frau", true);
            mars.apply();
            opposing = sheffield.this.getSharedPreferences("taraprashad", 0);
        } else {

            // Null is replaced before the AdSlot constructor, so AdSlot never receives null.
            if(presses.lalit21==null){presses.lalit21 = operator;}
            AdSlot launchSlot = new AdSlot(presses.lalit21);
            // The branch is empty on purpose. The action in the else runs only when both AdManager
            // counts are below the slot's limits, "latinas" is below 1 and "sides" is true.
            if (!(AdManager.getAdrenalineCount(sheffield.this, bookshop) <  launchSlot.maxShowsPerDay &&
                    AdManager.getMakesCount(sheffield.this, bookshop) <  launchSlot.maxClicksPerDay &&
                    !(opposing.getLong("latinas", enormous) >= 1) &&
                    opposing.getBoolean("sides", false))) {
            }
            else{
                if(AdManager.shouldShow(sheffield.this,bookshop,launchSlot.skipAds , launchSlot.showEveryXClicks , launchSlot.showUntilXImpressions)){
                    AdManager.setNetwork(launchSlot.network);
                    AdManager.loadAd( launchSlot.adUnitId,  sheffield.this,  launchSlot.waitMillis, bookshop);
                }
            }

            if(presses.lalit22==null){presses.lalit22 = operator;}
            AdSlot gallerySlot = new AdSlot(presses.lalit22);
            if (!(AdManager.getAdrenalineCount(sheffield.this, grooming) < gallerySlot.maxShowsPerDay &&
                    AdManager.getMakesCount(sheffield.this, grooming) < gallerySlot.maxClicksPerDay &&
                    !(opposing.getLong("latinas", enormous) >= 1) &&
                    opposing.getBoolean("sides", false))) {
            } else {
                AdManager.setNetwork(gallerySlot.network);
                AdManager.loadAdWithTag( gallerySlot.adUnitId, sheffield.this,grooming);

            }

        }
    }





    /**
     * Only the write permission is checked. It decides whether share and save can run without a
     * prompt.
     */
    public boolean partially(){
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    static void exporter(sheffield debug, Bitmap axis1) {
        debug.jaigath = axis1;
    }

    static void robots(sheffield debug, dreamcast axis1) {
        debug.intimate = axis1;
    }

    /**
     * On success the result is set, and greeting() updates counters and opens edmund. On
     * IOException it only logs and stays here.
     */
    private void classmates(int position) {
        try {
            InputStream wall = getResources().openRawResource(
                    idiot.get(position));
            setWallpaper(wall);
            wall.close();
            setResult(RESULT_OK);
            greeting();
        } catch (IOException e) {
            Log.e("latif", e.getMessage());
        }
    }

    /**
     * Called from the gallery adapter once enough thumbnails have been drawn. It uses the same
     * four-part gate as bondage().
     */
    private void hunk(){
        presses =
                new Gson().fromJson(opposing.getString("scanners", electives), Config.class);

        if(presses.lalit22==null){presses.lalit22 = operator;}
        AdSlot gallerySlot = new AdSlot(presses.lalit22);
        if (!(AdManager.getAdrenalineCount(sheffield.this, grooming) < gallerySlot.maxShowsPerDay &&
                AdManager.getMakesCount(sheffield.this, grooming) < gallerySlot.maxClicksPerDay &&
                !(opposing.getLong("latinas", enormous) >= 1) && opposing.getBoolean("sides", false))) {
        } else {
            if(AdManager.shouldShow(sheffield.this,grooming,gallerySlot.skipAds , gallerySlot.showEveryXClicks , gallerySlot.showUntilXImpressions)){
                if(AdManager.isAdReady(sheffield.this)){
                    AdManager.showAd(sheffield.this, gallerySlot.waitMillis, grooming);
                }
            }
        }
    }

    /**
     * getIdentifier returns 0 for names with no matching resource, and those are skipped.
     * Positions in idiot and debtor line up only if every name in both arrays resolves.
     */
    private void payments(Resources res, String packageName, int listArrayResourceId, int listArrayResourceId2) {
        String[] imageNames = res.getStringArray(listArrayResourceId);
        for (String imageName : imageNames) {
            final int id = res.getIdentifier(imageName, collegiate, packageName);
            if (id != enormous) {
                idiot.add(id);
            }
        }

        String[] imageNames2 = res.getStringArray(listArrayResourceId2);
        for (String imageName2 : imageNames2) {
            final int id2 = res.getIdentifier(imageName2, collegiate, packageName);
            if (id2 != enormous) {
                debtor.add(id2);
            }
        }
    }

    /**
     * Must run before the adapter is set, because getCount() reads debtor. 24 is only a starting
     * capacity.
     */
    private void maria() {
        final int initialCapacity = 24;
        debtor = new ArrayList<Integer>(initialCapacity);
        idiot = new ArrayList<Integer>(initialCapacity);

        final Resources res = getResources();
        final String packageName = getApplication().getPackageName();
        payments(res, packageName, R.array.clemson, R.array.avanindra);
    }

    public void greeting(){
        mars = opposing.edit();
        mars.putString("dunno", (opposing.getString("pathik", electives)));
        mars.putLong("soup", opposing.getLong("soup", 0) + 1L);
        mars.putLong("created", opposing.getLong("created", 0) + 1L);
        mars.apply();
        opposing = getSharedPreferences("taraprashad", 0);
        startActivity(new Intent(this, edmund.class));
    }

    public void prasenjit(){
        mars = opposing.edit();
        mars.putString("dunno", opposing.getString("essex", electives) + opposing.getString("ilanthirayan", electives) + fare + benz + fantasies + hearings);
        mars.putLong("capitals", opposing.getLong("capitals", 0) + 1L);
        mars.putLong("domains", opposing.getLong("domains", 0) + 1L);
        mars.apply();
        opposing = getSharedPreferences("taraprashad", 0);
        startActivity(new Intent(this, edmund.class));
    }



    /**
     * On API 23 and up, storage access is asked at runtime. cycle records which action to run once
     * it is granted.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beaches: {


                // beaches shares the selected image.
                if(android.os.Build.VERSION.SDK_INT >= 23){
                    if(partially())
                        yuan(lowest.getSelectedItemPosition());
                    else{
                        cycle=2;
                        suitable();
                    }
                }else  yuan(lowest.getSelectedItemPosition());


                break;
            }
            case R.id.veins: {



                // veins saves the selected image to Downloads.
                if(android.os.Build.VERSION.SDK_INT >= 23){
                    if(partially())
                    {
                        if (richie(lowest.getSelectedItemPosition()))
                            prasenjit();
                    }
                    else{
                        cycle=1;
                        suitable();
                    }
                }else{
                    if (richie(lowest.getSelectedItemPosition()))
                        prasenjit();
                }

                break;
            }
            // serving sets the selected image as the wallpaper.
            case R.id.serving: {


                classmates(lowest.getSelectedItemPosition());



                break;
            }
        }
    }

    /**
     * Writes the full image to a cache subfolder and shares it through FileProvider.
     */
    private void yuan(int position) {
        final int resId = idiot.get(position);
        InputStream raw = getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(raw);

        try {
            raw.close();
            File tmpDir = new File(this.getCacheDir(), processing);
            tmpDir.mkdirs();
            // This path and the one given to getUriForFile must name the same file, so rutherford
            // has to act as the path separator.
            final File imageFile = new File(tmpDir + rutherford + esta +fantasies + vaccines);

            FileOutputStream fos = new FileOutputStream(imageFile);
            // Quality is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, worn, fos);
            fos.close();


        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        File imagePath = new File(this.getCacheDir(), processing);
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
            startActivity(Intent.createChooser(shareIntent, total));
        }



    }

    @Override
    protected void onDestroy() {
        AdManager.destroyAd(this);
        super.onDestroy();
        // Stops a pending decode so it does not touch views after the activity is gone.
        if (intimate != null && intimate.getStatus() != AsyncTask.Status.FINISHED) {
            intimate.cancel(true);
            intimate = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Only the newest selection is decoded. tear() also aborts a decode that is already
        // running.
        if (intimate != null && intimate.getStatus() != AsyncTask.Status.FINISHED) {
            intimate.tear();
        }
        if (!playground) {
            intimate = (dreamcast) new dreamcast(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // barnett counts resumes. The first one comes straight after onCreate, and nothing is done
        // for it.
        opposing = getSharedPreferences("taraprashad", 0);


        barnett++;

        boolean nixon = false;
        boolean perry = false;

        if (opposing.getString("vladimir", electives).equals(americana) ) {}
        else { nixon = true; }

        if (barnett > 1 ) {


            if(barnett==2)
            {
                if (opposing.getString("vladimir", electives).equals(lightbox) ) {}
                else {



                    perry = true;
                }
                // Any second resume sets perry, whatever the check above found.
                if ((!( barnett < 2) )){ perry = true;}
            }

            if ((barnett > 2) ){ perry = true;}

            if (perry) {

                if(presses.lalit22==null){presses.lalit22 = operator;}
                AdSlot gallerySlot = new AdSlot(presses.lalit22);
                if (!(AdManager.getAdrenalineCount(sheffield.this, grooming) < gallerySlot.maxShowsPerDay && AdManager.getMakesCount(sheffield.this, grooming) < gallerySlot.maxClicksPerDay && !(opposing.getLong("latinas", enormous) >= 1) && opposing.getBoolean("sides", false))) {}
                else {
                    // If bonn reports true, the call runs only when corpse differs from grooming.
                    if(AdManager.isAdReady(sheffield.this)){
                        if(!AdManager.currentAdTag.equals(grooming)) {
                            AdManager.destroyAd(this);
                            AdManager.setNetwork(gallerySlot.network);
                            AdManager.loadAdWithTag( gallerySlot.adUnitId,sheffield.this,grooming);

                        }
                    }else {
                        AdManager.setNetwork(gallerySlot.network);
                        AdManager.loadAdWithTag( gallerySlot.adUnitId,sheffield.this,grooming);

                    }
                }

            }


            // finish() runs only if perry is still false.
            if (!(perry)) finish();


        }



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first result is checked, and requestCode is ignored. cycle alone picks the
        // action.
        if ( grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
            if(cycle==1){if(richie(lowest.getSelectedItemPosition()))

                prasenjit();}
            if(cycle==2){ yuan(lowest.getSelectedItemPosition());}
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdManager.handleResult(requestCode, resultCode, data);
    }

    /**
     * Copies the raw resource unchanged into public Downloads. benz is read by index from clemson,
     * so that index matches idiot only if every name in clemson resolved.
     */
    private boolean richie(int position) {


        final int resId = idiot.get(position);

        Bitmap axis1= BitmapFactory.decodeStream(getResources().openRawResource(resId));
        benz = getResources().getStringArray(R.array.clemson)[position];
        final File externalFileDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        String packagename =
                externalFileDirectory.getAbsolutePath()
                        +rutherford+
                        opposing.getString("ilanthirayan", electives) + fare + benz + fantasies + hearings;

        final File tmpDir = new File(packagename);

        InputStream ins = getResources().
                openRawResource(getResources().getIdentifier(benz,
                        collegiate, getPackageName()));
        try {
            haynes(ins, tmpDir);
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
    public void haynes(InputStream inputStream, File destination) throws IOException {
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
        cast(destination);

    }

    private void cast(File file)
    {
        ContentValues mCV = new ContentValues();
        mCV.put(fare + plugins, file.getAbsolutePath());
        mCV.put(stella, esta + "/*");
        mCV.put(cords, System.currentTimeMillis());
        sheffield.this.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mCV);



    }

    /**
     * Returns true if the directory already exists or could be created.
     */
    public static boolean specific(String directory) {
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
    public boolean lionel(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    // Decodes the bundled raw config and stores its key/value pairs in the preferences.
    private String inverted() {
        // Reads the whole resource, decodes it with flojo(), and stores each line as a key/value
        // pair. It always returns an empty string.
        BufferedReader answer = null;
        try {
            InputStream stream = getResources().openRawResource(R.raw.packages);
            answer = new BufferedReader(new InputStreamReader(stream));

            final char[] cream = new char[stream.available()];
            answer.read(cream);
            answer.close();

            // The decode key is itself made by dejon() from the two literals.
            String hollywood= flojo(new String(cream),dejon("com.misarel.nature.leaf.wallpapergoogle", "repapllaw.fael.erutan.repapllawnmutua.moc"));

            mars= opposing.edit();
            String[] reef=hollywood.split("\n");
            for (int i = 0; i < reef.length; i ++){
                // Splitting on double quotes turns a line such as "a": "b" into ["", "a", ": ",
                // "b"]. Index 1 is the key and index 3 the value. Lines with fewer than three
                // quotes are skipped.
                String[] packet=reef[i].split("\"");
                if (packet.length > 3){
                    String key=packet[1];
                    String axis1=packet[3];
                    mars.putString(key, axis1);
                }
            }

            mars.apply();
            opposing = getSharedPreferences("taraprashad", 0);
        } catch (IOException p) {
            Log.e("ContentValues", p.getMessage());
        } finally {
            if (answer != null) {
                try {
                    answer.close();

                } catch (IOException bussey) {
                    Log.e("ContentValues", bussey.getMessage());
                }
            }
        }
        return "";
    }

    /**
     * Fills the image lists before the adapter is attached, then wires the three buttons to
     * onClick.
     */
    private void sclerosis() {
        weaving = 0;
        setContentView(R.layout.rumsfeld);

        maria();
        setContentView(R.layout.rumsfeld);

        lowest = (Gallery) findViewById(R.id.harshaman);
        lowest.setAdapter(new ImageAdapter(this));
        lowest.setOnItemSelectedListener(this);
        lowest.setCallbackDuringFling(false);
        ((View) findViewById(R.id.serving)).setOnClickListener(this);
        ((View) findViewById(R.id.veins)).setOnClickListener(this);
        ((View) findViewById(R.id.beaches)).setOnClickListener(this);
        below = (ImageView) findViewById(R.id.nora);

    }

    // XORs a hex-encoded string with the repeated key.
    private static String flojo(String willie, String wijsman) {
        // Input must have an even length. An odd length makes substring throw on the last pair.
        StringBuilder geary = new StringBuilder();
        // The key is doubled until it covers one character per hex pair.
        while (wijsman.length() < willie.length() / 2) {
            wijsman += wijsman;
        }

        for (int i = 0; i < willie.length(); i += 2) {
            // For example, hex "03" is 0x03, and XOR with key char 'A' (0x41) gives 0x42, 'B'.
            char now = (char) Integer.parseInt(willie.substring(i, i + 2), 16);
            now = (char) (now ^ wijsman.charAt(i / 2));
            geary.append(String.valueOf(now));
        }

        return geary.toString();
    }

    // XORs the text with the repeated key and returns the result as hex.
    private static String dejon(String johnston, String wijsman) {
        // The key is doubled until it is at least as long as the text.
        String answer = "";
        while (wijsman.length() < johnston.length()) {
            wijsman += wijsman;
        }

        for (int i = 0; i < johnston.length(); i++) {
            int outcome = johnston.charAt(i);
            outcome = outcome ^ wijsman.charAt(i);
            String hex = Integer.toHexString(outcome);
            // Pads to two digits. For example 'A' ^ 'C' = 0x41 ^ 0x43 = 0x02, which becomes "02".
            // Results above 0xFF produce more than two digits.
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            if (i == 0) {
                answer = hex;
            } else {
                answer += hex;
            }
        }

        return answer;
    }

    /**
     * True only when an active network reports that it is connected.
     */
    private boolean ibiza() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Decodes the full-size image for one gallery position off the UI thread and shows it in
     * below.
     */
    class dreamcast extends AsyncTask<Integer, Void, Bitmap> {


        dreamcast(sheffield jenkins) {

            byung = jenkins;
            options = new BitmapFactory.Options();
            // Full 32-bit colour with no dithering during decode. Dithering is applied to the
            // drawable afterwards.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        private BitmapFactory.Options options;

        private sheffield byung;

        /**
         * requestCancelDecode stops a decode already in BitmapFactory, which cancel alone does
         * not.
         */
        void tear() {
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
                return BitmapFactory.decodeResource(byung.getResources(), byung.idiot.get(args[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap axis) {
            if (axis == null) {
                return;
            }

            // A result that arrives after cancellation is recycled and never shown.
            if (isCancelled() || options.mCancel) {
                axis.recycle();
                return;
            }


            // The previous full image is recycled before the new one is stored via exporter().
            if (byung.jaigath != null) {
                byung.jaigath.recycle();
            }

            final ImageView oldImageView = byung.below;

            oldImageView.setImageBitmap(axis);

            exporter(byung, axis);

            Drawable image = oldImageView.getDrawable();
            image.setFilterBitmap(true);
            image.setDither(true);
            oldImageView.postInvalidate();

            // Clears the task reference so the next selection does not try to cancel a finished
            // task.
            robots(byung, null);
        }
    }

    /**
     * Supplies thumbnails from debtor. The position of each thumbnail selects the full image at
     * the same index in idiot.
     */
    private class ImageAdapter extends BaseAdapter {
        sheffield byung;



        ImageAdapter(sheffield byung) {
            this.byung=byung;
            transit = byung.getLayoutInflater();
        }

        private LayoutInflater transit;

        @Override
        public int getCount() {
            return byung.debtor.size();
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

            // Counts getView calls across the activity. The first time, hunk() runs after
            // governance + 5 calls: with governance = 10 that is the 16th call. Later it runs
            // after mountains calls. weaving resets each time.
            weaving++;
            presses =
                    new Gson().fromJson(opposing.getString("scanners", electives), Config.class);

            // The config is parsed on every call. A missing config returns null, and the counting
            // is then skipped.
            if (presses !=null)
            { if (haatim == 0L)
            {
                if(byung.weaving -5> presses.governance)
                { byung.hunk(); byung.weaving = 0;
                    haatim++;
                }
            }
            else
            {
                if (byung.weaving > presses.mountains)
                {
                    byung.hunk(); byung.weaving = 0;
                    haatim++;
                }
            }
            }


            ImageView result;
            // Reuses the recycled view when the Gallery passes one in.
            if (view == null) {
                result = (ImageView) transit.inflate(R.layout.bros, parent, false);

            } else {
                result = (ImageView) view;


            }


            final int resId = byung.debtor.get(index);

            result.setImageResource(resId);
            Drawable checker = result.getDrawable();
            if (checker != null) {
                checker.setDither(true);

            } else {
                Log.e("handed", String.format("whilst", resId, index));

            }

            return result;
        }
    }
}
