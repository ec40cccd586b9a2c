/*
 * Describes the Label entity to ObjectBox: its stored name "Tag", which differs from the class
 * name, its entity id, two properties, the id key, the cursor factory, and a standalone to-many
 * relation to Moment read from the moments list. Moment's labels field is a backlink to this
 * relation, so links made through a label also show up from the moment's side. Static order
 * matters: __INSTANCE is built before the properties and the relation that take it as their owner.
 */
package com.briverex.ticker.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * ENTIIY PROPERTIES
 */
public final class Label_ implements EntityInfo<Label> {

    /**
     * INTERNAL
     */
    public static final String __DB_NAME = "Tag";

    /**
     * INTERNAL
     */
    public static final int __ENTITY_ID = 8;

    /**
     * INTERNAL
     */
    public static final String __ENTITY_NAME = "Label";

    /**
     * INTERNAL
     */
    public static final Class<Label> __ENTITY_CLASS = Label.class;

    /**
     * INTERNAL
     */
    public static final CursorFactory<Label> __CURSOR_FACTORY = new LabelCursor.Factory();

    /**
     * INTERNAL
     */
    @SuppressWarnings("unused")
    @Internal
    static final LabelIdGetter __ID_GETTER = new LabelIdGetter();

    /**
     * Created before name, id and moments, each of which takes it as its owner.
     */
    public final static Label_ __INSTANCE = new Label_();

    /**
     * The name comes first here, so the id has ordinal 1 and model id 2, unlike ImageSwatch_,
     * where the id comes first.
     */
    public final static Property<Label> name = new Property<>(__INSTANCE, 0, 1, String.class, "name");

    /**
     * Declared as a primitive long id, so there is no null case to map.
     */
    public final static Property<Label> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    /**
     * INTERNAL
     */
    @Override
    public Property<Label>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * INTERNAL
     */
    public final static Property<Label>[] __ALL_PROPERTIES = new Property[]{
            name,
            id
    };

    /**
     * INTERNAL
     */
    public final static Property<Label> __ID_PROPERTY = id;

    /**
     * INTERNAL
     */
    @Override
    public Property<Label> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Label> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * INTERNAL
     */
    @Override
    public CursorFactory<Label> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * INTERNAL
     */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * INTERNAL
     */
    @Override
    public Class<Label> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * INTERNAL
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * INTERNAL
     */
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class LabelIdGetter implements IdGetter<Label> {
        @Override
        public long getId(Label object) {
            // Returned unconverted, because the id property is declared as a primitive long.
            return object.getId();
        }
    }

    /**
     * Standalone to-many relation from Label to Moment (relation id 1).
     */
    public final static RelationInfo<Label, Moment> moments = new RelationInfo<>(__INSTANCE, Moment_.__INSTANCE, new ToManyGetter<Label>() {
        // LabelCursor.put saves links from this same field, entity.moments, so the relation
        // metadata and the cursor read one list.
        @Override
        public List<Moment> getToMany(Label entity) {
            return entity.moments;
        }
    }, 1);

}
