/*
 * Stores image swatches keyed by their image string, replacing the record for an image on each
 * put.
 */
package com.briverex.ticker.db.repository

import com.briverex.ticker.bean.ImageSwatch
import com.briverex.ticker.bean.ImageSwatch_
import com.briverex.ticker.db.DBBox

object ImageSwatchRepository {
    private val box = DBBox.imageSwatchBox

    fun find(image: String): ImageSwatch? {
        return box.query().equal(ImageSwatch_.image, image).build().findFirst()
    }

    fun put(imageSwatch: ImageSwatch) {
        val stored = find(imageSwatch.image)
        if (stored != null) {
            // Reusing the stored id makes put overwrite the existing record instead of adding a
            // second one.
            imageSwatch.id = stored.id
        }
        box.put(imageSwatch)
    }

    fun removeAll() {
        box.removeAll()
    }
}
