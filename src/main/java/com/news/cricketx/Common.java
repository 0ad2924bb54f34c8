package com.news.cricketx;

/**
 * Server addresses. By default they point at the stand-in server on this machine
 * (stubs/news_server.py); the system property news.base_url points them elsewhere.
 */
public class Common {
    /**
     * Must end with "/" for Retrofit's base URL. image_url copies this once when the class loads,
     * so set both to move the server.
     */
    public static String base_url = System.getProperty("news.base_url", "http://127.0.0.1:8080/");
    // Article images are paths relative to the server root.
    public static String image_url = base_url;
}
