/*
 * Carries ten String values, among them class and method names, a path, parameters, a return type
 * and documentation text, through plain getters and setters with no validation, parsing or derived
 * state.
 */
package com.huawei.gts.common.dto;

public class ClassInfoDTO {
    /**
     * Kept as text rather than a date type, so any format the producer writes passes through
     * unchanged and nothing here parses or orders it.
     */
    private String createTime;
    private String clsName;
    private String methodName;
    private String typeIndex;
    private String methodPath;
    /**
     * Parameters and return type are each one string, so several parameters must already be joined
     * into one value by whoever fills this object.
     */
    private String params;
    private String retType;
    private String summary;
    private String javaDoc;
    private String example;

    public String getCreateTime() {
        return createTime;
    }

    public String getClsName() {
        return clsName;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getTypeIndex() {
        return typeIndex;
    }

    public String getMethodPath() {
        return methodPath;
    }

    public String getParams() {
        return params;
    }

    public String getRetType() {
        return retType;
    }

    public String getSummary() {
        return summary;
    }

    public String getJavaDoc() {
        return javaDoc;
    }

    public String getExample() {
        return example;
    }

    /**
     * Setters assign with no null or format checks, so a null argument clears the field, and each
     * getter returns exactly what was last stored.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setTypeIndex(String typeIndex) {
        this.typeIndex = typeIndex;
    }

    public void setMethodPath(String methodPath) {
        this.methodPath = methodPath;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setRetType(String retType) {
        this.retType = retType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setJavaDoc(String javaDoc) {
        this.javaDoc = javaDoc;
    }

    public void setExample(String example) {
        this.example = example;
    }
}
