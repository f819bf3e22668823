package com.misarel.nature.leaf.wallpaper;

/**
 * The versioned wrapper stored at the remote config path: ultima is the config's version and
 * xavier the config itself.
 */
public class smiled {
    public Long ultima;
    public everyone xavier;
}
