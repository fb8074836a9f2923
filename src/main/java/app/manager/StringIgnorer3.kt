/*
 * UploadedRecordHandler passes this as fetchRecordInfo's second callback, and it discards the
 * string it receives.
 */
package app.manager

object StringIgnorer3 : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onString(p1)
    }

    fun onString(it: String) {}
}
