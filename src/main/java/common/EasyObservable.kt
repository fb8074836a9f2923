package common

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps its listeners and runs a Publisher against each of them; the list is copied on write, so
 * a listener may add or remove listeners while being notified.
 */
open class EasyObservable<ListenerType> {

    private val listeners = CopyOnWriteArrayList<ListenerType>()

    open fun addListener(listener: ListenerType) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ListenerType) {
        listeners.remove(listener)
    }

    fun notifyListeners(publisher: Publisher<ListenerType>) {
        for (listener in listeners) {
            publisher.publish(listener)
        }
    }

    abstract class Publisher<ListenerType> {
        abstract fun publish(listenerType: ListenerType)
    }
}
