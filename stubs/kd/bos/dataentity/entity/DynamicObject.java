package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.EntityType;

/**
 * Stand-in for the platform's DynamicObject: a data row whose values are kept by property name.
 */
public class DynamicObject {

    private final EntityType dataEntityType;
    private final Map<String, Object> values = new HashMap<>();
    private DynamicObject parent;

    public DynamicObject(EntityType dataEntityType) {
        this.dataEntityType = dataEntityType;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject) values.get(name);
    }

    /**
     * The row that holds this one in an entry collection; null for a bill or a basedata object.
     */
    public DynamicObject getParent() {
        return parent;
    }

    void setParent(DynamicObject parent) {
        this.parent = parent;
    }

    /**
     * The rows of the child entity entryName, an empty collection made and kept on first use.
     */
    public DynamicObjectCollection getDynamicObjectCollection(String entryName) {
        return (DynamicObjectCollection) values.computeIfAbsent(entryName, k -> new DynamicObjectCollection(this));
    }
}
