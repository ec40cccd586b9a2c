/*
 * An ObjectBox entity with a nullable id and two int fields, type defaulting to 0 and
 * backgroundColor.
 */
package com.briverex.ticker.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class TimeProgressMiniWidget implements Serializable {
    /**
     * Assignable ids let callers choose the id; a null id is passed to the store as 0 by the
     * cursor and id getter.
     */
    @Id(assignable = true)
    private Long id;

    private int type = 0;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Although declared last, this field is property id 3 in the model and in
     * TimeProgressMiniWidget_.
     */
    private int backgroundColor;
}
