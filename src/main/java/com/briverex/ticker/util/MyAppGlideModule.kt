package com.briverex.ticker.util

import android.content.Context

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.briverex.ticker.R

/**
 * Glide模块，用于配置应用的Glide图片加载库
 */
@GlideModule
class MyAppGlideModule : AppGlideModule() {
    /**
     * 应用Glide配置选项
     * @param context 应用上下文
     * @param builder Glide构建器，用于配置各种选项
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 设置日志级别
        builder.setLogLevel(3)
        
        // 配置默认的请求选项：格式为RGB_565、占位图和空地址图
        builder.setDefaultRequestOptions(
            RequestOptions().format(
                DecodeFormat.PREFER_RGB_565
            )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fallback(R.drawable.default_picture)  // 设置图片地址为空时显示的默认图片
                .placeholder(R.drawable.default_picture)   // 设置加载过程中显示的默认图片（加载失败时也显示它）
        )
        
        // 设置大小为200MB的缓存
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 200L * 1024 * 1024))
        
        // 设置大小为30MB的缓存
        builder.setBitmapPool(LruBitmapPool(30L * 1024 * 1024))
    }
}
