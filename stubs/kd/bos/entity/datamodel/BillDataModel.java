package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;

/**
 * Stand-in for the platform's form data model: one bill of its MainEntityType. A header field
 * ignores rowIndex; a field of an entry right under the header is read or written on row rowIndex
 * of that entry.
 */
public class BillDataModel implements IDataModel {

    private final MainEntityType dataEntityType;
    private final DynamicObject dataEntity;

    public BillDataModel(MainEntityType dataEntityType) {
        this.dataEntityType = dataEntityType;
        this.dataEntity = new DynamicObject(dataEntityType);
    }

    @Override
    public MainEntityType getDataEntityType() {
        return dataEntityType;
    }

    /**
     * The bill.
     */
    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    @Override
    public Object getValue(String key, int rowIndex) {
        return getRow(key, rowIndex).get(key);
    }

    @Override
    public void setValue(String key, Object value, int rowIndex) {
        getRow(key, rowIndex).set(key, value);
    }

    private DynamicObject getRow(String key, int rowIndex) {
        for (EntityType entity : dataEntityType.getAllEntities().values()) {
            if (entity.getProperty(key) == null) {
                continue;
            }
            if (entity == dataEntityType) {
                return dataEntity;
            }
            if (entity.getParent() == dataEntityType) {
                return dataEntity.getDynamicObjectCollection(entity.getName()).get(rowIndex);
            }
        }
        throw new IllegalArgumentException("no header or entry field " + key);
    }
}
