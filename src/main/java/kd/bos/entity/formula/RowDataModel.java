/*
 * Evaluates formula variables for one row of an entity. A model is built either from a live data
 * model or from a bare entity type, with the entity key resolved in init. Callers then set the
 * current row with setRowContext before reading or writing variables. Each variable name maps to a
 * value handler created on first use and cached, and all handlers share one row-handler map, so
 * repeated evaluation on different rows reuses the same handlers.
 */
package kd.bos.entity.formula;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.trace.EntityTraceSpan;
import kd.bos.dataentity.trace.EntityTracer;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.exception.KDException;

import org.apache.commons.lang.StringUtils;

/**
 * 行数据模型，根据当前行取表达式中各变量的值。<br>
 */
public class RowDataModel implements ExpressionContext {

	private MainEntityType mainEntityType;
	private IDataModel model;
	private String entityKey;
	private EntityType entityType;
	/**
	 * activeRow and rowIndex describe the row that getValue, tryGetValue and setValue work on;
	 * rowIndex stays -1 until the two-argument setRowContext sets it.
	 */
	private Object activeRow = null;
	private int rowIndex = -1;
	/**
	 * Row handlers per entity type, passed to every handler creation so that handlers built by
	 * this model share them.
	 */
	private Map<EntityType, IRowHandler> dctRowHandles;
	private Map<String, IMemberValueHandler> dctVarHandlers = new HashMap<>();

	public RowDataModel(String entityKey, IDataModel model) {
		this.dctRowHandles = new HashMap<>();
		init(model, model.getDataEntityType(), entityKey);
	}

	public RowDataModel(String entityKey, MainEntityType mainEntityType) {
		this.dctRowHandles = new HashMap<>();
		// Without a data model, get(String, int) has no model to read from and fails with a
		// NullPointerException.
		init(null, mainEntityType, entityKey);
	}

	private void init(IDataModel model, MainEntityType mainEntityType, String entityKey) {
		this.model = model;
		this.mainEntityType = mainEntityType;
		// A blank key selects the main entity itself.
		if (StringUtils.isNotBlank(entityKey)) {
			this.entityKey = entityKey;
		} else {
			this.entityKey = mainEntityType.getName();
		}
		this.entityType = mainEntityType.getAllEntities().get(this.entityKey);
		if (entityType == null) {
			KDException e = new KDException(String.format(
					ResManager.loadKDString("在元数据模型中，找不到传入的实体(%s)！", "RowDataModel_0", "bos-entity-metadata"),
					entityKey));
			try (EntityTraceSpan span = EntityTracer.create("RowDataModel", "init");) {
				span.addLocaleTag("entityKey", entityKey);
				span.addLocaleTag("mainEntityType", mainEntityType);
				span.throwException(e);
			}
			// The explicit throw makes the exception leave init whatever the trace span does with
			// it.
			throw e;
		}

	}

	public IDataModel getModel() {
		return model;
	}

	public MainEntityType getMainEntityType() {
		return mainEntityType;
	}

	public String getSource() {
		return entityKey;
	}

	public int getSourceLevel() {
		return IRowHandler.getEntityLevel(this.entityType);
	}

	public String getEntityKey() {
		return entityKey;
	}

	public EntityType getEntityType() {
		return entityType;
	}

	public Object getActiveRow() {
		return activeRow;
	}

	/**
	 * Leaves rowIndex as it was, so setValue after this call still uses the last index set.
	 */
	public void setRowContext(DynamicObject activeRow) {
		this.activeRow = activeRow;
	}

	public void setRowContext(Object activeRow, int rowIndex) {
		this.activeRow = activeRow;
		this.rowIndex = rowIndex;
	}

	public static DynamicProperty findProperty(MainEntityType mainType, String propName) {
		List<DynamicProperty> properties = IMemberValueHandler.findPropertys(mainType, propName, false);
		if (properties.isEmpty()) {
			return null;
		}
		return properties.get(0);
	}

	/**
	 * Returns the level difference, e.g. levels 1 and 2 give -1; zero means the same level.
	 */
	public static int compareEntityLevel(EntityType e1, EntityType e2) {
		int level1 = IRowHandler.getEntityLevel(e1);
		int level2 = IRowHandler.getEntityLevel(e2);
		return level1 - level2;
	}

	public Object get(String propName, int rowIndex) {
		return this.model.getValue(propName, rowIndex);
	}

	public Object getValue(String propName) {
		IMemberValueHandler varHandler = createValueHandler(propName);
		return varHandler.getValue(this.activeRow);
	}

	public Boolean tryGetValue(String propName, OutValue<Object> value) {

		IMemberValueHandler varHandler = dctVarHandlers.get(propName);
		if (varHandler == null) {
			varHandler = IMemberValueHandler.create(model, mainEntityType, entityType, propName, dctRowHandles);
		}
		// Unlike getValue, an unknown variable returns false instead of throwing, and nothing is
		// cached for it.
		if (varHandler == null) {
			return false;
		}
		dctVarHandlers.put(propName, varHandler);
		value.set(varHandler.getValue(this.activeRow));
		return true;
	}

	public void setValue(String propName, Object value) {
		IMemberValueHandler varHandler = createValueHandler(propName);
		varHandler.setValue(this.activeRow, this.rowIndex, value);

	}

	private IMemberValueHandler createValueHandler(String propName) {
		IMemberValueHandler varHandler = dctVarHandlers.get(propName);
		if (varHandler != null) {
			return varHandler;
		}
		// Handlers are cached per name only on success, so a failing name is looked up again on
		// each call.
		varHandler = IMemberValueHandler.create(model, mainEntityType, entityType, propName, dctRowHandles);
		if (varHandler == null) {
			KDException e = new KDException(String.format(
					ResManager.loadKDString("未能找到字段 %1$s，或在当前实体 %2$s 的上下级中不能访问到。", "RowDataModel_1",
							"bos-entity-metadata"),
					propName, entityType.getDisplayName().toString()));
			try (EntityTraceSpan span = EntityTracer.create("RowDataModel", "createValueHander");) {
				span.addLocaleTag("var", propName);
				span.addLocaleTag("entity", entityType.getName());
				span.addLocaleTag("mainEntityType", mainEntityType);
				span.throwException(e);
			}
			throw e;
		}
		dctVarHandlers.put(propName, varHandler);
		return varHandler;
	}
}
