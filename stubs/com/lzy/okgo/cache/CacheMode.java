// Stand-in for OkGo's cache modes.
package com.lzy.okgo.cache;

/**
 * Only NO_CACHE here; real OkGo defines further cache modes.
 */
public enum CacheMode {
    NO_CACHE
}
