/*
 * Sends support messages to the backend through the support Retrofit API, building a single-entry
 * map as the request body.
 */
package br.com.norrorex.makaduevento.data.repository.support

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance

import io.reactivex.schedulers.Schedulers

class SupportRepositoryNetwork(context: Context) {
    val api : SupportRetrofitInterface = buildRetrofitServiceInstance(context, SupportRetrofitInterface::class.java)
    val progressDialog: ProgressDialog  = ProgressDialog(context)
    
    fun getSupportMessages(){
        
    }

    fun sendSupportMessage(message : String){
         // The one key, messageBody, is the only field the POST carries.
         var body = HashMap<String, String>()
         body["messageBody"] = message
         // Runs on an IO thread, and both callbacks are empty, so the caller learns neither
         // success nor failure.
         api.sendMessage(body)
                 .subscribeOn(Schedulers.io())
                 .subscribe({}, {})
    } 
}
