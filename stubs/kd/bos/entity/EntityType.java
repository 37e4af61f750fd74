package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

/**
 * Stand-in for the platform's EntityType: an entity (a bill header, an entry or a sub-entry) and
 * its properties by name.
 */
public class EntityType {

    private final String name;
    private final LocaleString displayName;
    private final Map<String, DynamicProperty> properties = new LinkedHashMap<>();
    EntityType parent;

    public EntityType(String name, LocaleString displayName) {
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
     * The entity that holds this one; null for a main entity.
     */
    public EntityType getParent() {
        return parent;
    }

    public DynamicProperty getProperty(String name) {
        return properties.get(name);
    }

    public void addProperty(DynamicProperty property) {
        property.setParent(this);
        properties.put(property.getName(), property);
    }
}
