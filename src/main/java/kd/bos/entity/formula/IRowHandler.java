/*
 * Maps a row of the entity a formula runs on to the row or rows of the entity a field lives in.
 * create accepts only the same entity, or one on its line of parents or children.
 */
package kd.bos.entity.formula;

import kd.bos.entity.EntityType;

/**
 * 行处理器，由计算公式所在实体（源）的行，取字段所在实体（目标）的行。<br>
 */
interface IRowHandler {

	/**
	 * 目标实体是否在源实体之下（如单据头下的单据体、单据体下的子单据体），此时一个源行对应多个目标行。
	 */
	boolean isChildRows();

	/**
	 * 根据源行取目标行：同一实体返回源行本身，目标在上级时返回其上级行，目标在下级时按顺序返回所有目标行的列表。
	 */
	Object getTargetDataEntity(Object dataEntity);

	/**
	 * 实体的层级：主实体为0，单据体为1，子单据体为2。
	 */
	static int getEntityLevel(EntityType entityType) {
		int level = 0;
		for (EntityType parent = entityType.getParent(); parent != null; parent = parent.getParent()) {
			level++;
		}
		return level;
	}

	/**
	 * 创建由源实体到目标实体的行处理器；目标既不是源实体，也不在其上级或下级时（如兄弟单据体），返回null。
	 */
	static IRowHandler create(EntityType source, EntityType target) {
		int sourceLevel = getEntityLevel(source);
		int targetLevel = getEntityLevel(target);
		// The deeper entity climbs by the level difference, and the pair is accepted only if it
		// then meets the other. subentryentity climbs once to entryentity, but otherentry and
		// entryentity, both at level 1, differ.
		EntityType deeper = sourceLevel >= targetLevel ? source : target;
		EntityType shallower = sourceLevel >= targetLevel ? target : source;
		for (int i = Math.abs(sourceLevel - targetLevel); i > 0; i--) {
			deeper = deeper.getParent();
		}
		if (deeper != shallower) {
			return null;
		}
		return new RowHandler(source, target);
	}
}
