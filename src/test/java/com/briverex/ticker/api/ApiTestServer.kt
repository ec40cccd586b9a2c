package com.briverex.ticker.api

import android.content.Context
import android.os.Looper
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.utils.GsonUtil
import com.briverex.ticker.server.TickerServer
import com.example.countdown.wxapi.WxApi
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The backend replacement, started once per test sandbox on a free port of 127.0.0.1, with Api
 * pointed at it (the clients' URLs are fixed when their classes load, so the host never changes).
 * [errors] records what reaches the error handler installed here in place of the app's own (which an
 * app start's ApiSetupTask installs).
 */
object ApiTestServer {
    val server = TickerServer()
    val host: String = server.start(0)
    val errors = CopyOnWriteArrayList<ResultError>()

    fun init(context: Context) {
        Api.init(context, host, host.replace("127.0.0.1", "localhost"), "ticker") { errors.add(it) }
        Api.setUser(null)
        errors.clear()
        clientUrls
    }

    /**
     * The URLs the app's clients fix when their classes load, read once Api points here: no client then
     * loads first while an app start's server_host (where no server runs in tests) is set, and keeps it.
     */
    private val clientUrls by lazy {
        listOf(UserApi.URL_SMS, MomentApi.URL_MOMENTS, LabelApi.URL, MomentAlertApi.URL_ALERT, OssApi.URL_OSS_STS, WxApi.premiumOrderUrl)
    }

    /** The app's Retrofit, built as MyApplication's Koin module builds it. */
    fun retrofit(cache: Boolean = false): Retrofit = Retrofit.Builder()
        .baseUrl("$host/v1/")
        .client(if (cache) Api.cacheRetrofitClient else Api.okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
        .build()
}

/** What a callback got: data, or an error. */
class Outcome<T>(val data: T?, val error: ResultError?)

/** Runs the main looper until the call answers (OkHttp answers on its threads, posted back). */
fun <T> awaitValue(start: ((T) -> Unit) -> Unit): T {
    val box = arrayOfNulls<Any>(1)
    var done = false
    start { box[0] = it; done = true }
    val end = System.currentTimeMillis() + 15000
    while (!done && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    check(done) { "no answer" }
    @Suppress("UNCHECKED_CAST")
    return box[0] as T
}

fun <T> list(call: (Api.ResultsCallback<T>) -> Unit): Outcome<List<T>> = awaitValue { done ->
    call(object : Api.ResultsCallback<T> {
        override fun onSuccess(data: List<T>) = done(Outcome(data, null))
        override fun onFailure(error: ResultError) = done(Outcome(null, error))
    })
}

fun <T> one(call: (Api.ResultCallback<T>) -> Unit): Outcome<T> = awaitValue { done ->
    call(object : Api.ResultCallback<T> {
        override fun onSuccess(data: T) = done(Outcome(data, null))
        override fun onFailure(error: ResultError) = done(Outcome(null, error))
    })
}
