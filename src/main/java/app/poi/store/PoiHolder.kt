/*
 * Global holder for one nullable PoiJson; setup has an empty body.
 */
package app.poi.store

import android.content.Context
import com.evrovan.teemo.translatepen.bean.PoiJson

object PoiHolder {
    var poi: PoiJson? = null
    fun setup(context: Context, isCreate: Boolean) {

    }
}
