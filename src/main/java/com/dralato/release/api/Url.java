/*
 * Picks the release server's base address by the TEST switch; the api classes append their paths
 * to it.
 */
package com.dralato.release.api;

public class Url {

    private static final boolean TEST = true;

    public static final String BASE_URL = TEST ? "http://release-test.example/" : "http://release.example/";

    public static boolean isTest() {
        return TEST;
    }
}
