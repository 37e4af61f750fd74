/*
 * Describes one function group of an application as a plain bean whose accessors only return or
 * assign private fields. A group refers to its parent by parentId and also stores parentName, and
 * nothing here checks that the two agree or that the parent exists. Only the id, name, number,
 * parentId and parentName getters carry @KSMethod, while getType and getParentName lack
 * @SimplePropertyAttribute.
 */
package kd.bos.entity.devportal;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.entity.SimplePropertyAttribute;
import kd.bos.script.annotations.KSMethod;
import kd.bos.script.annotations.KSObject;

/**
 * 功能组
 *
 */
@KSObject
public class AppFunctionPacketElement {
    private String id;
    /**
     * seq is a primitive short, so an unset group reads 0 rather than null.
     */
    private short seq;
    private LocaleString name;
    private String number;
    private LocaleString description;
    private String type;
    /**
     * leaf is a String rather than a boolean, and any text is accepted.
     */
    private String leaf;
    private String parentId;
    private String parentName;

    @SimplePropertyAttribute(isPrimaryKey = true)
    @KSMethod
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @SimplePropertyAttribute(displayName = "名称")
    @KSMethod
    public LocaleString getName() {
        return name;
    }

    public void setName(LocaleString name) {
        this.name = name;
    }

    @SimplePropertyAttribute(displayName = "序号")
    public short getSeq() {
        return seq;
    }

    public void setSeq(short seq) {
        this.seq = seq;
    }

    @SimplePropertyAttribute(displayName = "编码")
    @KSMethod
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @SimplePropertyAttribute(displayName = "描述")
    public LocaleString getDescription() {
        return description;
    }

    public void setDescription(LocaleString description) {
        this.description = description;
    }

    /**
     * Apart from parentName, type is the only stored value whose getter has no property
     * annotation.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @SimplePropertyAttribute(displayName = "叶子节点")
    public String getLeaf() {
        return leaf;
    }

    public void setLeaf(String leaf) {
        this.leaf = leaf;
    }

    @SimplePropertyAttribute(displayName = "父级id")
    @KSMethod
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @KSMethod
    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

}
