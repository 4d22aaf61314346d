/*
 * On startup, sets the theme, stores this instance in sInstance, then initialises HTTP through
 * HttpUtil.init.
 */
package cc.lorneto.app;

import android.app.Application;

public class MyApp extends Application {
    public static MyApp sInstance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        this.getApplicationContext().setTheme(R.style.AppTheme);
        sInstance = this;
        HttpUtil.init(sInstance);
    }
}
