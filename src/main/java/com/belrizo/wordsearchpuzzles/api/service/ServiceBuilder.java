package com.belrizo.wordsearchpuzzles.api.service;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceBuilder {

    /**
     * The app-list server; by default the stand-in in stubs/applist on this machine.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    public static WService getService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(WService.class);
    }
}
