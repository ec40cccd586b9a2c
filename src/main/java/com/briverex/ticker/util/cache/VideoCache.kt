package com.briverex.ticker.util.cache

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * Data sources for the tutorial clips that keep what they download on disk, so a clip opened again
 * plays from the cache. The cache holds at most [maxCacheSize] bytes (least recently used clips go
 * first) and writes files of at most [maxFileSize] bytes each.
 */
class VideoCache(
    context: Context,
    private val maxCacheSize: Long,
    private val maxFileSize: Long
) : DataSource.Factory {

    private val appContext = context.applicationContext
    private val upstreamFactory = DefaultDataSourceFactory(appContext)

    override fun createDataSource(): DataSource {
        val cache = getCache(appContext, maxCacheSize)
        return CacheDataSource(
            cache,
            upstreamFactory.createDataSource(),
            FileDataSource(),
            CacheDataSink(cache, maxFileSize),
            CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
            null
        )
    }

    companion object {
        private var cache: SimpleCache? = null

        /**
         * One cache per process: a folder can be opened by one SimpleCache only, and every dialog
         * builds its own VideoCache. The first size asked for bounds it.
         */
        @Synchronized
        private fun getCache(context: Context, maxCacheSize: Long): SimpleCache =
            cache ?: SimpleCache(
                File(context.cacheDir, "video"),
                LeastRecentlyUsedCacheEvictor(maxCacheSize),
                ExoDatabaseProvider(context)
            ).also { cache = it }
    }
}
