package com.exam.superexamer;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
