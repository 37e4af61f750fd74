package kd.bos.entity.property;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.MainEntityType;

/**
 * Stand-in for the platform's MulBasedataProp: a field whose value is a collection of link rows,
 * each holding one basedata object under getRefBaseProp().
 */
public class MulBasedataProp extends BasedataProp {

    private final String refBaseProp;

    public MulBasedataProp(String name, LocaleString displayName, MainEntityType complexType, String refBaseProp) {
        super(name, displayName, complexType);
        this.refBaseProp = refBaseProp;
    }

    public String getRefBaseProp() {
        return refBaseProp;
    }
}
