/*
 * Handles a variable that is a single field with no reference step, using the inherited read and
 * write unchanged.
 */
package kd.bos.entity.formula;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.datamodel.IDataModel;

/**
 * 普通字段处理，支持取值和赋值。
 */
class SimpleFieldValueHandler extends MemberValueHandler {

	public SimpleFieldValueHandler(IDataModel model, IRowHandler rowHandler, DynamicProperty fieldProp) {
		super(model, rowHandler, fieldProp);
	}
}
