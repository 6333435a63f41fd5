/*
 * Fetches the white-label configuration on an IO thread and handles the result on the Android main
 * thread. On success the response is cached through the Context. On success or failure alike, the
 * splash view is then told to continue.
 */
package br.com.norrorex.makaduevento.data.repository.splash

import android.content.Context

import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivityViewContract
import br.com.norrorex.makaduevento.utils.cacheWhiteLabel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SplashRepositoryNetwork(val context: Context) {

    private val splashAPI: SplashRetrofitInterface =
        context.buildRetrofitServiceInstance(SplashRetrofitInterface::class.java, true)

    private val whiteLabelId = "YOUR_WHITE_LABEL_ID"

    fun getWhiteLabel(view: SplashScreenActivityViewContract){
        splashAPI.getWhiteLabel(whiteLabelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    context.cacheWhiteLabel(it.response)
                    view.onWhiteLabelLoaded()
                },{
                    // The error is dropped and the view gets the same signal as on success, so the
                    // splash never blocks on the network; the cache keeps whatever it held before.
                    view.onWhiteLabelLoaded()
                }
        )
    }
}
