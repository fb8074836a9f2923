/*
 * Resolves a resource id in the host app by name, using reflection on its generated R class.
 */
package app.resource

import com.qihoo360.replugin.RePlugin

object ResourceLoader {

/**
 * Loads a class such as "com.a.R$string" with the RePlugin host class loader. A missing class or
 * field, or an access failure, returns 0.
 */
fun getResourceId(packageName: String, className: String, fieldName: String): Int {
    var resId = 0
    try {
        val clazz = RePlugin.getHostClassLoader().loadClass("$packageName.R\$$className")
        resId = clazz.getField(fieldName).get(clazz) as Int
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
    } catch (e: NoSuchFieldException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    }
    return resId
}

}
