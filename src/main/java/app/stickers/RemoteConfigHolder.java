/*
 * Holds the Remote Config instance and, on construction, asynchronously sets a zero minimum fetch
 * interval.
 */
package app.stickers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigHolder {

    public static RemoteConfigHolder instance;
    public FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    public RemoteConfigHolder() {
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // Zero seconds means fetches are not throttled, so each fetch can reach the server instead
        // of reusing cached values.
        configSettings.setMinimumFetchIntervalInSeconds(0L);
        remoteConfig.setConfigSettingsAsync(configSettings.build());
    }
}
