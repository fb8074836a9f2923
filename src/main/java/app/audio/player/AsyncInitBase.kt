/*
 * Shared state for components that initialise asynchronously: a ready flag, LiveData state and an
 * observer.
 */
package app.audio.player

import android.arch.lifecycle.MutableLiveData

abstract class AsyncInitBase() {
    var initialized = false
    lateinit var initState: MutableLiveData<NoiseReduceHelper.InitState>
    open var observer: InitObserver? = null

    abstract fun reset()

}
