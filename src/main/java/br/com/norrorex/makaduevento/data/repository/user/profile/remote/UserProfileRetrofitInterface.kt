/*
 * Declares the Retrofit calls for user profiles: fetching a user by id, updating a user, and
 * uploading a profile picture. Each call returns an RxJava Observable wrapped in the shared GET or
 * POST response types.
 */
package br.com.norrorex.makaduevento.data.repository.user.profile.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.request.UpdateUserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface UserProfileRetrofitInterface {

    /**
     * Each call sends the header M_version with the value 1.
     */
    @Headers("M_version: 1")
    @GET("users/{id}")
    fun loadUser(@Path("id") userId: String): Observable<DefaultWrapperGET<UserResponseDTO>>

    @Headers("M_version: 1")
    @PUT("users/{id}")
    fun updateUser(@Path("id") userId: String, @Body login: UpdateUserDTO): Observable<DefaultWrapperPOST<String>>

    @Headers("M_version: 1")
    @Multipart
    @POST("users/profilePicture")
    fun uploadImage(@Part image: MultipartBody.Part): Observable<DefaultWrapperPOST<String>>

}
