package com.seldavel.sdance4;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
