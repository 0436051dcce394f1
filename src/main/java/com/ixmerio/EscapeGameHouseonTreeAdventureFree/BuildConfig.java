package com.ixmerio.EscapeGameHouseonTreeAdventureFree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
