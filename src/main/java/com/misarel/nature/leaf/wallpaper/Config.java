package com.misarel.nature.leaf.wallpaper;

/**
 * The ads and pacing config. Gson stores it as JSON under "scanners"; the remote database holds
 * it inside VersionedConfig. lalit21 and lalit22 are slot strings read by AdSlot.
 */
public class Config {
    public Long memo;
    public Long bleeding;
    public Long governance;
    public Long mountains;
    public Long descending;
    public String defined;
    public String worms;
    public String xanax;
    public String looked;
    public String lalit11;
    public String lalit12;
    public String lalit21;
    public String lalit22;
    public String lalit31;
    public String lalit32;
    public String lalit41;
    public String lalit42;

    public Config() {
    }
}
