/*
 * Carries IDE host and plugin version details, update flags, a publish date, a count and a
 * message; Lombok @Data generates the accessors.
 */
package com.huawei.gts.common.dto;

import lombok.Data;

import java.util.Date;

@Data
public class PluginVersionDTO {
    private String ideHost;
    private String idePlugin;
    private String ideHostSuggest;
    private String idePluginNewest;
    private Boolean needUpdate;
    private Boolean forceUpdate;
    private Date publishedDate;
    private Long count;
    private String ideMessage;
}
