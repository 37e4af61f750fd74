package kd.bos.entity.datamodel;

import kd.bos.entity.MainEntityType;

/**
 * Stand-in for the platform's IDataModel: the data of a bill being edited.
 */
public interface IDataModel {

    MainEntityType getDataEntityType();

    Object getValue(String key, int rowIndex);

    void setValue(String key, Object value, int rowIndex);
}
