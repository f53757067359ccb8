/*
 * Puts each valid emitted cluster into the view model's list at the given position; invalid ones
 * are dropped.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Cluster
import com.quaretix.utils.LogglyUtils
import io.reactivex.observers.DisposableObserver

class ClusterUpdateObserver(
    private val viewModel: Ticket2ViewModel,
    private val position: Int
): DisposableObserver<Cluster>() {

    override fun onNext(cluster: Cluster) {
        if(cluster.isValidCluster()) {
            viewModel.replaceCluster(position, cluster)
        }
    }

    override fun onComplete() {}

    /**
     * Errors are printed and logged under the view model's tag, then treated as completion.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
        LogglyUtils.logThrowable(e, viewModel.tag)
        onComplete()
    }
}
