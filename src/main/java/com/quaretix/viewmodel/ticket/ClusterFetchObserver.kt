/*
 * Forwards each cluster emitted by an Rx stream to a result callback; errors and completion are
 * ignored, so a failed fetch calls nothing.
 */
package com.quaretix.viewmodel.ticket

import app.api.ResultCallback
import com.quaretix.api.data.Cluster
import io.reactivex.observers.DisposableObserver

class ClusterFetchObserver(private val callback: ResultCallback<Cluster>) : DisposableObserver<Cluster>() {
    override fun onNext(cluster: Cluster) {
        callback.onCallback(cluster)
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}

}
