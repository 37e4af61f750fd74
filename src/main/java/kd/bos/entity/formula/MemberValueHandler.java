/*
 * Field handlers share this read and write: the row handler turns the active row into the field's
 * row or rows, and the property reads or writes the value there.
 */
package kd.bos.entity.formula;

import java.util.List;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.datamodel.IDataModel;

/**
 * 字段取值处理器的基类，从字段所在实体的行上取值。<br>
 */
abstract class MemberValueHandler implements IMemberValueHandler {

	/**
	 * 数据模型，为空时直接给行赋值。
	 */
	protected IDataModel model;
	/**
	 * 由当前行到字段所在行的行处理器。
	 */
	protected IRowHandler rowHandler;
	/**
	 * 字段属性。
	 */
	protected DynamicProperty fieldProp;

	protected MemberValueHandler(IDataModel model, IRowHandler rowHandler, DynamicProperty fieldProp) {
		this.model = model;
		this.rowHandler = rowHandler;
		this.fieldProp = fieldProp;
	}

	/**
	 * 根据所在的单据行，取字段的值。
	 * 
	 * 字段在下级实体时，每行一个值，用一维数组返回。<br>
	 */
	@Override
	public Object getValue(Object activeRow) {
		Object target = rowHandler.getTargetDataEntity(activeRow);
		if (target == null) {
			return null;
		}
		if (!rowHandler.isChildRows()) {
			return fieldProp.getValue(target);
		}
		// Below the active row, one value per target row is returned, in the row handler's order;
		// lot from entry row 0 gives [L1, L2].
		List<?> rows = (List<?>) target;
		Object[] values = new Object[rows.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = fieldProp.getValue(rows.get(i));
		}
		return values;
	}

	/**
	 * 有数据模型时，通过模型给第activeRowIndex行赋值；否则直接给字段所在行赋值。
	 */
	@Override
	public void setValue(Object activeRow, int activeRowIndex, Object value) {
		if (model != null) {
			// The model write addresses the field by name and the active row's index; the target
			// row is not used on this path.
			model.setValue(fieldProp.getName(), value, activeRowIndex);
		} else {
			// As in RowDataModelTest, qty set from a sub-entry row lands on its parent entry row.
			fieldProp.setValue(rowHandler.getTargetDataEntity(activeRow), value);
		}
	}
}
