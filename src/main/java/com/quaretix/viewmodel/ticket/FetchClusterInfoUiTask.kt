package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Cluster
import app.api.ResultCallback
import io.reactivex.observers.DisposableObserver

internal class FetchClusterInfoUiTask(
	val callback: ResultCallback<Cluster?>
) : DisposableObserver<Cluster>() {

	override fun onNext(newCluster: Cluster) {
		// Each emitted cluster is forwarded; errors and completion never reach the callback.
		callback.onCallback(newCluster)
	}

	override fun onError(throwable: Throwable) {
	}

	override fun onComplete() {}
}
