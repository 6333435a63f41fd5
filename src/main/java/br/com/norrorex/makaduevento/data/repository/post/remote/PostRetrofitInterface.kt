package br.com.norrorex.makaduevento.data.repository.post.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.comment.CommentDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.comment.PostFullDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.institutions.PostResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface PostRetrofitInterface {
    /**
     * Método post para inclusão de novo comentario
     *
     * @param id      id do Post
     * @param comment texto do novo comentario
     */
    @Headers("M_version: 1")
    @POST("posts/{id}/comments")
    fun comment(@Path("id") id: String, @Body comment: HashMap<String, String>): Observable<DefaultWrapperPOST<String>>

    /**
     * Método de exclusão de post
     *
     * @param postId post que será excluído
     */
    @Headers("M_version: 1")
    @DELETE("posts/{id}")
    fun deletePost(@Path("id") postId: String): Observable<DefaultWrapperGET<Boolean>>

    /**
     * Método para editar um post do evento com imagem
     *
     * @param postId id do post que sera editado
     * @param image imagem que sera enviado
     * @param requestBody text
     */
    @Headers("M_version: 1")
    @Multipart
    @PUT("posts/{postId}")
    fun editPost(@Path("postId") postId: String, @Part image: MultipartBody.Part, @Part(encoding = "x-www-form-urlencoded", value = "json") requestBody: RequestBody) : Observable<DefaultWrapperPOST<Boolean>>

    /**
     * Método para editar um post do evento sem imagem.
     *
     * @param postId id do post que sera editado
     * @param requestBody text
     */
    @Headers("M_version: 1")
    @Multipart
    @PUT("posts/{postId}")
    fun editPost(@Path("postId") postId: String, @Part(encoding = "x-www-form-urlencoded", value = "json") requestBody: RequestBody) : Observable<DefaultWrapperPOST<Boolean>>

    /**
     * Método get para requerir todos os comentarios de um post
     *
     * @param id id do Post
     */
    @Headers("M_version: 1")
    @GET("posts/{id}/comments")
    fun getComments(@Path("id") id: String): Observable<DefaultWrapperGET<List<CommentDTOLocal>>>

    /**
     * Método get para requerir um post completo
     *
     * @param postId id do Post
     */
    @Headers("M_version: 1")
    @GET("posts/{id}")
    fun getPost(@Path("id") postId: String): Observable<DefaultWrapperGET<PostFullDTO>>

    /**
     * Método post para marcar comentario com curtiu
     *
     * @param postId id do Post
     * @param commentId id do comentario do post
     */
    @Headers("M_version: 1")
    @POST("posts/{post_id}/comments/{comment_id}/likes")
    fun likeComment(@Path("post_id") postId: String, @Path("comment_id") commentId: String): Observable<DefaultWrapperGET<String>>

    /**
     * Método post para marcar post como curtido
     *
     * @param id id do Post
     */
    @Headers("M_version: 1")
    @POST("posts/{id}/likes")
    fun likePost(@Path("id") id: String): Observable<DefaultWrapperGET<String>>

    /**
     * Método post para envio de post de evento com imagem
     *
     * @param id    id do evento
     * @param image anexo do post
     * @param text  texto do post
     */
    @Headers("M_version: 1")
    @Multipart
    @POST("events/{id}/posts")
    fun post(@Path("id") id: String, @Part image: MultipartBody.Part, @Part(encoding = "x-www-form-urlencoded", value = "json") text: RequestBody) : Observable<DefaultWrapperPOST<Boolean>>

    /**
     * Método para envio de novo post (sem anexo) para o evento.
     *
     * @param id   id do evento
     * @param text texto do post
     */
    @Headers("M_version: 1")
    @Multipart
    @POST("events/{id}/posts")
    fun post(@Path("id") id: String, @Part(encoding = "x-www-form-urlencoded", value = "json") text: RequestBody) : Observable<DefaultWrapperPOST<Boolean>>
    
    /**
     * Método para envio de novo post (com anexo) para a instiuição.
     *
     * @param id    id da instituição
     * @param image anexo do post
     * @param text  texto do post
     */
    @Headers("M_version: 1")
    @Multipart
    @POST("institutions/{id}/posts")
    fun postToInstitution(@Path("id") id: String, @Part image: MultipartBody.Part, @Part(encoding = "x-www-form-urlencoded", value = "json") text: RequestBody) : Observable<DefaultWrapperPOST<PostResponseDTO>>

    /**
     * Método para envio de novo post (sem anexo) para a instiuição.
     *
     * @param id   id da instituição
     * @param text texto do post
     */
    @Headers("M_version: 1")
    @Multipart
    @POST("institutions/{id}/posts")
    fun postToInstitution(@Path("id") id: String, @Part(encoding = "x-www-form-urlencoded", value = "json") text: RequestBody) : Observable<DefaultWrapperPOST<PostResponseDTO>>

    /**
     * Método post para denunciar um post
     *
     * @param id id do post
     * @param hash descrição e tipo da denúncia
     */
    @Headers("M_version: 1")
    @POST("posts/{id}/report")
    fun reportPost(@Path("id") id: String, @Body hash: HashMap<String, String>): Observable<DefaultWrapperPOST<String>>

    /**
     * Método que desmarca um comentario de um post como curtiu
     *
     * @param postId id do Post
     * @param commentId id do comentario do post
     */
    @Headers("M_version: 1")
    @DELETE("posts/{post_id}/comments/{comment_id}/likes")
    fun unlikeComment(@Path("post_id") postId: String, @Path("comment_id") commentId: String): Observable<DefaultWrapperGET<Boolean>>

    /**
     * Método que desmarca um post como curtido
     *
     * @param id id do Post
     */
    @Headers("M_version: 1")
    @DELETE("posts/{id}/likes")
    fun unlikePost(@Path("id") id: String): Observable<DefaultWrapperGET<Boolean>>

}
