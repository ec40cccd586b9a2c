package com.briverex.ticker.service.worker.sync

import com.briverex.ticker.api.result.WebMoment
import com.briverex.ticker.bean.Moment

/**
 * Conversions between the local [Moment] and the server's [WebMoment]. The uuid joins the two;
 * local ids and label links stay local (labels sync on their own).
 */

/** A new local moment holding the server's copy. */
fun WebMoment.toMoment(): Moment = updateFromWeb(Moment(), this)

/** Overwrites the local moment's synced fields with the server's newer copy and returns it. */
fun updateFromWeb(moment: Moment, webMoment: WebMoment): Moment = moment.apply {
    uuid = webMoment.uuid
    name = webMoment.name ?: ""
    note = webMoment.note
    image = webMoment.image
    type = webMoment.type
    dateType = webMoment.dateType
    solarDate = webMoment.solarDate
    sourceSolarDate = webMoment.sourceSolarDate
    startDate = webMoment.startDate
    time = webMoment.time
    dateTime = webMoment.dateTime
    webMoment.periodType?.let { periodType = it }
    pauseAt = webMoment.pauseAt
    sourceUuid = webMoment.sourceUuid
    createAt = webMoment.createAt
    updateAt = webMoment.updateAt
    deleteAt = webMoment.deleteAt
}

/** The server's form of a local moment, for upload and sharing. */
fun Moment.toWebMoment(): WebMoment = WebMoment().also {
    it.uuid = uuid
    it.name = name
    it.note = note
    it.image = image
    it.type = type
    it.dateType = dateType
    it.solarDate = solarDate
    it.sourceSolarDate = sourceSolarDate
    it.startDate = startDate
    it.time = time
    it.dateTime = dateTime
    it.periodType = periodType
    it.pauseAt = pauseAt
    it.sourceUuid = sourceUuid
    it.createAt = createAt
    it.updateAt = updateAt
    it.deleteAt = deleteAt
}
