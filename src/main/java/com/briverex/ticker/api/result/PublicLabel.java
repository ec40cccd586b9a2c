/*
 * Holds one label as received: its name, numeric id, sort position and Joda DateTime stamps for
 * creation, update and deletion. Boxed Long and Integer let id and order stay null when they are
 * absent. toString prints every field, and a null one appears as "null".
 */
package com.briverex.ticker.api.result;

import org.joda.time.DateTime;

public class PublicLabel {

    private String name;
    private DateTime createAt;
    private DateTime updateAt;
    /**
     * Only stored; nothing in this class filters or hides a label because this stamp is set.
     */
    private DateTime deleteAt;
    private Long id;
    /**
     * May be null, so unboxing getOrder() into an int throws NullPointerException when no order
     * was set.
     */
    private Integer order;

    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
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

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setUpdateAt(DateTime updateAt) {
        this.updateAt = updateAt;
    }

    @Override
    public String toString() {
        return "PublicLabel{" +
                "name='" + name + '\'' +
                ", createAt=" + createAt +
                ", updateAt=" + updateAt +
                ", deleteAt=" + deleteAt +
                ", id=" + id +
                ", order=" + order +
                '}';
    }
}
