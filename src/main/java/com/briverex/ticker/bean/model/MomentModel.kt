/*
 * Builds ObjectBox live queries over moments whose deleteAt and archivedAt are both null.
 * getMomentsLiveData reads the same label id scheme that LabelModel saves. Id 0 means all moments,
 * newest first. The built-in negative ids each pick one moment type through getLabelLiveData. Any
 * other ids are treated as custom labels and matched through each moment's labels relation.
 */
package com.briverex.ticker.bean.model

import androidx.lifecycle.ViewModel
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Label_
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Moment_
import com.briverex.ticker.db.DBBox
import io.objectbox.android.ObjectBoxLiveData

class MomentModel : ViewModel() {

    private var momentLiveData: ObjectBoxLiveData<Moment>? = null
    private var tagMomentsLiveData: ObjectBoxLiveData<Moment>? = null

    /**
     * The type is matched on its enum name string, and the result has no ordering.
     */
    private fun getLabelLiveData(type: MomentType): ObjectBoxLiveData<Moment> {
        return ObjectBoxLiveData(
            DBBox.momentBox.query()
                .isNull(Moment_.deleteAt)
                .isNull(Moment_.archivedAt)
                .equal(Moment_.type, type.name)
                .build()
        )
    }

    /**
     * The first call's id fixes the query. Later calls return that cached LiveData whatever id
     * they pass.
     */
    fun getMomentLiveData(id: Long): ObjectBoxLiveData<Moment> {
        if (momentLiveData == null) {
            momentLiveData = ObjectBoxLiveData<Moment>(
                DBBox.momentBox.query()
                    .isNull(Moment_.deleteAt)
                    .isNull(Moment_.archivedAt)
                    .equal(Moment_.id, id)
                    .build()
            )
        }
        return momentLiveData!!
    }

    fun getMomentsLiveData(tagId: LongArray): ObjectBoxLiveData<Moment> {

        // Branches are checked in the order 0, -2, -1, -5, -4, -3, and the first id present
        // decides the query.
        return when {
            tagId.any { it == 0L } -> {
                //所有标签
                ObjectBoxLiveData(
                    DBBox.momentBox.query()
                        .isNull(Moment_.deleteAt)
                        .isNull(Moment_.archivedAt)
                        .orderDesc(Moment_.createAt)
                        .build()
                )
            }

            tagId.any { it == -2L } -> {
                //正序日
                getLabelLiveData(MomentType.COUNT)
            }

            tagId.any { it == -1L } -> {
                //倒数日
                getLabelLiveData(MomentType.COUNTDOWN)
            }

            tagId.any { it == -5L } -> {
                //时间进度
                getLabelLiveData(MomentType.TIME_PROGRESS)
            }

            tagId.any { it == -4L } -> {
                //纪念日
                getLabelLiveData(MomentType.ANNIVERSARY)
            }

            tagId.any { it == -3L } -> {
                //生日
                getLabelLiveData(MomentType.BIRTHDAY)
            }

            else -> {
                // A moment matches if any of its linked labels has an id in tagId. For example,
                // [7, 9] returns moments labelled 7 or 9 or both.
                val builder = DBBox.momentBox
                    .query()
                    .isNull(Moment_.deleteAt)
                    .isNull(Moment_.archivedAt)
                // the label condition goes on the linked builder, the query is built from the moment builder
                builder.link(Moment_.labels)
                    .`in`(Label_.id, tagId)
                // A new LiveData is built on every call and replaces the one stored before it.
                tagMomentsLiveData = ObjectBoxLiveData(builder.build())
                tagMomentsLiveData!!
            }
        }
    }

}
