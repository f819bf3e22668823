/*
 * Plain holder pairing a last-shown time with its Config source.
 */
package com.misarel.nature.leaf.wallpaper;

public class AdState {
    public long lastShown;
    public Config source;
}
