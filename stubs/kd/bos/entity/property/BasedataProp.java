package kd.bos.entity.property;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.MainEntityType;

/**
 * Stand-in for the platform's BasedataProp: a field whose value on a row is the referenced
 * basedata object.
 */
public class BasedataProp extends DynamicProperty {

    private final MainEntityType complexType;

    public BasedataProp(String name, LocaleString displayName, MainEntityType complexType) {
        super(name, displayName);
        this.complexType = complexType;
    }

    /**
     * The basedata type that the field refers to.
     */
    public MainEntityType getComplexType() {
        return complexType;
    }
}
