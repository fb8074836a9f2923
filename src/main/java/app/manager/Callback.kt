/*
 * A single no-argument hook that implementers supply to be invoked later.
 */
package app.manager

interface Callback {
    fun call()
}
