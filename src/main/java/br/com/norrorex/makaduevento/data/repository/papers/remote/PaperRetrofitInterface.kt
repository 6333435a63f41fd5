/*
 * Declares the paper endpoints that Retrofit turns into HTTP calls, each returning an RxJava
 * Observable of a wrapped response type. Every method sends the header M_version: 1 and fills its
 * path placeholders from the ids passed in; only post and answerPaperSet send a request body.
 */
package br.com.norrorex.makaduevento.data.repository.papers.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.request.PaperEvaluationAnswerDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperCategoryDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.paperEvaluation.SetDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface PaperRetrofitInterface {

    @Headers("M_version: 1")
    @GET("events/{id}/papers")
    fun getPapers(
        @retrofit2.http.Path("id") eventId: String
    ): Observable<DefaultWrapperGET<ArrayList<PaperCategoryDTO>>>

    /**
     * like and unlike target the same favorite path and differ only in HTTP method, POST to add
     * and DELETE to remove.
     */
    @Headers("M_version: 1")
    @POST("papers/{id}/favorite")
    fun like(
        @retrofit2.http.Path("id") paperId: String
    ): Observable<DefaultWrapperPOST<Boolean>>

    @Headers("M_version: 1")
    @DELETE("papers/{id}/favorite")
    fun unlike(
        @retrofit2.http.Path("id") paperId: String
    ): Observable<DefaultWrapperPOST<Boolean>>

    /**
     * The map is sent as the request body, and the response is typed with the GET wrapper even
     * though this is a POST.
     */
    @Headers("M_version: 1")
    @POST("papers/{id}/posts")
    fun post(
        @retrofit2.http.Path("id") paperId: String,
        @Body hashMap: HashMap<String, String>
    ): Observable<DefaultWrapperGET<String>>

    @Headers("M_version: 1")
    @GET("papers/{id}/posts")
    fun getPosts(
        @retrofit2.http.Path("id") paperId: String
    ): Observable<DefaultWrapperGET<List<PostDTO>>>

    /**
     * Needs both ids: the event id fills {id} and the paper id fills {paper_id}.
     */
    @Headers("M_version: 1")
    @GET("events/{id}/papers/{paper_id}")
    fun getPaper(
        @retrofit2.http.Path("id") eventId: String,
        @retrofit2.http.Path("paper_id") paperId: String
    ): Observable<DefaultWrapperGET<PaperDTO>>

    @Headers("M_version: 1")
    @GET("papers/{id}/sets/{set_id}")
    fun getPaperSet(
        @retrofit2.http.Path("id") paperId: String,
        @retrofit2.http.Path("set_id") setId: String
    ): Observable<DefaultWrapperGET<SetDTO>>

    /**
     * POSTs the list of answers for one set and returns a SetDTO wrapper, the same type
     * getPaperSet returns.
     */
    @Headers("M_version: 1")
    @POST("papers/{id}/sets/{set_id}/rating")
    fun answerPaperSet(
       @retrofit2.http.Path("id") paperId: String,
       @retrofit2.http.Path("set_id") setId: String,
       @Body value: List<PaperEvaluationAnswerDTO>
    ): Observable<DefaultWrapperGET<SetDTO>>
}
