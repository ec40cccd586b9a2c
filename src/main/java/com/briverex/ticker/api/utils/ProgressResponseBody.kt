/*
 * Wraps an OkHttp response body to report download progress. Length and type pass straight through
 * from the wrapped body, and source() returns one lazily built buffered source whose reads run
 * through a byte-counting forwarding source.
 */
package com.briverex.ticker.api.utils

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(private val responseBody: ResponseBody, private val listener: (Int) -> Unit) :
    ResponseBody() {

    private val bufferedSource by lazy {
        getWrappedSource(responseBody.source()).buffer()
    }

    // Reports the download progress in percent on every read
    private fun getWrappedSource(source: Source) = object : ForwardingSource(source) {
        private var bytesRead = 0L
        private val contentLength by lazy { contentLength() }

        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytes = super.read(sink, byteCount)
            if (bytes != -1L) {
                bytesRead += bytes
            }

            // A length of zero, or -1 when unknown, skips reporting. Otherwise 250 of 1000 bytes
            // gives 25, and the final -1 end-of-stream read repeats the last percent.
            if (contentLength > 0) {
                val pro = (bytesRead * 100 / contentLength).toInt()

                listener(pro)
            }
            return bytes
        }
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        return bufferedSource
    }
}
