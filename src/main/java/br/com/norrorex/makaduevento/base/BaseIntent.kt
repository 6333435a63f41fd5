package br.com.norrorex.makaduevento.base

import android.content.Context
import android.content.Intent
import br.com.norrorex.makaduevento.utils.intentBundleParamOriginScreen

class BaseIntent<out T: BaseActivity>(packageContext: Context?, cls: Class<*>?, val t:T) : Intent(packageContext, cls) {
    init {
        initBundle(t)
    }

    private fun initBundle(t:T){
        this.putExtra(intentBundleParamOriginScreen, t.activityName())
    }
}
