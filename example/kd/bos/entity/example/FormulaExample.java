/*
 * Builds a sample sales order and runs a RowDataModel placed on its first entry row through a read
 * of each kind of variable path, a write, two refused calls and the variables of one expression.
 * It then shows an app menu keeping its caption and parameter together. buildBill, which the
 * formula tests also call, first defines the entity types and their references, then creates the
 * basedata objects, and fills the bill through the model last.
 */
package kd.bos.entity.example;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.BillDataModel;
import kd.bos.entity.devportal.AppMenuElement;
import kd.bos.entity.formula.BOSExpression;
import kd.bos.entity.formula.RowDataModel;
import kd.bos.entity.formula.VarValueParser;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.exception.KDException;

/**
 * The host's part: builds a sales order with the platform stand-ins, then reads and writes the
 * variables of its formulas through RowDataModel and VarValueParser.
 */
public class FormulaExample {

    public static void main(String[] args) {
        BillDataModel model = buildBill();
        // Row 0 is the first entry row buildBill adds: qty 12, price 2.5, the screw as material
        // and two lots.
        DynamicObject row0 = model.getDataEntity().getDynamicObjectCollection("entryentity").get(0);
        RowDataModel rowModel = new RowDataModel("entryentity", model);
        // Row and index go together: handlers read from the row object, but with a data model
        // their writes go through the model by index, so both must name the same row.
        rowModel.setRowContext(row0, 0);
        // One path of each shape: a field on the row, one on the header above it, and one in the
        // sub-entry below it (read as an array). Then come references one to three levels deep,
        // one into the material's own barcode entry, and a multi-basedata path.
        for (String var : new String[] { "qty", "billno", "lot", "material.name", "material.barcode",
                "material.unit.name", "material.unit.group.name", "materials.name" }) {
            print(var, rowModel.getValue(var));
        }
        rowModel.setValue("qty", 20);
        print("get(qty, 0) after setValue(qty, 20)", rowModel.get("qty", 0));
        try {
            // Writing into a property of a referenced object is refused with a KDException.
            rowModel.setValue("material.name", "x");
        } catch (KDException e) {
            print("setValue(material.name)", e.getMessage());
        }
        try {
            rowModel.getValue("nosuchfield");
        } catch (KDException e) {
            print("getValue(nosuchfield)", e.getMessage());
        }
        // IIF and len come just before a parenthesis, so they count as functions; the variables
        // are qty, price, remark and material.name, in that order.
        String expr = "IIF(qty > 10, price * qty, 0) + len(remark) + material.name";
        print(expr, VarValueParser.getVarValues(new BOSExpression(expr), rowModel));

        AppMenuElement menu = new AppMenuElement();
        // Per AppMenuElementTest, setting the caption also writes it into the parameter JSON as a
        // language map, so the printed parameter carries a caption entry beside formId.
        menu.setParameter("{\"formId\":\"sal_order\"}");
        menu.setCaption(new LocaleString("销售订单"));
        print("menu parameter", menu.getParameter());
        AppMenuElement savedMenu = new AppMenuElement();
        savedMenu.setParameter("{\"caption\":{\"zh_CN\":\"物料\"}}");
        print("menu caption", savedMenu.getCaption());
    }

    /**
     * Reads that cover several rows can return Object[], which concatenation would print as a type
     * and hash code, hence Arrays.toString.
     */
    private static void print(String var, Object value) {
        System.out.println(var + " = " + (value instanceof Object[] ? Arrays.toString((Object[]) value) : value));
    }

    /**
     * A sales order with two entry rows: a header with billno and customer; an entry with qty,
     * price, remark, material and materials; a sub-entry with lot. A material has a multilingual
     * name, a unit and an entry of barcodes; a unit refers on to a unit group.
     */
    public static BillDataModel buildBill() {
        MainEntityType group = basedata("unitgroup", "计量单位组");
        MainEntityType unit = basedata("unit", "计量单位");
        unit.addProperty(new BasedataProp("group", new LocaleString("单位组"), group));
        MainEntityType material = basedata("material", "物料");
        material.addProperty(new BasedataProp("unit", new LocaleString("基本单位"), unit));
        EntityType barcodeEntry = entity(material, material, "barcodeentry", "条码", "barcode");
        MainEntityType customer = basedata("customer", "客户");

        MainEntityType order = new MainEntityType("salorder", new LocaleString("销售订单"));
        order.addProperty(new DynamicProperty("billno", new LocaleString("单据编号")));
        order.addProperty(new BasedataProp("customer", new LocaleString("客户"), customer));
        EntityType entry = entity(order, order, "entryentity", "明细", "qty", "price", "remark");
        entry.addProperty(new BasedataProp("material", new LocaleString("物料"), material));
        // Each materials row is a link object holding a material under fbasedataid, the key
        // addLink writes.
        entry.addProperty(new MulBasedataProp("materials", new LocaleString("替代物料"), material, "fbasedataid"));
        EntityType subEntry = entity(order, entry, "subentryentity", "批次", "lot");

        DynamicObject kg = named(group, "重量");
        DynamicObject kilogram = named(unit, "千克");
        kilogram.set("group", kg);
        // Only the screw's name is an OrmLocaleValue; the nut's is a plain String, so reads of
        // material names return both kinds.
        DynamicObject screw = named(material, null);
        screw.set("name", new OrmLocaleValue("螺丝"));
        screw.set("unit", kilogram);
        for (String code : new String[] { "B001", "B002" }) {
            addRow(screw, barcodeEntry).set("barcode", code);
        }
        DynamicObject nut = named(material, "螺母");
        nut.set("unit", kilogram);

        BillDataModel model = new BillDataModel(order);
        DynamicObject bill = model.getDataEntity();
        model.setValue("billno", "SO-001", 0);
        model.setValue("customer", named(customer, "客户甲"), 0);
        // The row is added before the writes below address it as index 0.
        DynamicObject row0 = addRow(bill, entry);
        model.setValue("qty", 12, 0);
        model.setValue("price", 2.5, 0);
        model.setValue("remark", " 加急 ", 0);
        model.setValue("material", screw, 0);
        addLink(row0, screw);
        addLink(row0, nut);
        for (String lot : new String[] { "L1", "L2" }) {
            addRow(row0, subEntry).set("lot", lot);
        }
        // Row 1 has no material and no lots, so header reads of material paths give null in its
        // place.
        DynamicObject row1 = addRow(bill, entry);
        model.setValue("qty", 3, 1);
        model.setValue("price", 4, 1);
        addLink(row1, nut);
        return model;
    }

    private static MainEntityType basedata(String name, String caption) {
        MainEntityType type = new MainEntityType(name, new LocaleString(caption));
        type.addProperty(new DynamicProperty("name", new LocaleString("名称")));
        return type;
    }

    private static EntityType entity(MainEntityType main, EntityType parent, String name, String caption,
            String... fields) {
        EntityType type = new EntityType(name, new LocaleString(caption));
        for (String field : fields) {
            type.addProperty(new DynamicProperty(field, null));
        }
        // Registers the type in main below parent; the sub-entry is given the entry as its parent.
        main.addEntity(parent, type);
        return type;
    }

    private static DynamicObject named(EntityType type, String name) {
        DynamicObject object = new DynamicObject(type);
        object.set("name", name);
        return object;
    }

    private static DynamicObject addRow(DynamicObject parent, EntityType entity) {
        DynamicObject row = new DynamicObject(entity);
        parent.getDynamicObjectCollection(entity.getName()).add(row);
        return row;
    }

    private static void addLink(DynamicObject row, DynamicObject basedata) {
        DynamicObject link = new DynamicObject(null);
        link.set("fbasedataid", basedata);
        row.getDynamicObjectCollection("materials").add(link);
    }
}
