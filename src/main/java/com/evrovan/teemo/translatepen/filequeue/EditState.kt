package com.evrovan.teemo.translatepen.filequeue

/**
 * Edit states are bit sets: stateOr sets the given bits, stateNot clears them.
 */
fun stateOr(state: Int, bits: Int): Int = state or bits

fun stateNot(state: Int, bits: Int): Int = state and bits.inv()
