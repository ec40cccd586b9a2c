package com.briverex.ticker.util

import android.content.ContentResolver
import android.content.Context
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment

/**
 * The picture a moment shows, as a string Glide can load: the moment's own image, or the bundled
 * default picture (as an android.resource uri) when it has none or the image sits on the retired
 * file.bmob.cn host.
 */
fun Moment.getMomentImage(context: Context): String {
    val image = image
    return if (!image.isNullOrEmpty() && !image.contains("file.bmob.cn")) {
        image
    } else {
        "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/${R.drawable.default_picture}"
    }
}

/** The picture behind the detail page: the chosen background picture, else [getMomentImage]. */
fun Moment.getBackgroundPath(context: Context): String {
    val path = bgPicturePath
    return if (!path.isNullOrEmpty()) path else getMomentImage(context)
}
