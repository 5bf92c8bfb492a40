/*
 * Fetches the latest app version from the server. checkVersion sends the package headers with no
 * query parameters and unwraps the BaseResponse envelope through ResultMapper, so a nonzero code
 * ends the stream with an ApiException. The request runs on the io scheduler and the
 * VmCheckVersion is delivered on the main thread.
 */
package app.remote.api

import app.remote.headers.HeaderParams
import app.remote.params.ParamsBuilder
import app.remote.params.ResultMapper
import app.remote.rx.RxUtil
import com.android.base.net.BaseResponse
import com.bravatro.duofuhuayuan.remote.model.VmCheckVersion
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

object VersionRepository : BaseApi() {

    @JvmSuppressWildcards
    interface VersionApi {
        @GET
        fun fetchVersion(
            @Url url: String, @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<VmCheckVersion>>
    }

    fun checkVersion(): Observable<VmCheckVersion> {
        val apiService = getService(VersionApi::class.java)
        val url = Urls.url("shua-dfhy/app/version")
        val headers = HeaderParams.headers()
        val params = ParamsBuilder.instance().params()
        return apiService.fetchVersion(url, headers, params)
            .map(ResultMapper())
            .compose(RxUtil.schedulerHelper())
    }
}
