/*
 * Mutable pair of two integer positions: checkPointPos and seekAtPos.
 */
package app.shorthand.callback

data class EmptyAudioXPos(var checkPointPos:Int, var seekAtPos:Int)
