/*
 * Provides the parts that buildRetrofitServiceInstance assembles: a Gson converter, an OkHttp
 * client builder with 90-second timeouts and a header interceptor, the base URL and the SignalR
 * URL. provideClientBuilder reads the saved token at build time and puts it, or a date hash, into
 * the headers of every request. The system property makadu.baseUrl overrides the default server
 * for both URLs.
 */
package br.com.norrorex.makaduevento.data.remote.consumer.provider

import android.content.Context

import br.com.norrorex.makaduevento.utils.HASH_DATE_FORMAT
import br.com.norrorex.makaduevento.utils.NORROREX_SP_LOGGED_USER_TOKEN
import br.com.norrorex.makaduevento.utils.RETROFIT_DATE_FORMAT
import br.com.norrorex.makaduevento.utils.emptyGUID
import br.com.norrorex.makaduevento.utils.getStringSharedPreferences
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.hashSHA256
import br.com.norrorex.makaduevento.utils.logout

import com.google.gson.GsonBuilder

import java.net.URI
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import org.joda.time.DateTime

import retrofit2.converter.gson.GsonConverterFactory

fun provideConverterFactory(): GsonConverterFactory {
    // serializeNulls writes null fields as JSON null instead of leaving them out. Dates are read
    // and written only in RETROFIT_DATE_FORMAT.
    val gson = GsonBuilder()
            .serializeNulls()
            .setDateFormat(RETROFIT_DATE_FORMAT)
            .create()
    return GsonConverterFactory.create(gson)
}

fun provideClientBuilder(context: Context, whiteLabel: Boolean): OkHttpClient.Builder {
    val clientBuilder = OkHttpClient().newBuilder()
    clientBuilder.connectTimeout(90, TimeUnit.SECONDS)
    clientBuilder.readTimeout(90, TimeUnit.SECONDS)
    clientBuilder.writeTimeout(90, TimeUnit.SECONDS)
    // The token is read once and captured by the interceptor, so a client keeps the token that
    // existed when it was built.
    var key = getStringSharedPreferences(context, NORROREX_SP_LOGGED_USER_TOKEN)
    // A token equal to emptyGUID triggers logout, and the builder then gets no interceptor, so
    // that client's requests carry none of the M_ headers.
    if (key == emptyGUID) {
        logout(context)
    } else {

        // Without a logged user token, or for white-label requests, a hash of the current date is sent instead
        if (!key.hasValue() || whiteLabel) {
            // The current date is formatted with HASH_DATE_FORMAT, hashed with SHA-256 and
            // lower-cased, so every request built on the same date carries the same value.
            key = hashSHA256(DateTime().toString(HASH_DATE_FORMAT)).toLowerCase()
        }
        // Runs for every request of this client. M_language is the device locale at request time,
        // for example "pt-BR".
        clientBuilder.addInterceptor { chain ->
            val request = chain.request()
                    .newBuilder()
                    .addHeader("M_language", Locale.getDefault().toLanguageTag())
                    .addHeader("M_token", key)
                    .addHeader("M_whitelabel", "YOUR_WHITELABEL_ID")
                    .build()
            chain.proceed(request)
        }
    }

    // Returned unbuilt; buildRetrofitServiceInstance calls build().
    return clientBuilder
}

fun provideBaseUrl(): String {
    // Retrofit rejects a base URL that does not end in "/", so any override set in makadu.baseUrl
    // needs the trailing slash.
    return System.getProperty("makadu.baseUrl") ?: "https://api-dev.example/api/"
}

// The SignalR hub sits at /signalr of the server that the setting makadu.baseUrl names; without it, defaultUrl
fun provideSignalRUrl(defaultUrl: String): String =
    System.getProperty("makadu.baseUrl")?.let { URI(it).resolve("/signalr").toString() } ?: defaultUrl
