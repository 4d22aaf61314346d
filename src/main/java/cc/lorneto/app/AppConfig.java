package cc.lorneto.app;

/**
 * The app's settings, read from its SharedPreferences on every call.
 */
public class AppConfig {
    private static final AppConfig sInstance = new AppConfig();

    public static AppConfig getInstance() {
        return sInstance;
    }

    public String getHost() {
        // Not cached: a host saved under "config" takes effect on the next call, and unset gives
        // R.string.host.
        return MyApp.sInstance.getSharedPreferences("config", MyApp.MODE_PRIVATE)
                .getString("host", MyApp.sInstance.getString(R.string.host));
    }
}
