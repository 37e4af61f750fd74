/*
 * Exercises RowDataModel over the bill from FormulaExample.buildBill, from entry row 0 and from
 * the header. It covers reads of own, parent and child fields, one- to three-level and
 * multi-basedata references, and writes through a model or straight onto rows. It also covers
 * unreachable names and entities, and the static helpers for properties and entity levels.
 */
package kd.bos.entity.formula;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.BillDataModel;
import kd.bos.entity.example.FormulaExample;
import kd.bos.exception.KDException;

class RowDataModelTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own bill and types; the
	 * writes and the sibling entity added below stay within one test.
	 */
	private final BillDataModel model = FormulaExample.buildBill();
	private final MainEntityType order = model.getDataEntityType();
	private final DynamicObject bill = model.getDataEntity();
	private final DynamicObject row0 = bill.getDynamicObjectCollection("entryentity").get(0);

	private RowDataModel onRow0() {
		RowDataModel rowModel = new RowDataModel("entryentity", model);
		rowModel.setRowContext(row0, 0);
		return rowModel;
	}

	private RowDataModel onHeader() {
		// With no entity key and the bill itself as the row, the model works from the header.
		RowDataModel rowModel = new RowDataModel(null, model);
		rowModel.setRowContext(bill);
		return rowModel;
	}

	@Test
	void readsPlainFieldsOfTheRowItsParentAndItsChildren() {
		RowDataModel rowModel = onRow0();
		assertEquals(12, rowModel.getValue("qty"));
		assertEquals("SO-001", rowModel.getValue("billno"));
		assertArrayEquals(new Object[] { "L1", "L2" }, (Object[]) rowModel.getValue("lot"));
		// From the header, qty lives in the entry below, so there is one value per row: 12 from
		// row 0 and 3 from row 1.
		assertArrayEquals(new Object[] { 12, 3 }, (Object[]) onHeader().getValue("qty"));
	}

	@Test
	void readsOneLevelReferencesFromHeaderAndEntryRows() {
		RowDataModel rowModel = onRow0();
		assertEquals(new OrmLocaleValue("螺丝"), rowModel.getValue("material.name"));
		assertArrayEquals(new Object[] { "B001", "B002" }, (Object[]) rowModel.getValue("material.barcode"));
		RowDataModel header = onHeader();
		assertEquals("客户甲", header.getValue("customer.name"));
		// Row 1 has no material, so its slot is null.
		assertArrayEquals(new Object[] { new OrmLocaleValue("螺丝"), null }, (Object[]) header.getValue("material.name"));
		// Row 0's two barcodes are followed by a single null for row 1.
		assertArrayEquals(new Object[] { "B001", "B002", null }, (Object[]) header.getValue("material.barcode"));
	}

	@Test
	void readsTwoAndThreeLevelReferences() {
		assertEquals("千克", onRow0().getValue("material.unit.name"));
		assertEquals("重量", onRow0().getValue("material.unit.group.name"));
		assertArrayEquals(new Object[] { "重量", null }, (Object[]) onHeader().getValue("material.unit.group.name"));
	}

	@Test
	void readsMultiBasedataPathsAsOneFlatArray() {
		assertArrayEquals(new Object[] { new OrmLocaleValue("螺丝"), "螺母" }, (Object[]) onRow0().getValue("materials.name"));
		// Row 0 links screw and nut and row 1 links nut, all with unit 千克, so there are three
		// values.
		assertArrayEquals(new Object[] { "千克", "千克", "千克" }, (Object[]) onHeader().getValue("materials.unit.name"));
		// The bare multi-basedata field returns the row's link collection itself.
		assertSame(row0.getDynamicObjectCollection("materials"), onRow0().getValue("materials"));
	}

	@Test
	void writesThroughTheModelOrOnTheRowButNotIntoReferences() {
		RowDataModel rowModel = onRow0();
		rowModel.setValue("qty", 20);
		assertEquals(20, rowModel.get("qty", 0));

		// Built from the entity type with no data model, so the write goes straight onto a row:
		// qty sits one level above the sub-entry and lands on row 0.
		RowDataModel typeModel = new RowDataModel("subentryentity", order);
		DynamicObject subRow = row0.getDynamicObjectCollection("subentryentity").get(1);
		typeModel.setRowContext(subRow);
		typeModel.setValue("qty", 7);
		assertEquals(7, row0.get("qty"));

		KDException e = assertThrows(KDException.class, () -> rowModel.setValue("material.name", "x"));
		assertEquals("不允许修改字段物料的引用属性名称", e.getMessage());
	}

	@Test
	void reportsVariablesAndEntitiesThatCannotBeReached() {
		RowDataModel rowModel = onRow0();
		assertThrows(KDException.class, () -> rowModel.getValue("nosuchfield"));
		assertFalse(rowModel.tryGetValue("nosuchfield", new OutValue<>()));

		// An entry beside entryentity, added after rowModel was made: unreachable from an entry
		// row, but a child of the header.
		EntityType sibling = new EntityType("otherentry", new LocaleString("其他"));
		sibling.addProperty(new DynamicProperty("other", null));
		order.addEntity(order, sibling);
		assertFalse(rowModel.tryGetValue("other", new OutValue<>()));
		assertTrue(onHeader().tryGetValue("other", new OutValue<>()));

		assertThrows(KDException.class, () -> new RowDataModel("nosuchentity", model));
		// A blank key falls back to the main entity.
		assertEquals("salorder", new RowDataModel(" ", model).getEntityKey());
	}

	@Test
	void findsPropertiesAndComparesEntityLevels() {
		// findProperty gives the first property of a path it can resolve. It gives null for
		// materials.name, qty.name and a missing segment, although getValue reads materials.name.
		assertEquals("materials", RowDataModel.findProperty(order, "materials").getName());
		assertEquals("material", RowDataModel.findProperty(order, "material.unit.name").getName());
		assertNull(RowDataModel.findProperty(order, "materials.name"));
		assertNull(RowDataModel.findProperty(order, "qty.name"));
		assertNull(RowDataModel.findProperty(order, "material.nosuchfield"));

		Map<String, EntityType> entities = order.getAllEntities();
		assertEquals(2, new RowDataModel("subentryentity", order).getSourceLevel());
		// compareEntityLevel is negative when the first entity is higher, as with the header
		// against the entry.
		assertTrue(RowDataModel.compareEntityLevel(entities.get("salorder"), entities.get("entryentity")) < 0);
		assertTrue(RowDataModel.compareEntityLevel(entities.get("subentryentity"), entities.get("entryentity")) > 0);
	}
}
