/*
 * Permission names kept as string constants, grouped in a nested class for lookup by name.
 */
package br.com.dorvivia.tracemob;

public final class Manifest {
    public static final class permission {
        public static final String INTERNET="android.permission.INTERNET";
        public static final String MAPS_RECEIVE="br.com.dorvivia.tracelog.permission.MAPS_RECEIVE";
    }
}
