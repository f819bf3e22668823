package com.misarel.nature.leaf.wallpaper;

/**
 * The versioned wrapper stored at the remote config path: ultima is the config's version and
 * xavier the config itself.
 */
public class VersionedConfig {
    public Long ultima;
    public Config xavier;
}
