/*
 * Reaches target rows by climbing parent links when the target entity is higher, and by descending
 * through named child collections when it is lower. The same entity yields the row itself.
 */
package kd.bos.entity.formula;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityType;

/**
 * 行处理器，源实体与目标实体为同一实体，或目标在源的上级或下级。<br>
 */
class RowHandler implements IRowHandler {

	/**
	 * 目标比源低的层数，负数表示目标在上级。
	 */
	private final int levelDiff;
	/**
	 * 目标在下级时，由源往下到目标依次经过的实体名。
	 */
	private final List<String> childEntityNames = new LinkedList<>();

	RowHandler(EntityType source, EntityType target) {
		this.levelDiff = IRowHandler.getEntityLevel(target) - IRowHandler.getEntityLevel(source);
		// Names are collected from target up to source and inserted at the front, so header to
		// subentryentity gives [entryentity, subentryentity].
		for (EntityType entity = target; entity != source && levelDiff > 0; entity = entity.getParent()) {
			childEntityNames.add(0, entity.getName());
		}
	}

	@Override
	public boolean isChildRows() {
		return levelDiff > 0;
	}

	@Override
	public Object getTargetDataEntity(Object dataEntity) {
		if (dataEntity == null) {
			return null;
		}
		DynamicObject row = (DynamicObject) dataEntity;
		for (int i = levelDiff; i < 0; i++) {
			row = row.getParent();
		}
		if (!isChildRows()) {
			return row;
		}
		// Each step flattens the children of every current row in order; header to the sub-entry
		// gives row 0's two lot rows and none for row 1.
		List<DynamicObject> rows = Collections.singletonList(row);
		for (String entityName : childEntityNames) {
			List<DynamicObject> childRows = new ArrayList<>();
			for (DynamicObject parentRow : rows) {
				childRows.addAll(parentRow.getDynamicObjectCollection(entityName));
			}
			rows = childRows;
		}
		return rows;
	}
}
