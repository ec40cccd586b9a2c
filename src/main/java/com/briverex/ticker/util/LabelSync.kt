package com.briverex.ticker.util

import com.briverex.ticker.api.result.WebLabel
import com.briverex.ticker.bean.Label
import com.briverex.ticker.service.worker.sync.toWebMoment

/**
 * The server's form of local labels for upload: each label by name with its moments (by uuid,
 * inside each WebMoment); the server keeps its own label ids.
 */
fun List<Label>.toWebLabels(): List<WebLabel> = map { label ->
    WebLabel().apply {
        name = label.name
        moments = label.moments.map { it.toWebMoment() }.toHashSet()
    }
}
