/*
 * Checks a remote server for an app update. init builds a single OkHttpClient with timeouts,
 * in-memory cookies and connection retry, and installs it into OkGo. checkupdate then sends a GET
 * to the configured host, parses the JSON body into a VersionBean, and hands the result, or null
 * on error, to a CommonCallback. init must therefore run before checkupdate.
 */
package cc.lorneto.app;

import android.app.Application;
import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpUtil {
    /**
     * Applied separately to the connect, read and write phases, so each phase may take up to 5
     * seconds on its own.
     */
    private static final int TIME_OUT_SECONDS = 5;

    private static OkHttpClient sOkHttpClient;

    /**
     * Sent as the Connection header so the server closes the socket after the update-check
     * response instead of keeping it open.
     */
    private static final String CONNECTION = "close";

    private static String checkupdateAPI = "/api/common/client";

    /**
     * The host is read from AppConfig on every call, so a changed host applies to the next check.
     * For example, host "h" gives "h/api/common/client".
     */
    public static String CHECKUPDATE_URL() {
        L.d("http", AppConfig.getInstance().getHost() + checkupdateAPI);
        return AppConfig.getInstance().getHost() + checkupdateAPI;
    }

    /**
     * 全局别忘了！
     */
    public static void init(Application app) {
        // Cookies live only in memory and are lost when the process ends. OkHttp retries failed
        // connections, and OkGo adds up to 3 request retries on top of that.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));
        builder.retryOnConnectionFailure(true);
        sOkHttpClient = builder.build();
        OkGo.getInstance().init(app)
                .setOkHttpClient(sOkHttpClient)
                .setCacheMode(CacheMode.NO_CACHE)
                .setRetryCount(3);
    }

    /**
     * By default no loading dialog is requested, so subclasses only need to implement callback.
     */
    public static abstract class CommonCallback<T> {
        public boolean showLoadingDialog() {
            return false;
        }

        public Dialog createLoadingDialog() {
            return null;
        }

        /**
         * Receives the parsed result. checkupdate passes null on failure, so implementations must
         * null-check.
         */
        public abstract void callback(T t);
    }

    public static void checkupdate(final CommonCallback<VersionBean> commonCallback) {
        OkGo.<VersionBean>get(CHECKUPDATE_URL()).headers("Connection", CONNECTION).execute(new Callback<VersionBean>() {
            @Override
            public void onStart(Request<VersionBean, ? extends Request> request) {

            }

            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<VersionBean> response) {

            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<VersionBean> response) {
                // The body is the VersionBean built in convertResponse.
                commonCallback.callback(response.body());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<VersionBean> response) {
                commonCallback.callback(null);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void uploadProgress(Progress progress) {

            }

            @Override
            public void downloadProgress(Progress progress) {

            }

            @Override
            public VersionBean convertResponse(Response response) throws Throwable {
                // Reads the whole body as text and lets fastjson fill VersionBean through its
                // setters by property name. A malformed body throws here instead of returning.
                VersionBean versionBean = JSON.parseObject(response.body().string(), VersionBean.class);
                // Closing after the body has been fully read releases the underlying connection.
                response.close();
                return versionBean;
            }
        });
    }

    /**
     * The public no-arg constructor and setters let fastjson create and populate instances from
     * the update-check JSON.
     */
    public static class VersionBean {
        private String version;
        private String url;
        private String desc;
        private int index;
        private String[] hosts;

        public VersionBean() {
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String[] getHosts() {
            return hosts;
        }

        public void setHosts(String[] hosts) {
            this.hosts = hosts;
        }
    }

}
