/*
 * Runs the interactive-feature network calls and sends their results to the screen contracts. Each
 * public method calls one InteractiveRetrofitInterface endpoint on the RxJava io scheduler and
 * delivers the result on the Android main thread. It subscribes a result consumer paired with a
 * DefaultConsumerOnError built from the same view contract's root. Every consumer and error
 * handler gets this instance's single progressDialog, so all calls made through one repository
 * share that dialog.
 */
package br.com.norrorex.makaduevento.data.repository.interactive

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.model.backendDTO.request.InteractiveAnswer
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.interactive.answerInteractive.AnswerInteractiveConsumer
import br.com.norrorex.makaduevento.data.repository.interactive.getInteractive.GetInteractiveConsumer
import br.com.norrorex.makaduevento.data.repository.interactive.getInteractives.GetInteractivesConsumer
import br.com.norrorex.makaduevento.ui.screen.interactiveList.InteractiveVotingViewContract
import br.com.norrorex.makaduevento.ui.screen.interactiveRunning.InteractiveRunningViewContract
import br.com.norrorex.makaduevento.ui.screen.interactiveWaiting.InteractiveWaitingViewContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InteractiveNetworkRepository(val context: Context) {
    /**
     * The Retrofit proxy is built once per repository from the given context and is reused by
     * every method below.
     */
    val api = buildRetrofitServiceInstance(context, InteractiveRetrofitInterface::class.java)
    /**
     * One dialog is created per repository and handed, with the lockScreen flag, to both the
     * success and error consumers of each request.
     */
    val progressDialog = ProgressDialog(context)


    fun getInteractiveGroups(eventId: String, viewContract: InteractiveVotingViewContract) {

        // Event lists and carousel lists both go to GetInteractivesConsumer with lockScreen true,
        // so the voting view gets the same callbacks whatever the source.
        api.getInteractiveGroups(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetInteractivesConsumer(progressDialog, viewContract, true), DefaultConsumerOnError(viewContract.root, progressDialog, lockScreen = true))
    }
    fun getInteractive(interactiveId: String, currentDate: String, viewContract: InteractiveWaitingViewContract) {

        // currentDate fills the {value} path segment, so it travels inside the URL rather than as
        // a query parameter.
        api.getInteractive(interactiveId,currentDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetInteractiveConsumer(progressDialog, viewContract, true), DefaultConsumerOnError(viewContract.root, progressDialog, lockScreen = true))

    }
    fun sendAnswer(interactiveId: String,answerText: String, answerOption: String?, viewContract: InteractiveRunningViewContract,lockScreen:Boolean) {

        // answerOption may be null and is placed into the request body as given.
        val answer = InteractiveAnswer(answerText, answerOption)
            // Unlike the fetch methods, the caller chooses lockScreen here, and the same flag goes
            // to both the success and error handlers so they act alike.
            api.answerInteractive(interactiveId,answer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AnswerInteractiveConsumer(progressDialog, viewContract, lockScreen), DefaultConsumerOnError(viewContract.root, progressDialog, lockScreen = lockScreen))

    }
    fun getCarouselInteractiveGroups(carouselId: String, viewContract: InteractiveVotingViewContract) {

        // This uses the same consumer and flags as getInteractiveGroups; only the endpoint path
        // differs.
        api.getInteractiveGroupsCarousel(carouselId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetInteractivesConsumer(progressDialog, viewContract, true), DefaultConsumerOnError(viewContract.root, progressDialog, lockScreen = true))
    }
}
