/*
 * Interface for calls that give a result of type T. RetryCall implements it.
 */
package net.torbeto.call

interface Call<T> {

}
