/*
 * Observer that puts a refetched cluster into the view model's list at a fixed position, and logs
 * failures under the view model's tag.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Cluster
import com.quaretix.utils.LogglyUtils
import io.reactivex.observers.DisposableObserver

internal class CheckClusterUiTask(
	val viewModel: TicketViewModel,
	val position: Int
) : DisposableObserver<Cluster>() {
	override fun onNext(newCluster: Cluster) {
		// An invalid cluster is ignored, and the existing entry at that position stays.
		if (newCluster.isValidCluster) {
			viewModel.replaceClusterAtIndex(
				position,
				newCluster
			)
		}
	}

	override fun onError(throwable: Throwable) {
		throwable.printStackTrace()
		LogglyUtils.logThrowable(
			throwable,
			viewModel.tag
		)
		onComplete()
	}

	override fun onComplete() {}
}
