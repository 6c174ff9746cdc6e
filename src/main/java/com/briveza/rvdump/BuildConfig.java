package com.briveza.rvdump;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
