/*
 * Wraps a lambda as a Function1, passing each string list straight to it.
 */
package app.manager

import java.util.ArrayList

class ListCallback(
    private val onList: (ArrayList<String>) -> Unit
) : Function1<ArrayList<String>, Unit> {
    override fun invoke(p1: ArrayList<String>) {
        onList(p1)
    }
}
