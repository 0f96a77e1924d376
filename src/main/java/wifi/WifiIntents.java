package wifi;

import android.content.Intent;
import android.provider.Settings;

/** Intents into the system's Wi-Fi screens. */
public class WifiIntents {

    public static Intent createWifiSettingsIntent() {
        return new Intent(Settings.ACTION_WIFI_SETTINGS);
    }
}
