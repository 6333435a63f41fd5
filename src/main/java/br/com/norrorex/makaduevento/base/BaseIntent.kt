/*
 * An Intent that always carries the starting activity's activityName() as an extra under
 * intentBundleParamOriginScreen, so the target can read which screen opened it.
 */
package br.com.norrorex.makaduevento.base

import android.content.Context
import android.content.Intent
import br.com.norrorex.makaduevento.utils.intentBundleParamOriginScreen

class BaseIntent<out T: BaseActivity>(packageContext: Context?, cls: Class<*>?, val origin:T) : Intent(packageContext, cls) {
    init {
        initBundle(origin)
    }

    private fun initBundle(origin:T){
        this.putExtra(intentBundleParamOriginScreen, origin.activityName())
    }
}
