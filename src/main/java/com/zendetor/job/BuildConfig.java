package com.zendetor.job;

/**
 * Written by hand: the build settings the code reads.
 */
public final class BuildConfig {
    public static final String imSdkAppId = "1400000000";
    /**
     * The job-site server's address; the system property api.url points it elsewhere.
     */
    public static final String API_URL = System.getProperty("api.url", "http://localhost:8080/");
}
