/*
 * Gives each repository a Retrofit implementation of its service interface, building a new client
 * per call so the current Urls.baseUrl applies, parsing JSON with Gson and returning RxJava 2
 * types.
 */
package app.remote.api

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseApi {
    fun <S> getService(service: Class<S>): S = Retrofit.Builder()
        .baseUrl(Urls.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)
}
