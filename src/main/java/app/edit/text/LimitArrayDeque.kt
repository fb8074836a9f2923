/*
 * A bounded stack where each push first drops tail elements, so at most limit items remain.
 */
package app.edit.text

import java.util.ArrayDeque

class LimitArrayDeque<T>(val limit: Int): ArrayDeque<T>(limit) {
    override val size: Int//获取栈的大小
        get() = super.size

    override fun push(e: T) {
        if(size >= limit){
            for (i in 0..size - limit) {
                removeLast()
            }
        }
        super.push(e)
    }
}
