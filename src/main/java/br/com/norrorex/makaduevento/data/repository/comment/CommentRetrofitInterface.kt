/*
 * Declares the Retrofit call that deletes a comment with DELETE comments/{id} and an M_version
 * header of 1, answered by a wrapped Boolean as an RxJava Observable.
 */
package br.com.norrorex.makaduevento.data.repository.comment

import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.Path

interface CommentRetrofitInterface {

    @Headers("M_version: 1")
    @DELETE("comments/{id}")
    fun deleteComment(@Path("id") commentID : String ): Observable<DefaultWrapperGET<Boolean>>

}
