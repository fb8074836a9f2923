/*
 * Describes how far a load has got, as three flags plus an optional message. It keeps shared
 * instances for the empty, loading and loaded states and a factory for error states.
 */
package app.pay.model

open class LoadState(val loading: Boolean, val loaded: Boolean, val hasError: Boolean, val msg: String?) {

    companion object {

        private val EMPTY = LoadState(false, false, false, null)

        val empty: LoadState
            get() = EMPTY


        private val LOADING = LoadState(true, false, false, null)

        val loading: LoadState
            get() = LoadState.LOADING


        private val LOADED = LoadState(false, true, false, null)

        val loaded: LoadState
            get() = LoadState.LOADED

        /**
         * Error states count as finished: loaded and hasError are both true, while loading is
         * false.
         */
        fun error(msg: String?): LoadState {
            return LoadState(false, true, true, msg)
        }
    }
}
