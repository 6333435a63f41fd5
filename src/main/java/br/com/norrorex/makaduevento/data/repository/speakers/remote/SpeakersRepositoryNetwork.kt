/*
 * Runs the two speaker requests of the Retrofit API off the main thread and hands their results,
 * on the Android main thread, to consumers that update the screen and store the data. The list
 * request uses the caller's progress dialog. The detail request uses a dialog created here from
 * the same context, and its success and error consumers share that dialog. Errors from either
 * request go to DefaultConsumerOnError with the view's root and the matching dialog.
 */
package br.com.norrorex.makaduevento.data.repository.speakers.remote

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.speakers.remote.getTalks.GetSpeakersConsumer
import br.com.norrorex.makaduevento.data.repository.speakers.remote.talkDetail.SpeakerDetailConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.SpeakersViewContract
import br.com.norrorex.makaduevento.ui.screen.speakerDetail.SpeakerDetailViewContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SpeakersRepositoryNetwork(context: Context) {

    val api = context.buildRetrofitServiceInstance(SpeakersRetrofitRepository::class.java)

    /**
     * This dialog is created at construction even when only getSpeakers is called, and getSpeakers
     * uses its dialog argument instead.
     */
    val progressDialog = ProgressDialog(context)

    fun getSpeakers(eventId: String, lockScreen: Boolean, viewContract: SpeakersViewContract, dialog: ProgressDialog) {
        // subscribeOn runs the request on the IO scheduler, and observeOn moves both callbacks to
        // the main thread, where the consumers can touch views.
        api.loadSpeakers(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetSpeakersConsumer(eventId, viewContract, dialog, lockScreen), DefaultConsumerOnError(viewContract.getRoot(), dialog))
    }

    fun speakerDetail(eventId: String, speakerId: String, viewContract: SpeakerDetailViewContract) {
        api.loadSpeakerDetail(eventId, speakerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SpeakerDetailConsumer(speakerId, viewContract, progressDialog), DefaultConsumerOnError(viewContract.getRoot(), progressDialog))
    }
}
