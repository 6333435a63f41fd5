/*
 * Sends event requests through a Retrofit service and hands each response to a consumer object.
 * Every request runs on the RxJava io scheduler and is observed on the Android main thread, so the
 * consumers run on the UI thread. The service and one ProgressDialog are made when an instance is
 * built. That dialog is passed to both the success and the error consumer of each request.
 */
package br.com.norrorex.makaduevento.data.repository.event.remote

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.event.remote.accreditation.HasSubscriptionConsumer
import br.com.norrorex.makaduevento.data.repository.event.remote.followEvent.FollowEventConsumer
import br.com.norrorex.makaduevento.data.repository.event.remote.followEvent.FollowEventConsumerOnError
import br.com.norrorex.makaduevento.data.repository.event.remote.loadFromNetwork.EventLoadConsumer
import br.com.norrorex.makaduevento.data.repository.event.remote.loadFromNetwork.EventLoadConsumerOnError
import br.com.norrorex.makaduevento.data.repository.event.remote.unFollowEvent.UnFollowEventConsumer
import br.com.norrorex.makaduevento.data.repository.event.remote.unFollowEvent.UnFollowEventConsumerOnError
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivityViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation.AccreditationViewContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EventRepositoryNetwork(val viewGroup: ViewGroup, val context: Context) {

    val api = buildRetrofitServiceInstance(context, EventRetrofitInterface::class.java)
    val progressDialog = ProgressDialog(context)

    /**
     * Both loadFromNetwork overloads pass the same lockScreen flag to the success and error
     * consumer; they differ only in the endpoint queried, by white label or by institution id.
     */
    fun loadFromNetwork(lockScreen: Boolean, viewContract: EventListActivityViewContract) {
        api.loadEventsByWhiteLabel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EventLoadConsumer(viewContract, progressDialog, lockScreen), EventLoadConsumerOnError(viewGroup, progressDialog, lockScreen))
    }

    fun loadFromNetwork(lockScreen: Boolean, viewContract: EventListActivityViewContract, institutionId: String){
        api.loadEventsByInstitutions(institutionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EventLoadConsumer(viewContract, progressDialog, lockScreen), EventLoadConsumerOnError(viewGroup, progressDialog, lockScreen))
    }

    /**
     * Follow and unfollow report through consumers that get only the dialog and view group, so no
     * view contract hears the result.
     */
    fun followEvent(id: String) {
        api.followEvent(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FollowEventConsumer(progressDialog), FollowEventConsumerOnError(viewGroup, progressDialog))
    }

    fun unFollowEvent(id: String) {
        api.unFollowEvent(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UnFollowEventConsumer(progressDialog), UnFollowEventConsumerOnError(viewGroup, progressDialog))
    }

    /**
     * Unlike the other requests, errors here go to the shared DefaultConsumerOnError, and the flag
     * passed to both consumers is fixed at true rather than taken from the caller.
     */
    fun hasSubscription(eventId: String, email: String, viewContract: AccreditationViewContract) {
        api.hasSubscription(eventId, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HasSubscriptionConsumer(viewContract, progressDialog, true), DefaultConsumerOnError(viewGroup, progressDialog, true))
    }


}
