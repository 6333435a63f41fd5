/*
 * Deletes a comment through the Retrofit API. The request runs on the IO scheduler and its result
 * is delivered on the Android main thread, where success and failure are both only logged.
 */
package br.com.norrorex.makaduevento.data.repository.comment

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.utils.logD

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommentRepositoryNetwork (val context: Context) {
    val api = buildRetrofitServiceInstance(context, CommentRetrofitInterface::class.java)
    val progressDialog = ProgressDialog(context)

    /**
     * The Boolean inside the response wrapper is not checked, so any emitted item logs success. An
     * error such as a network failure is logged instead of being passed on.
     */
    fun delete(commentId: String) {
        api.deleteComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ( {
                    logD("delete OK")
                },
                {
                    logD("delete Error")
                })
    }



}
