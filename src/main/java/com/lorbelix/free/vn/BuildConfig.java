package com.lorbelix.free.vn;

/**
 * Build constants. This is the debug build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
