/*
 * Singleton that gives the API base URL from a system property, falling back to port 8866 on this
 * machine.
 */
package com.belbezo.proxy.storage;

/**
 * 服务器地址: taken from the system property bee.server.url, by default this machine.
 */
public class ServerCache {

    //单例模式
    private static ServerCache instance = null;

    public static ServerCache getInstance() {
        if (null == instance) {
            synchronized (ServerCache.class) {
                if (null == instance) instance = new ServerCache();
            }
        }
        return instance;
    }

    // Base URL, always ending in "/"
    public String getServerUrl() {
        // Read on every call, so a changed property applies at once; a value without a final slash
        // gets one appended.
        String url = System.getProperty("bee.server.url", "http://127.0.0.1:8866/");
        return url.endsWith("/") ? url : url + "/";
    }
}
