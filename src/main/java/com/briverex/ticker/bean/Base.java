/*
 * Abstract ObjectBox base entity giving its subclasses created, updated and deleted timestamps,
 * each stored as a long through ConverterUtil.DateTimeConverter. It extends BaseObservable for
 * data binding, though these setters only assign and raise no change event.
 */
package com.briverex.ticker.bean;

import androidx.databinding.BaseObservable;

import org.joda.time.DateTime;

import io.objectbox.annotation.BaseEntity;
import io.objectbox.annotation.Convert;

@BaseEntity
public abstract class Base extends BaseObservable {
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    protected DateTime createAt;
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    protected DateTime updateAt;
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    protected DateTime deleteAt;

    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    public DateTime getUpdateAt() {
        return updateAt;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public void setDeleteAt(DateTime deleteAt) {
        this.deleteAt = deleteAt;
    }

    public void setUpdateAt(DateTime updateAt) {
        this.updateAt = updateAt;
    }
}
