/*
 * Unwraps the server's BaseResponse envelope as an RxJava map step, so a failing code ends the
 * stream with an ApiException carrying the code and msg.
 */
package app.remote.params

import com.android.base.net.BaseResponse
import com.android.base.net.exception.ApiException
import io.reactivex.functions.Function

/** The response's data when its code is 0; any other code arrives as an ApiException. */
class ResultMapper<T> : Function<BaseResponse<T>, T> {
    override fun apply(response: BaseResponse<T>): T {
        if (response.code != 0) throw ApiException(response.code, response.msg)
        return response.data!!
    }
}
