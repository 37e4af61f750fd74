/*
 * Reads a referenced field through a multi-select base data field. The constructor turns the
 * trailing properties into a dotted path and builds a nested handler on the base data type.
 * getValue runs that handler on each selected record of the parent's collection, or of every row's
 * collection in entry rows, and flattens the results into one array.
 */
package kd.bos.entity.formula;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.property.MulBasedataProp;

/**
 * 多记录引用字段处理，支持路径为多记录的引用字段。
 */
class MulBaseDataFieldValueHandler extends MemberValueHandler {

	private List<DynamicProperty> refProps;
	private IMemberValueHandler valueHandler;
	private MulBasedataProp mulBDProp;

	public MulBaseDataFieldValueHandler(IDataModel model, IRowHandler rowHandler, DynamicProperty mulBDProp,
			List<DynamicProperty> refProps) {
		super(model, rowHandler, mulBDProp);
		this.refProps = refProps;
		this.mulBDProp = (MulBasedataProp) mulBDProp;
		buildRefRowHandler();
	}

	/**
	 * 构造被引用字段的取值处理器。
	 */
	private void buildRefRowHandler() {
		// Without trailing properties valueHandler stays null, and getValue then returns the
		// parent's collection unchanged.
		if (this.refProps == null || this.refProps.isEmpty()) {
			return;
		}
		List<String> refPropNames = new ArrayList<>(refProps.size());
		for (DynamicProperty refProp : refProps) {
			refPropNames.add(refProp.getName());
		}
		// Properties named a and b give the path a.b, resolved from the base data type with no
		// data model and a fresh row-handler map.
		String refPath = StringUtils.join(refPropNames.toArray(), ".");
		MainEntityType dt = (MainEntityType) mulBDProp.getComplexType();
		this.valueHandler = IMemberValueHandler.create(null, dt, dt, refPath, new HashMap<>(0));
	}

	/**
	 * 返回多基础资料字段的引用字段值。 <br>
	 * 
	 * 不管是否在单据体中，不管被引用字段在主表还是在子表，都取所有行的该字段值，做为一维数组返回。 <br>
	 * 
	 */
	@Override
	public Object getValue(Object activeRow) {
		Object superValue = super.getValue(activeRow);
		if (superValue == null) {
			return null;
		}
		if (valueHandler == null) {
			return superValue;
		}
		List<Object> values = new ArrayList<>();
		if (!rowHandler.isChildRows()) {
			DynamicObjectCollection mulBDCollection = (DynamicObjectCollection) superValue;
			getRefValue(mulBDCollection, values);
			return values.toArray();
		}
		// In entry rows the parent value is an array holding one collection per row; null rows are
		// skipped.
		Object[] cols = (Object[]) superValue;
		for (Object col : cols) {
			if (col != null) {
				DynamicObjectCollection mulBDCollection = (DynamicObjectCollection) col;
				getRefValue(mulBDCollection, values);
			}
		}
		return values.toArray();
	}

	private void getRefValue(DynamicObjectCollection mulBDCollection, List<Object> values) {
		for (DynamicObject row : mulBDCollection) {
			if (row == null) {
				continue;
			}
			DynamicObject refBDObj = row.getDynamicObject(mulBDProp.getRefBaseProp());
			if (refBDObj != null) {
				Object value = valueHandler.getValue(refBDObj);
				// An array result is spread out, so two records giving x and [y, z] yield x, y, z.
				if (value instanceof Object[]) {
					for (Object item : (Object[]) value) {
						values.add(item);
					}
				} else {
					values.add(value);
				}
			}
		}
	}

	@Override
	public void setValue(Object activeRow, int activeRowIndex, Object value) {
		super.setValue(activeRow, activeRowIndex, value);
	}

}
