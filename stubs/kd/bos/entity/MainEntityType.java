package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;

/**
 * Stand-in for the platform's MainEntityType: the header entity of a bill or a basedata, with all
 * the entries and sub-entries under it.
 */
public class MainEntityType extends EntityType {

    private final Map<String, EntityType> allEntities = new LinkedHashMap<>();

    public MainEntityType(String name, LocaleString displayName) {
        super(name, displayName);
        allEntities.put(name, this);
    }

    /**
     * Name to entity: this one first, then each entry and sub-entry in the order added.
     */
    public Map<String, EntityType> getAllEntities() {
        return allEntities;
    }

    public void addEntity(EntityType parent, EntityType entry) {
        entry.parent = parent;
        allEntities.put(entry.getName(), entry);
    }
}
