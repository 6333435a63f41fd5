/*
 * Fetches an event's participants through Retrofit and RxJava: the request runs on the io
 * scheduler and results arrive on the main thread. There GetParticipantsConsumer or
 * DefaultConsumerOnError handles them, both sharing the one ProgressDialog and the lockScreen flag
 * passed per call.
 */
package br.com.norrorex.makaduevento.data.repository.participants

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.participants.remote.ParticipantsRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.participants.remote.getParticipants.GetParticipantsConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.participants.ParticipantsViewContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ParticipantsRepositoryNetwork(context: Context)
{
    val api = buildRetrofitServiceInstance(context, ParticipantsRetrofitInterface::class.java)

    /**
     * One dialog is built per repository and reused by every call, and its context is the one
     * GetParticipantsConsumer reads back.
     */
    val progressDialog = ProgressDialog(context)

    fun getParticipants(eventId: String, lockScreen: Boolean, viewContract : ParticipantsViewContract){
        api.getParticipants(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                GetParticipantsConsumer(eventId, viewContract, progressDialog, lockScreen),
                DefaultConsumerOnError(viewContract.root, progressDialog, lockScreen)
            )
    }
}
