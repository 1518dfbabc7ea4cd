// Stand-in for the download library's entry point (not served here): it keeps the default
// configuration it is handed.
package com.video.fetch2;

public class Fetch {
    private static FetchConfiguration defaultConfiguration;

    public static void setDefaultInstanceConfiguration(FetchConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static FetchConfiguration getDefaultFetchConfiguration() {
        return defaultConfiguration;
    }
}
