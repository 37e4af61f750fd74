/*
 * Carries the descriptive and configuration data of one application as a plain bean: identity and
 * numbering, localized name and description, visibility and deploy status, images and help link,
 * home-form settings, dependency and related-app references, database route, and user-scope
 * settings. Every property is a private field whose getter returns it and whose setter assigns it,
 * with no validation, defaults or derived values, so what is set is exactly what is read back.
 * Each getter carries @SimplePropertyAttribute, with the id getter marked as primary key and most
 * others given a display name, and the class itself is annotated @KSObject.
 */
package kd.bos.entity.devportal;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.entity.SimplePropertyAttribute;
import kd.bos.script.annotations.KSObject;

/**
 * @desc Application entity
 */
@KSObject
public class AppElement {
    /**
     * Identifier of the application; its getter is the only one here declared with isPrimaryKey,
     * so it is the key among these properties.
     */
    private String id;
    /**
     * Name and description are LocaleString values holding text per locale, while every other text
     * property in this class is a plain String.
     */
    private LocaleString name;
    private String number;
    /**
     * Sequence is a primitive short, so it reads 0 until set, can never be null, and cannot hold
     * values outside -32768 to 32767.
     */
    private short seq;
    private String simpleNumber;
    /**
     * Visible, deployStatus, allUserApp, openType, userType and orgFunc are kept as free strings;
     * nothing here parses them or restricts them to a fixed set of values.
     */
    private String visible;
    private String version;
    private String deployStatus;
    private LocaleString description;
    private String backImage;
    private String image;
    private String helpURL;
    /**
     * The home form is described by three separate strings (id, number and name), and the setters
     * do not keep them consistent, so changing one leaves the other two as they were.
     */
    private String mainFormID;
    private String mainFormNumber;
    private String mainFormName;
    /**
     * dependency and dependencyID are likewise independent strings, and setting one does not
     * update the other.
     */
    private String dependency;
    private String dependencyID;
    /**
     * industryId is a boxed Long, so unlike seq it is null until set, and unboxing an unset value
     * would throw NullPointerException.
     */
    private Long industryId;
    private String refAppId;
    private String dbRoute;
    private String openType;
    private String allUserApp;
    private String label;
    private String userType;
    private String orgFunc;
    /**
     * mainFormType and homeURL are stored independently, and no code in this class relates a home
     * URL to a particular home type.
     */
    private String mainFormType; //首页类型
    private String homeURL; //链接配置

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

    @SimplePropertyAttribute(displayName = "简码")
    public String getSimpleNumber() {
        return simpleNumber;
    }

    public void setSimpleNumber(String simpleNumber) {
        this.simpleNumber = simpleNumber;
    }

    @SimplePropertyAttribute(displayName = "可见性")
    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    @SimplePropertyAttribute(displayName = "版本")
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @SimplePropertyAttribute(displayName = "启用状态")
    public String getDeployStatus() {
        return deployStatus;
    }

    public void setDeployStatus(String deployStatus) {
        this.deployStatus = deployStatus;
    }

    @SimplePropertyAttribute(displayName = "描述")
    public LocaleString getDescription() {
        return description;
    }

    public void setDescription(LocaleString description) {
        this.description = description;
    }

    @SimplePropertyAttribute(displayName = "背景图片")
    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    @SimplePropertyAttribute(displayName = "主题图片")
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @SimplePropertyAttribute(displayName = "帮助地址")
    public String getHelpURL() {
        return helpURL;
    }

    public void setHelpURL(String helpURL) {
        this.helpURL = helpURL;
    }

    @SimplePropertyAttribute(displayName = "首页设置id")
    public String getMainFormID() {
        return mainFormID;
    }

    public void setMainFormID(String mainFormID) {
        this.mainFormID = mainFormID;
    }

    /**
     * This getter, like those for industryId and openType, carries the annotation without a
     * display name.
     */
    @SimplePropertyAttribute
    public String getMainFormNumber() {
        return mainFormNumber;
    }

    public void setMainFormNumber(String mainFormNumber) {
        this.mainFormNumber = mainFormNumber;
    }

    @SimplePropertyAttribute(displayName = "首页设置")
    public String getMainFormName() {
        return mainFormName;
    }

    public void setMainFormName(String mainFormName) {
        this.mainFormName = mainFormName;
    }

    @SimplePropertyAttribute(displayName = "依赖应用")
    public String getDependency() {
        return dependency;
    }

    public void setDependency(String dependency) {
        this.dependency = dependency;
    }

    @SimplePropertyAttribute(displayName = "依赖应用id")
    public String getDependencyID() {
        return dependencyID;
    }

    public void setDependencyID(String dependencyID) {
        this.dependencyID = dependencyID;
    }

    @SimplePropertyAttribute
    public Long getIndustryId() {
        return industryId;
    }

    public void setIndustryId(Long industryId) {
        this.industryId = industryId;
    }

    @SimplePropertyAttribute(displayName = "关联应用id")
    public String getRefAppId() {
        return refAppId;
    }

    public void setRefAppId(String refAppId) {
        this.refAppId = refAppId;
    }

    @SimplePropertyAttribute(displayName = "数据库标识")
    public String getDbRoute() {
        return dbRoute;
    }

    public void setDbRoute(String dbRoute) {
        this.dbRoute = dbRoute;
    }

    @SimplePropertyAttribute
    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    @SimplePropertyAttribute(displayName = "全员应用")
    public String getAllUserApp() {
        return this.allUserApp;
    }

    public void setAllUserApp(String allUserApp) {
        this.allUserApp = allUserApp;
    }

    @SimplePropertyAttribute(displayName = "标签")
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @SimplePropertyAttribute(displayName = "适用用户")
    public String getUserType() {
        return this.userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @SimplePropertyAttribute(displayName = "职能类型")
    public String getOrgFunc() {
        return this.orgFunc;
    }

    public void setOrgFunc(String orgFunc) {
        this.orgFunc = orgFunc;
    }

    @SimplePropertyAttribute(displayName = "首页类型")
    public String getMainFormType() {
        return this.mainFormType;
    }

    public void setMainFormType(String mainFormType) {
        this.mainFormType = mainFormType;
    }

    @SimplePropertyAttribute(displayName = "链接配置")
    public String getHomeURL() {
        return this.homeURL;
    }

    public void setHomeURL(String homeURL) {
        this.homeURL = homeURL;
    }
}
