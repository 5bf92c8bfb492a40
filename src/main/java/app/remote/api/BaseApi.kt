package app.remote.api

import e8.l_2
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** map, under the name the services chain. */
fun <T, R> l_2<T>.g(mapper: Function<in T, out R>): l_2<R> = map(mapper)

/** compose, under the name the services chain. */
fun <T, R> l_2<T>.b(transformer: ObservableTransformer<in T, out R>): l_2<R> = compose(transformer)

abstract class BaseApi {
    fun <S> getService(service: Class<S>): S = Retrofit.Builder()
        .baseUrl(Urls.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)
}
