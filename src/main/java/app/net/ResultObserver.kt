package app.net

import io.reactivex.rxjava3.core.Observer

/**
 * The observer the account services' callback forms take: an RxJava Observer of one answer,
 * called back on the main thread.
 */
interface ResultObserver<T : Any> : Observer<T>
