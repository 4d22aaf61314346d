// Stand-in for OkGo's in-memory cookie store: each host's latest cookies.
package com.lzy.okgo.cookie.store;

import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;

public class MemoryCookieStore extends HashMap<String, List<Cookie>> {
}
