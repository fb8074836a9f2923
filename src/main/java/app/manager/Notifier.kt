/*
 * A single hook that an implementer uses to react to a change signal.
 */
package app.manager

interface Notifier {
    fun notifyChanged()
}
