package br.com.norrorex.makaduevento.data.remote.consumer

import android.content.Context

import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideBaseUrl
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideClientBuilder
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideConverterFactory

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Builds a Retrofit service for the interface clazz. The base URL, the OkHttp client with its
 * header interceptor and the Gson converter all come from the provider functions, and RxJava2
 * adapts the calls. Each call builds a new client, so the stored token is read at that moment.
 */
fun <T> buildRetrofitServiceInstance(context: Context, clazz: Class<T>, whiteLabel: Boolean = false): T {
    return Retrofit.Builder()
            .baseUrl(provideBaseUrl())
            .client(provideClientBuilder(context, whiteLabel = whiteLabel).build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(provideConverterFactory())
            .build()
            .create(clazz)
}

/**
 * Extension form for calling on a Context. Without JvmName, both functions would compile to the
 * same static JVM signature (Context, Class, boolean) and clash.
 */
@JvmName("buildRetrofitServiceInstanceExt")
fun <T> Context.buildRetrofitServiceInstance(clazz: Class<T>, whiteLabel: Boolean = false): T =
        buildRetrofitServiceInstance(this, clazz, whiteLabel)
