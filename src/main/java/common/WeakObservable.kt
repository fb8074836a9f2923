/*
 * Holds listeners only through weak references, so registering does not keep them alive; publish
 * hands each live listener to a callback and prunes cleared entries, with all three operations
 * locked on the instance.
 */
package common

import java.lang.ref.WeakReference

open class WeakObservable<ListenerType> {

    var listeners: MutableList<WeakReference<ListenerType?>> = mutableListOf()

    @Synchronized
    open fun addListener(listener: ListenerType?) {
        // Duplicates are not checked, so adding one listener twice makes publish call it twice.
        listeners.add( WeakReference(listener))
    }

    @Synchronized
    fun removeListener(listener: ListenerType?) {

        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val reference: WeakReference<ListenerType?> =
                iterator.next()
            // Cleared entries are dropped during the search too; matching is by identity, so every
            // registration of that object goes.
            if (reference.get() == null){
                //remove not valid reference
                iterator.remove()
            } else if (reference.get() === listener) {
                //remove listener
                iterator.remove()
            }
        }
    }


    @Synchronized
    fun publish(publisher: Publisher2<Any?>) {

        //run publisher against listeners
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next().get()
            if (listener == null){
                //remove not valid reference
                iterator.remove()
            }else{
                //call listener
                publisher.accept(listener)
            }
        }
    }

    interface Publisher2<ListenerType> {
        fun accept(listener: ListenerType)
    }

    
}
