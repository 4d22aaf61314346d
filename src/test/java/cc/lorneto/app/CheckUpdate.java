package cc.lorneto.app;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command: the app starts from its manifest, checks for an update and prints it. */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdate {
    @Test
    public void run() throws InterruptedException {
        HttpUtil.VersionBean bean = MyAppTest.check();
        // check() gives null when the body is not JSON or no server answers.
        System.out.println(bean == null ? "No update information came" : JSON.toJSONString(bean));
    }
}
