package com.misarel.nature.leaf.wallpaper;

/**
 * One ad slot, parsed from a slot string of the config (lalit21, lalit22). The string holds eight
 * fields separated by '|', in this order:
 *
 *   network|adUnitId|maxShowsPerDay|maxClicksPerDay|skipAds|showEveryXClicks|showUntilXImpressions|waitMillis
 *
 * for example "admob|ca-app-pub-1/2|5|2|0|1|1000|1500". For Unity the ad unit id is
 * gameId#placementId. Any other string, such as the empty one of the default config, gives zero
 * limits, so no ad loads.
 */
public class friend {
    public String acronym = "";
    public String responded = "";
    public long scream;
    public long rowing;
    public Long epic = 0L;
    public Long bhagirat = 0L;
    public Long pratik = 0L;
    public Long pleasure = 0L;

    public friend(String slot) {
        String[] parts = slot.split("\\|");
        if (parts.length != 8) {
            return;
        }
        acronym = parts[0];
        responded = parts[1];
        scream = Long.parseLong(parts[2]);
        rowing = Long.parseLong(parts[3]);
        epic = Long.valueOf(parts[4]);
        bhagirat = Long.valueOf(parts[5]);
        pratik = Long.valueOf(parts[6]);
        pleasure = Long.valueOf(parts[7]);
    }
}
