/*
 * Declares two GET calls whose URL is given on each call. Gson maps the JSON to DataResponse or
 * ConfigResponse according to the return type.
 */
package com.evvano.bussid.livery.yudistirahd.livery_utils.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The JSON files of the storage: each call takes a path on the storage host or a whole URL.
 */
public interface LiveryEndpoint {
    @GET
    Call<DataResponse> getDataJSON(@Url String path);

    @GET
    Call<ConfigResponse> getConfigJSON(@Url String path);
}
