/*
 * Reports a type, app and pos to the server in one GET request. The package headers go as headers
 * and the three values as query parameters. The reply comes back as an unmapped VmResultString:
 * the request runs on the io scheduler and the result arrives on the main thread.
 */
package app.remote.api

import app.remote.headers.HeaderParams
import app.remote.params.ParamsBuilder
import app.remote.rx.RxUtil
import com.bravatro.duofuhuayuan.remote.model.VmResultString
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

object DrainageRepository : BaseApi() {

    /**
     * Without it Kotlin exposes the maps as wildcard types, which Retrofit refuses as parameter
     * types.
     */
    @JvmSuppressWildcards
    interface DrainageApi {
        @GET
        fun report(
            @Url url: String, @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<VmResultString>
    }

    fun report(type: String, app: String, pos: String): Observable<VmResultString> {
        val apiService = getService(DrainageApi::class.java)
        val url = Urls.url("shua-dfhy/drainage/report")
        val headers = HeaderParams.headers()
        val params = ParamsBuilder.instance().apply {
            put("type", type)
            put("app", app)
            put("pos", pos)
        }.params()
        return apiService.report(url, headers, params)
            .compose(RxUtil.schedulerHelper())
    }
}
