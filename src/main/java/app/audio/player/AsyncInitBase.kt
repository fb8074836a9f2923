package app.audio.player

import e.a.b.m

abstract class AsyncInitBase() {
    var initialized = false
    /**
     * lateinit, so reading it before a subclass assigns it throws.
     */
    lateinit var initState: m<NoiseReduceHelper.InitState>
    open var state: InitObserver? = null

    abstract fun reset()

}
