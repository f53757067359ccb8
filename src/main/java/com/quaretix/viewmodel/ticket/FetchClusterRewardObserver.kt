/*
 * Forwards each Cluster emitted by an RxJava stream to a ResultCallback; only onNext does
 * anything, so completion and errors produce no callback.
 */
package com.quaretix.viewmodel.ticket

import app.api.ResultCallback
import com.quaretix.api.data.Cluster
import io.reactivex.observers.DisposableObserver

class FetchClusterRewardObserver(private val callback: ResultCallback<Cluster>): DisposableObserver<Cluster>()
{
    override fun onNext(t: Cluster) {
        callback.onCallback(t)
    }

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {

    }
}
