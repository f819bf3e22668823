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
public class AdSlot {
    public String network = "";
    public String adUnitId = "";
    public long maxShowsPerDay;
    public long maxClicksPerDay;
    public Long skipAds = 0L;
    public Long showEveryXClicks = 0L;
    public Long showUntilXImpressions = 0L;
    public Long waitMillis = 0L;

    public AdSlot(String slot) {
        String[] parts = slot.split("\\|");
        if (parts.length != 8) {
            return;
        }
        network = parts[0];
        adUnitId = parts[1];
        maxShowsPerDay = Long.parseLong(parts[2]);
        maxClicksPerDay = Long.parseLong(parts[3]);
        skipAds = Long.valueOf(parts[4]);
        showEveryXClicks = Long.valueOf(parts[5]);
        showUntilXImpressions = Long.valueOf(parts[6]);
        waitMillis = Long.valueOf(parts[7]);
    }
}
