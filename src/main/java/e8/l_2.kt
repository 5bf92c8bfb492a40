package e8

typealias l_2<T> = io.reactivex.Observable<T>
