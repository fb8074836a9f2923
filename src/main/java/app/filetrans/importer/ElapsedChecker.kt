/*
 * Abstracts a yes-or-no test on an elapsed time in milliseconds.
 */
package app.filetrans.importer

interface ElapsedChecker {
    fun isElapsed(elapsedTimeMillis: Long):Boolean
}
