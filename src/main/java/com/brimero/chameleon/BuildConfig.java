package com.brimero.chameleon;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
