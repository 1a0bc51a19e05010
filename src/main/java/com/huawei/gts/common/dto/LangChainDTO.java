/*
 * Holds string-only data about a class member and its source location, with Lombok generating a
 * getter and setter for each field.
 */
package com.huawei.gts.common.dto;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class LangChainDTO {
    private String id;

    private String className;

    private String comment;

    private String content;

    private String exception;

    private String functionName;

    private String pack;

    private String param;

    private String question;

    private String returnType;

    private String signature;
    private String uid;
    private String gitUrl;
    private String branchName;
    private String filePath;

    @JSONField(name = "implements")
    private String implement;

    @JSONField(name = "extends")
    private String extend;

    private String module;

}
