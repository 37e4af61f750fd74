/*
 * Extends the two-level lookup by one more reference: the value produced by RefField2ValueHandler
 * is the starting point, and refProperty3 is read from it directly or from each row refRowHandler3
 * finds under it. Only when the field row and the first two reference handlers are all
 * header-level is that value single; the result is then a single value or, for child rows, an
 * array. In every other case the result is one flattened array, and assignment always ends in the
 * exception thrown by RefFieldValueHandler.
 */
package kd.bos.entity.formula;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.datamodel.IDataModel;

/**
 * 三次引用处理，支持取三级引用的值，不支持赋值。<br>
 */
class RefField3ValueHandler extends RefField2ValueHandler {

	/**
	 * 三次引用行处理器。
	 */
	protected IRowHandler refRowHandler3;
	/**
	 * 三次引用字段属性。
	 */
	protected DynamicProperty refProperty3;

	public RefField3ValueHandler(IDataModel model, IRowHandler rowHandler, DynamicProperty fieldProp,
			IRowHandler refRowHandler, DynamicProperty refProperty, IRowHandler refRowHandler2,
			DynamicProperty refProperty2, IRowHandler refRowHandler3, DynamicProperty refProperty3) {
		super(model, rowHandler, fieldProp, refRowHandler, refProperty, refRowHandler2, refProperty2);
		this.refRowHandler3 = refRowHandler3;
		this.refProperty3 = refProperty3;
	}

	/**
	 * 根据所在的单据行，取三次引用字段的值。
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
		if (!rowHandler.isChildRows() && !refRowHandler.isChildRows() && !refRowHandler2.isChildRows()) {
			Object bdValue = superValue;
			// 1.单据体引用了基础资料，没有引用其它基础资料子表
			if (!refRowHandler3.isChildRows()) {
				return this.refProperty3.getValue(bdValue);
			}
			// 2.单据体引用了基础资料，基础资料又引用了其它基础资料子表
			List<DynamicObject> refEntityRows = (List<DynamicObject>) refRowHandler3.getTargetDataEntity(bdValue);
			Object[] values = new Object[refEntityRows.size()];
			int i = 0;
			for (DynamicObject refEntityRow : refEntityRows) {
				values[i] = this.refProperty3.getValue(refEntityRow);
				i++;
			}
			return values;
		}

		// 处理子表值类型
		Object[] bdValues = (Object[]) superValue;
		List<Object> values = new ArrayList<>();
		for (Object bdValue : bdValues) {
			// Null entries are kept as nulls; child rows of non-null entries are flattened into
			// the same list.
			if (bdValue == null) {
				values.add(null);
				continue;
			}
			// 1）单据体其中之一引用了基础资料，没有引用其它基础资料子表
			if (!refRowHandler3.isChildRows()) {
				values.add(this.refProperty3.getValue(bdValue));
				continue;
			}
			// 2）单据体其中之一引用了基础资料，基础资料又引用了其它基础资料子表
			List<DynamicObject> refEntityRows = (List<DynamicObject>) refRowHandler3.getTargetDataEntity(bdValue);
			for (DynamicObject refEntityRow : refEntityRows) {
				values.add(this.refProperty3.getValue(refEntityRow));
			}
		}
		return values.toArray();
	}

	@Override
	public void setValue(Object activeRow, int activeRowIndex, Object value) {
		super.setValue(activeRow, activeRowIndex, value);
	}

}
