package com.belvevex.android.global;

public class AppConfig {

    /**
     * Root for API paths; public and not final, so any code can reassign it.
     */
    public static String BASE_URL = ServerConfig.url("https://api.shop-sample.example/api/v1/");

    /**
     * Mixpanel project token and the push sender id it registers with; placeholders, like the
     * other SDK keys of the app.
     */
    public static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    public static final String MIXPANEL_SENDER = "YOUR_MIXPANEL_SENDER_ID";

}
