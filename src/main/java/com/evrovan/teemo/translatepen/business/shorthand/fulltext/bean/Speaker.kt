/*
 * Holds a speaker's id, name and optional color string and turns them into color ints. A valid
 * explicit color wins. Otherwise the color is picked by id from the shared palette set by
 * setServerColors, or from the defaults while that palette is empty.
 */
package com.evrovan.teemo.translatepen.business.shorthand.fulltext.bean

import android.graphics.Color
import android.support.annotation.Keep
import java.io.Serializable

@Keep
class Speaker : Serializable {

    companion object {
        @JvmField
        val SERVER_COLOR_LIST = ArrayList<String>()
        @JvmField
        val DEFAULT_COLOR_ARRAY = arrayOf("#4387ff", "#00bb99", "#ff7b4c", "#d356ff", "#ff41b2")

        fun pickColor(id: Int): String = if (SERVER_COLOR_LIST.isEmpty()) {
            DEFAULT_COLOR_ARRAY[wrapIndex(id, DEFAULT_COLOR_ARRAY.size)]
        } else {
            SERVER_COLOR_LIST[wrapIndex(id, SERVER_COLOR_LIST.size)]
        }

        fun setServerColors(list: ArrayList<String>) {
            SERVER_COLOR_LIST.clear()
            SERVER_COLOR_LIST.addAll(list)
        }

        /**
         * Maps 1-based ids onto the palette cyclically: id 7 with size 5 gives 6 % 5 = 1, while id
         * 0 gives -1, which falls back to index 0.
         */
        fun wrapIndex(id: Int, size: Int) = ((id - 1) % size).let { if (it < 0 || it > size) 0 else it }
    }

    val id: Int
    val name: String
    private val color: String?

    constructor(id: Int, name: String = "", color: String? = null) {
        this.id = id
        this.name = name
        this.color = color
    }

    fun getColor(): Int {
        return color?.let {
            try {
                return Color.parseColor(it)
            } catch (e: Exception) {
                return autoColor()
            }
        } ?: autoColor()
    }

    /**
     * Keeps the RGB but caps alpha at 0x19, so #4387ff becomes 0x194387ff, a faint tint of the
     * speaker color.
     */
    fun getBgColor(): Int = getColor().let { (minOf(Color.alpha(it), 0x19) shl 24) or (it and 0x00ffffff) }

    private fun autoColor(): Int {
        val color = pickColor(id)
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.parseColor(DEFAULT_COLOR_ARRAY[0])
        }
    }

    override fun toString(): String {
        return "Speaker{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", color='" + color + '\'' +
                '}'
    }
}
