package com.briverex.ticker.bean;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;
import io.objectbox.annotation.Unique;
import io.objectbox.relation.ToMany;

/**
 * A user label for grouping moments. Stored as "Tag"; fields must stay in step with Label_ and
 * LabelCursor, which describe and write them. Ids 0 and below are not stored: the label screens
 * use them for the built-in filters (all, countdown, counting, birthday, anniversary, time
 * progress).
 */
@Entity
@NameInDb("Tag")
public class Label {
    /**
     * Set by LabelCursor.put after each save; transient, so it is not persisted.
     */
    transient BoxStore __boxStore;

    /**
     * Unique: a second label with a name already stored cannot be put.
     */
    @Unique
    private String name;

    /**
     * Primitive, so an unsaved label has 0 and put gives it a new id.
     */
    @Id
    private long id;

    /**
     * Public and initialised inline, because LabelCursor.put and Label_ read entity.moments
     * directly. Moment.labels is its backlink.
     */
    public ToMany<Moment> moments = new ToMany<>(this, Label_.moments);

    public Label() {
    }

    public Label(String name, long id) {
        this.name = name;
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Labels are the same label when their ids match, as their callers match them: the tag
     * picker's rows are new instances from the box, and contains, remove and indexOf must find the
     * moment's own copies among them.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Label && ((Label) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
