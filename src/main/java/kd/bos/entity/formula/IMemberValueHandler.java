/*
 * Declares the per-variable accessor that reads or writes a field relative to the active row, and
 * builds one from a dotted path. findPropertys resolves each segment to a property. create then
 * builds or reuses the row handler that moves from the formula's entity to the field's entity, and
 * picks a handler class by the number of segments.
 */
package kd.bos.entity.formula;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.MulBasedataProp;

/**
 * 变量取值处理器，根据所在的单据行取变量的值，或给变量赋值。<br>
 */
interface IMemberValueHandler {

	/**
	 * 根据所在的单据行取值。
	 */
	Object getValue(Object activeRow);

	/**
	 * 给所在的单据行赋值。
	 */
	void setValue(Object activeRow, int activeRowIndex, Object value);

	/**
	 * 按路径（如material.unit.name）依次找出各级属性。
	 * 
	 * 第一级在主实体及其所有分录中查找，其后各级在前一级所引用的基础资料中查找。找不到时返回空列表。<br>
	 */
	static List<DynamicProperty> findPropertys(MainEntityType mainType, String propName, boolean mulBasedata) {
		List<DynamicProperty> properties = new ArrayList<>();
		MainEntityType entityType = mainType;
		// The first segment is searched in every entity of the bill, and the first match in
		// getAllEntities order wins. Each later segment is searched in the basedata type the
		// previous property refers to; material.unit.name gives material, unit, name.
		for (String name : propName.split("\\.")) {
			if (entityType == null) {
				return Collections.emptyList();
			}
			DynamicProperty property = null;
			for (EntityType entity : entityType.getAllEntities().values()) {
				property = entity.getProperty(name);
				if (property != null) {
					break;
				}
			}
			if (property == null) {
				return Collections.emptyList();
			}
			properties.add(property);
			entityType = null;
			// When mulBasedata is false, a multi-basedata property ends the path. A later segment
			// then fails just as one after a plain field does: qty.name finds qty, then returns an
			// empty list at name.
			if (property instanceof BasedataProp && (mulBasedata || !(property instanceof MulBasedataProp))) {
				entityType = ((BasedataProp) property).getComplexType();
			}
		}
		return properties;
	}

	/**
	 * 创建变量取值处理器；找不到字段，或字段所在实体不能由当前实体访问时，返回null。
	 */
	static IMemberValueHandler create(IDataModel model, MainEntityType mainType, EntityType entityType,
			String propName, Map<EntityType, IRowHandler> rowHandlers) {
		List<DynamicProperty> props = findPropertys(mainType, propName, true);
		// A path of more than four properties, that is more than three reference steps, has no
		// handler class.
		if (props.isEmpty() || props.size() > 4) {
			return null;
		}
		DynamicProperty fieldProp = props.get(0);
		EntityType fieldEntity = fieldProp.getParent();
		// Row handlers are kept in the caller's map, keyed by the entity that holds the first
		// property.
		IRowHandler rowHandler = rowHandlers.get(fieldEntity);
		if (rowHandler == null) {
			rowHandler = IRowHandler.create(entityType, fieldEntity);
			if (rowHandler == null) {
				return null;
			}
			rowHandlers.put(fieldEntity, rowHandler);
		}
		if (fieldProp instanceof MulBasedataProp) {
			return new MulBaseDataFieldValueHandler(model, rowHandler, fieldProp, props.subList(1, props.size()));
		}
		IRowHandler[] refRowHandlers = new IRowHandler[props.size()];
		for (int i = 1; i < props.size(); i++) {
			// Each later property is read from the object the previous one refers to. Its row
			// handler goes from that referenced type to the property's entity, e.g. from material
			// down into barcodeentry for material.barcode.
			MainEntityType refType = ((BasedataProp) props.get(i - 1)).getComplexType();
			refRowHandlers[i] = IRowHandler.create(refType, props.get(i).getParent());
		}
		switch (props.size()) {
		case 1:
			return new SimpleFieldValueHandler(model, rowHandler, fieldProp);
		case 2:
			return new RefFieldValueHandler(model, rowHandler, fieldProp, refRowHandlers[1], props.get(1));
		case 3:
			return new RefField2ValueHandler(model, rowHandler, fieldProp, refRowHandlers[1], props.get(1),
					refRowHandlers[2], props.get(2));
		default:
			return new RefField3ValueHandler(model, rowHandler, fieldProp, refRowHandlers[1], props.get(1),
					refRowHandlers[2], props.get(2), refRowHandlers[3], props.get(3));
		}
	}
}
