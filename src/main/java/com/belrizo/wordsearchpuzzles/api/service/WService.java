/*
 * Retrofit endpoint definition: one GET call carrying a myApp query parameter, with the response
 * body typed as ResultDTO.
 */
package com.belrizo.wordsearchpuzzles.api.service;

import com.belrizo.wordsearchpuzzles.api.model.ResultDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WService {

    @GET("/api/common/getListApps.php?")
    Call<ResultDTO> getData(@Query("myApp") String myApp);

}
