/*
 * Follows a reference two levels deep: the parent handler supplies the first-level referenced
 * value, and refProperty2 is read from it, either directly or from every row that refRowHandler2
 * finds under it. A single value comes back only when the field row and both reference handlers
 * are all header-level; otherwise one flattened array is returned. Assignment always fails,
 * because setValue reaches the throwing setValue of RefFieldValueHandler.
 */
package kd.bos.entity.formula;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.datamodel.IDataModel;

/**
 * 二次引用处理，支持取两级引用的值，不支持赋值。<br>
 */
class RefField2ValueHandler extends RefFieldValueHandler {

	/**
	 * 二次引用行处理器。
	 */
	protected IRowHandler refRowHandler2;
	/**
	 * 二次引用字段属性。
	 */
	protected DynamicProperty refProperty2;

	public RefField2ValueHandler(IDataModel model, IRowHandler rowHandler, DynamicProperty fieldProp,
			IRowHandler refRowHandler, DynamicProperty refProperty, IRowHandler refRowHandler2,
			DynamicProperty refProperty2) {
		super(model, rowHandler, fieldProp, refRowHandler, refProperty);
		this.refRowHandler2 = refRowHandler2;
		this.refProperty2 = refProperty2;
	}

	/**
	 * 根据所在的单据行，取二次引用字段的值。
	 * 
	 * 单个值直接返回，多个值用一维数组返回。<br>
	 */
	@Override
	public Object getValue(Object activeRow) {
		Object superValue = super.getValue(activeRow);
		if (superValue == null) {
			return null;
		}

		// 主表值类型处理
		if (!rowHandler.isChildRows() && !refRowHandler.isChildRows()) {
			Object bdValue = superValue;
			// 1.单据体引用了基础资料，没有引用其它基础资料子表
			if (!refRowHandler2.isChildRows()) {
				return this.refProperty2.getValue(bdValue);
			}
			// 2.单据体引用了基础资料，基础资料又引用了其它基础资料子表
			List<DynamicObject> refEntityRows = (List<DynamicObject>) refRowHandler2.getTargetDataEntity(bdValue);
			Object[] values = new Object[refEntityRows.size()];
			int i = 0;
			for (DynamicObject refEntityRow : refEntityRows) {
				values[i] = this.refProperty2.getValue(refEntityRow);
				i++;
			}
			return values;
		}
		// 处理子表值类型
		Object[] bdValues = (Object[]) superValue;
		List<Object> values = new ArrayList<>();
		for (Object bdValue : bdValues) {
			// A null first-level value stays as a null entry in the result.
			if (bdValue == null) {
				values.add(null);
				continue;
			}
			// 1）单据体其中之一引用了基础资料，没有引用其它基础资料子表
			if (!refRowHandler2.isChildRows()) {
				values.add(this.refProperty2.getValue(bdValue));
				continue;
			}
			// 2）单据体其中之一引用了基础资料，基础资料又引用了其它基础资料子表
			List<DynamicObject> refEntityRows = (List<DynamicObject>) refRowHandler2.getTargetDataEntity(bdValue);
			// Child rows are appended in order, so two values with 1 and 2 child rows give three
			// entries.
			for (DynamicObject refEntityRow : refEntityRows) {
				values.add(this.refProperty2.getValue(refEntityRow));
			}
		}
		return values.toArray();
	}

	@Override
	public void setValue(Object activeRow, int activeRowIndex, Object value) {
		super.setValue(activeRow, activeRowIndex, value);
	}

}
