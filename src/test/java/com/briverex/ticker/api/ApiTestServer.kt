package com.briverex.ticker.api

import android.content.Context
import android.os.Looper
import com.briverex.ticker.R
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.utils.GsonUtil
import com.briverex.ticker.server.TickerServer
import com.sun.net.httpserver.HttpServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The backend replacement at R.string.server_host, where every client of the app goes. One listener
 * runs at its port per test JVM, kept in the system properties that all Robolectric sandboxes
 * share; [init] makes this sandbox's server the one that answers there. [errors] records what
 * reaches the error handler installed here in place of the app's own (which an app start's
 * ApiSetupTask installs).
 */
object ApiTestServer {
    val server = TickerServer()
    private val listener = System.getProperties().computeIfAbsent("ticker.server") {
        val port = URI(RuntimeEnvironment.getApplication().getString(R.string.server_host)).port
        HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply { start() }
    } as HttpServer
    val host: String = server.serveOn(listener)
    val errors = CopyOnWriteArrayList<ResultError>()

    fun init(context: Context) {
        server.serveOn(listener)
        Api.init(context, host, context.getString(R.string.oss_endpoint), context.getString(R.string.oss_bucket)) { errors.add(it) }
        Api.setUser(null)
        errors.clear()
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
