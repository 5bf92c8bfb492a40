/*
 * An RxJava observer that adds its subscription to the given CompositeDisposable, passes items to
 * onSuccess and turns any error into an ApiException for onFailure.
 */
package observer

import com.android.base.net.exception.ApiException
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class ApiObserver<T>(private val disposables: CompositeDisposable) : Observer<T> {
    abstract fun onSuccess(t: T)

    open fun onFailure(e: ApiException?) {
        e?.printStackTrace()
    }

    override fun onSubscribe(d: Disposable) {
        disposables.add(d)
    }

    override fun onNext(t: T & Any) = onSuccess(t)

    /**
     * Errors that are not API errors become code -1: an IOException arrives as ApiException(-1,
     * its message).
     */
    override fun onError(e: Throwable) = onFailure(e as? ApiException ?: ApiException(-1, e.message))

    override fun onComplete() {}
}
