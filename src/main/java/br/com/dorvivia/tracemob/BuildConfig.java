package br.com.dorvivia.tracemob;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
