package com.belvevex.android.global;

public class AppConfig {

    /**
     * Root for API paths; public and not final, so any code can reassign it.
     */
    public static String BASE_URL = "https://api.shop-sample.example/api/v1/";

}
