package com.quaretix.viewmodel.ticket

import com.quaretix.api.data.Cluster
import app.api.ResultCallback
import io.reactivex.observers.DisposableObserver

internal class FetchClusterInfoUiTask(
	val callback: ResultCallback<Cluster?>
) : DisposableObserver<Cluster>() {

	override fun onNext(newCluster: Cluster) {
		// Each emitted cluster is forwarded; errors are reported as null and completion never reaches the callback.
		callback.onCallback(newCluster)
	}

	override fun onError(throwable: Throwable) {
		callback.onCallback(null)
	}

	override fun onComplete() {}
}
