/*
 * Runs the event-rating network calls. One Retrofit service and one ProgressDialog are built per
 * repository from the Context and shared by both requests. Each call subscribes on the io
 * scheduler and observes on the Android main thread. The result goes to a success consumer, and
 * any failure goes to a DefaultConsumerOnError built on the view contract's root view.
 */
package br.com.norrorex.makaduevento.data.repository.eventRating

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.model.backendDTO.response.eventRating.EventRatingQuestionDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.eventRating.getEventRating.GetEventRatingQuestionsConsumer
import br.com.norrorex.makaduevento.data.repository.eventRating.sendEventRating.AnswerEventRatingConsumer
import br.com.norrorex.makaduevento.ui.screen.eventRating.EventRatingViewContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EventRatingNetworkRepository(context: Context) {

    val api: EventRatingRetrofitInterface = buildRetrofitServiceInstance(context, EventRatingRetrofitInterface::class.java)
    /**
     * The same dialog instance is handed to the success and error consumers of every call.
     */
    val progressDialog = ProgressDialog(context)

    /**
     * eventId is also given to the consumer so that it can stamp each returned question.
     */
    fun getEventRating(eventId: String, lockScreen: Boolean, viewContract: EventRatingViewContract) {

        api.getRating(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetEventRatingQuestionsConsumer(eventId, progressDialog, viewContract, lockScreen),
                DefaultConsumerOnError(viewContract.getRoot(), progressDialog, lockScreen))
    }

    /**
     * Unlike getEventRating, both consumers here always get lockScreen = true.
     */
    fun sendRating(eventRatingId: String, answers: List<EventRatingQuestionDTOLocal> , viewContract: EventRatingViewContract) {

        api.sendRating(eventRatingId, answers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AnswerEventRatingConsumer(progressDialog, viewContract, true),
                DefaultConsumerOnError(viewContract.getRoot(), progressDialog, true))
    }
}
