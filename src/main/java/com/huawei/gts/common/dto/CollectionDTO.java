/*
 * Maps one row of table t_collection onto twenty String fields through javax.persistence @Table
 * and @Column annotations, and binds each field to the column of the same name. Every field is
 * text, the version and upload flag included, so nothing is converted on the way in or out. The
 * accessors mirror the underscored field names and store or return values unchanged.
 */
package com.huawei.gts.common.dto;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * Each column is named explicitly, so renaming a Java field keeps its column, but renaming a
 * column in the database means editing the matching annotation.
 */
@Table(name = "t_collection")
public class CollectionDTO {
    /**
     * A String identifier with no generation strategy annotated, so whoever builds the object has
     * to supply it before the row is stored.
     */
    @Column(name = "id")
    private String id;
    /**
     * No column sets length or nullable, so the JPA defaults apply, nullable with length 255,
     * wherever the provider generates the schema.
     */
    @Column(name = "session_id")
    private String session_id;
    @Column(name = "request_id")
    private String request_id;
    @Column(name = "input_content")
    private String input_content;
    @Column(name = "output_content")
    private String output_content;
    @Column(name = "content_type")
    private String content_type;
    @Column(name = "platform")
    private String platform;
    @Column(name = "version")
    private String version;
    @Column(name = "department")
    private String department;
    @Column(name = "dataset")
    private String dataset;
    @Column(name = "input_parameter")
    private String input_parameter;
    @Column(name = "output_parameter")
    private String output_parameter;
    @Column(name = "chat_id")
    private String chat_id;
    /**
     * Five generic extended columns that this class gives no fixed meaning, so each holds whatever
     * its callers choose to store.
     */
    @Column(name = "extended1")
    private String extended1;
    @Column(name = "extended2")
    private String extended2;
    @Column(name = "extended3")
    private String extended3;
    @Column(name = "extended4")
    private String extended4;
    @Column(name = "extended5")
    private String extended5;
    /**
     * The column name keeps the mixed-case spelling event_Type, and whether it matches
     * case-sensitively depends on the database and its quoting rules, so keep it identical to the
     * real column.
     */
    @Column(name = "event_Type")
    private String event_Type;
    /**
     * A String rather than a boolean, so the values it takes are set by its writers, and nothing
     * here restricts them.
     */
    @Column(name = "isUpload")
    private String isUpload;

    public String getId() {
        return id;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getInput_content() {
        return input_content;
    }

    public String getOutput_content() {
        return output_content;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVersion() {
        return version;
    }

    public String getDepartment() {
        return department;
    }

    public String getDataset() {
        return dataset;
    }

    public String getInput_parameter() {
        return input_parameter;
    }

    public String getOutput_parameter() {
        return output_parameter;
    }

    public String getChat_id() {
        return chat_id;
    }

    public String getExtended1() {
        return extended1;
    }

    public String getExtended2() {
        return extended2;
    }

    public String getExtended3() {
        return extended3;
    }

    public String getExtended4() {
        return extended4;
    }

    public String getExtended5() {
        return extended5;
    }

    public String getEvent_Type() {
        return event_Type;
    }

    public String getIsUpload() {
        return isUpload;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setInput_content(String input_content) {
        this.input_content = input_content;
    }

    public void setOutput_content(String output_content) {
        this.output_content = output_content;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public void setInput_parameter(String input_parameter) {
        this.input_parameter = input_parameter;
    }

    public void setOutput_parameter(String output_parameter) {
        this.output_parameter = output_parameter;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setExtended1(String extended1) {
        this.extended1 = extended1;
    }

    public void setExtended2(String extended2) {
        this.extended2 = extended2;
    }

    public void setExtended3(String extended3) {
        this.extended3 = extended3;
    }

    public void setExtended4(String extended4) {
        this.extended4 = extended4;
    }

    public void setExtended5(String extended5) {
        this.extended5 = extended5;
    }

    public void setEvent_Type(String event_Type) {
        this.event_Type = event_Type;
    }

    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }
}
