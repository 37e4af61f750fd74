/*
 * Holds one application menu entry as a bean and keeps its localized page title in step with the
 * JSON entry parameter. Most accessors only read and assign fields, but getParameter and
 * getCaption are linked. Reading the parameter first writes a non-empty caption into its caption
 * key. Reading a null caption parses it back out of the parameter and caches it. As a result these
 * getters change state, and a non-empty caption always overrides any caption already inside the
 * parameter on the next parameter read, whatever order the setters were called in.
 */
package kd.bos.entity.devportal;

import java.util.HashMap;
import java.util.LinkedHashMap;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.entity.SimplePropertyAttribute;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.script.annotations.KSObject;

/**
 * @desc Application menu element entity
 */
@KSObject
public class AppMenuElement {

    private String id;
    /**
     * seq is a primitive short and reads 0 until set.
     */
    private short seq;
    /**
     * multi language LocaleString
     */
    private LocaleString name;
    private String number;
    private LocaleString description;
    private String visible;
    private String common;
    private String simpleNumber;
    private String icon;
    private String iconAct;
    private String formId;
    private String formNumber;
    private String formName;
    private String parameter;
    private String parameterType;
    private LocaleString caption;
    private String openType;
    private String permission;
    private String parentId;
    private String vectorImage;
    private String iconShortcut;
    private String devType;
    /**
     * menuType starts as "page" rather than null, so an entry whose setter was never called still
     * reports a type.
     */
    private String menuType = "page";
    private String linkUrl;

    @SimplePropertyAttribute(isPrimaryKey = true)
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @SimplePropertyAttribute(displayName = "名称")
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

    @SimplePropertyAttribute(displayName = "菜单可见")
    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    @SimplePropertyAttribute
    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    @SimplePropertyAttribute
    public String getSimpleNumber() {
        return simpleNumber;
    }

    public void setSimpleNumber(String simpleNumber) {
        this.simpleNumber = simpleNumber;
    }

    @SimplePropertyAttribute
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @SimplePropertyAttribute(displayName = "快捷入口图标")
    public String getIconShortcut() {
        return iconShortcut;
    }

    public void setIconShortcut(String iconShortcut) {
        this.iconShortcut = iconShortcut;
    }

    @SimplePropertyAttribute
    public String getIconAct() {
        return iconAct;
    }

    public void setIconAct(String iconAct) {
        this.iconAct = iconAct;
    }

    @SimplePropertyAttribute(displayName = "页面id")
    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    @SimplePropertyAttribute(displayName = "页面编码")
    public String getFormNumber() {
        return formNumber;
    }

    public void setFormNumber(String formNumber) {
        this.formNumber = formNumber;
    }

    @SimplePropertyAttribute(displayName = "页面")
    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    @SimplePropertyAttribute(displayName = "入口参数")
    public String getParameter() {
        // Merges the current caption into the parameter before returning it, so the stored
        // parameter string itself is rewritten; with a null or empty caption the parameter is
        // returned untouched.
        if (caption != null && caption.size() > 0)
            updateParameter();
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    //caption为空时从入口参数中读取
    private void updateCaption() {
        if (StringUtils.isNotBlank(parameter) && (this.caption == null || this.caption.size() == 0))
            getCaption();
    }

    //多语言caption序列化
    private void updateParameter() {
        if (caption != null && caption.size() > 0) {
            // A blank parameter starts as an empty JSON object, so a caption set on an entry with
            // no parameter still yields JSON holding just the caption key.
            if (StringUtils.isBlank(parameter))
                parameter = "{}";
            // Parse, overwrite the caption key, then re-serialize, so other keys survive; for
            // example, a parameter with keys a and caption keeps a and gets the current caption in
            // place of the old one.
            HashMap<String, Object> parameterMap = SerializationUtils.fromJsonString(parameter, HashMap.class);
            parameterMap.put("caption", caption);
            parameter = SerializationUtils.toJsonString(parameterMap);
        }
    }


    @SimplePropertyAttribute(displayName = "打开页面")
    public String getParameterType() {
        return parameterType;
    }

    public void setParameterType(String parameterType) {
        this.parameterType = parameterType;
    }

    @SimplePropertyAttribute(displayName = "页面标题")
    public LocaleString getCaption() {
        // Only a null caption triggers parsing; an empty LocaleString set through setCaption is
        // returned as is and is not refilled from the parameter.
        if (caption == null) {
            // No loop arises here: with caption still null, getParameter skips the merge and
            // returns the raw parameter.
            String parameterVal = getParameter();
            if (StringUtils.isNotBlank(parameterVal)) {
                // getParameter is called a second time; caption is still null, so it returns the
                // same string as parameterVal.
                HashMap<String, Object> parameterMap = SerializationUtils.fromJsonString(getParameter(), HashMap.class);
                Object parameterObj = parameterMap.get("caption");
                // When the caption key is absent, caption stays null, so every later call parses
                // the parameter again.
                if (StringUtils.isNotBlank(parameterObj)) {
                    // A caption stored as a JSON object comes back as a map and is turned into a
                    // LocaleString with LocaleString.fromMap; otherwise the value is cast to
                    // String and wrapped as a single text.
                    if (parameterObj instanceof LinkedHashMap) {
                        LinkedHashMap<String, String> captionMap = (LinkedHashMap) parameterObj;
                        caption = LocaleString.fromMap(captionMap);
                    } else {
                        String parameterStr = (String) parameterObj;
                        caption = new LocaleString(parameterStr);
                    }
                }
            }
        }
        // Once filled here, the caption is cached, and from then on getParameter writes it back
        // into the parameter on every read.
        return caption;
    }

    public void setCaption(LocaleString caption) {
        this.caption = caption;
    }

    @SimplePropertyAttribute(displayName = "打开方式")
    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    @SimplePropertyAttribute(displayName = "权限项")
    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    @SimplePropertyAttribute
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @SimplePropertyAttribute(displayName = "侧导航图标")
    public String getVectorImage() {
        return vectorImage;
    }

    public void setVectorImage(String vectorImage) {
        this.vectorImage = vectorImage;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    @SimplePropertyAttribute(displayName = "菜单类型")
    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    @SimplePropertyAttribute(displayName = "链接地址")
    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
