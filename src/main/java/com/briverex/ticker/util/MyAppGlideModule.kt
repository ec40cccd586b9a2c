package com.briverex.ticker.util

import android.content.Context

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.d_2
import com.bumptech.glide.load.b_2
import com.bumptech.glide.load.o.a0.k
import com.bumptech.glide.load.o.b0.h
import com.bumptech.glide.load.o.j
import com.bumptech.glide.q.a_2
import com.bumptech.glide.s.i
import com.briverex.ticker.R

/**
 * Glide模块，用于配置应用的Glide图片加载库
 */
@GlideModule
class MyAppGlideModule : a_2() {
    /**
     * 应用Glide配置选项
     * @param context 应用上下文
     * @param builder Glide构建器，用于配置各种选项
     */
    override fun a(context: Context, builder: d_2) {
        // 设置日志级别
        builder.o(3)
        
        // 配置默认的请求选项：格式为RGB_565、占位图和出错图
        builder.h(
            i().C(
                b_2.PREFER_RGB_565
            )
                .r(j.a)
                .x0(R.drawable.default_picture)  // 设置加载过程中显示的默认图片
                .x(R.drawable.default_picture)   // 设置加载失败时显示的默认图片
        )
        
        // 设置大小为200MB的缓存
        builder.j(h(context, 200L * 1024 * 1024))
        
        // 设置大小为30MB的缓存
        builder.e(k(30L * 1024 * 1024))
    }
}
