package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.EntityType;

/**
 * Stand-in for the platform's DynamicProperty: a field that reads and writes a row's value under
 * its name.
 */
public class DynamicProperty {

    private final String name;
    private final LocaleString displayName;
    private EntityType parent;

    public DynamicProperty(String name, LocaleString displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public LocaleString getDisplayName() {
        return displayName;
    }

    /**
     * The entity that the property was added to.
     */
    public EntityType getParent() {
        return parent;
    }

    public void setParent(EntityType parent) {
        this.parent = parent;
    }

    public Object getValue(Object row) {
        return ((DynamicObject) row).get(name);
    }

    public Object getValueFast(Object row) {
        return getValue(row);
    }

    public void setValue(Object row, Object value) {
        ((DynamicObject) row).set(name, value);
    }
}
