package com.briverex.ticker.api.result;

import f.b.a.c_2;

/**
 * id and order are boxed and may be null. The time fields stay null until set.
 */
public class PublicLabel {

    private String name;
    private c_2 createAt;
    private c_2 updateAt;
    private c_2 deleteAt;
    private Long id;
    private Integer order;

    public c_2 getCreateAt() {
        return createAt;
    }

    public c_2 getDeleteAt() {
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

    public c_2 getUpdateAt() {
        return updateAt;
    }

    public void setCreateAt(c_2 createAt) {
        this.createAt = createAt;
    }

    public void setDeleteAt(c_2 deleteAt) {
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

    public void setUpdateAt(c_2 updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Prints every field, and null ones appear as "null".
     */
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
