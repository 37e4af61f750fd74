/*
 * Reads a field of the base data referenced by a field of the current row, one reference level
 * deep. The parent handler gives the base data value, one object at header level or an array with
 * one value per entry row otherwise. refProperty is then read from that value directly or from
 * each row that refRowHandler finds under it. The two- and three-level handlers build on this
 * result, and writing through any of them is refused here.
 */
package kd.bos.entity.formula;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.exception.KDException;

/**
 * 引用字段处理，不支持路径为多记录的引用字段。
 */
class RefFieldValueHandler extends SimpleFieldValueHandler {
	/**
	 * 引用字段的行处理器。
	 */
	protected IRowHandler refRowHandler;
	/**
	 * 引用字段属性。
	 */
	protected DynamicProperty refProperty;

	public RefFieldValueHandler(IDataModel model, IRowHandler rowHandler, DynamicProperty fieldProp,
			IRowHandler refRowHandler, DynamicProperty refProperty) {
		super(model, rowHandler, fieldProp);
		this.refRowHandler = refRowHandler;
		this.refProperty = refProperty;
	}

	/**
	 * 根据所在的单据行，取引用字段的值。
	 * 
	 * 引用的起始字段，只能是基础资料字段。单个值直接返回，多个值用一维数组返回。 <br>
	 */
	@Override
	public Object getValue(Object activeRow) {
		Object superValue = super.getValue(activeRow);
		if (superValue == null) {
			return null;
		}

		if (!this.rowHandler.isChildRows()) {
			Object bdValue = superValue;
			// 主表值类型处理
			if (!this.refRowHandler.isChildRows()) {
				return this.refProperty.getValue(bdValue);
			}
			// 子表值类型处理
			List<DynamicObject> refEntityRows = (List<DynamicObject>) refRowHandler.getTargetDataEntity(bdValue);
			// A base data value with no child rows yields an empty array, not null.
			List<Object> values = new ArrayList<>(10);
			for (DynamicObject refEntityRow : refEntityRows) {
				values.add(this.refProperty.getValue(refEntityRow));
			}
			return values.toArray();
		}
		// 在单据体中，有一维数组
		Object[] bdValues = (Object[]) superValue;
		List<Object> values = new ArrayList<>();
		for (Object bdValue : bdValues) {
			if (bdValue == null) {
				values.add(null);
				continue;
			}
			// 默认是主表字段类型，从其所在的分录上取值
			if (!this.refRowHandler.isChildRows()) {
				values.add(this.refProperty.getValue(bdValue));
				continue;
			}
			List<DynamicObject> refEntityRows = (List<DynamicObject>) refRowHandler.getTargetDataEntity(bdValue);
			for (DynamicObject refEntityRow : refEntityRows) {
				values.add(this.refProperty.getValueFast(refEntityRow));
			}

		}
		return values.toArray();
	}

	@Override
	public void setValue(Object activeRow, int activeRowIndex, Object value) {
		// Captions fall back to the property name when no display name is set; the method always
		// throws.
		String fieldCaption = fieldProp.getDisplayName() == null ? fieldProp.getName()
				: fieldProp.getDisplayName().toString();
		String refPropCaption = refProperty.getDisplayName() == null ? refProperty.getName()
				: refProperty.getDisplayName().toString();
		throw new KDException(String.format(
				ResManager.loadKDString("不允许修改字段%1$s的引用属性%2$s", "RefFieldValueHandler_0", "bos-entity-metadata"),
				fieldCaption, refPropCaption));
	}

}
