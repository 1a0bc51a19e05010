/*
 * Carries an IDE message and a named link; @Data already generates the accessors.
 */
package com.huawei.gts.common.dto;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

/**
 * ide通知对象
 */
@Setter
@Getter
@Data
public class PluginNoticeDTO {
    private String ideMessage;
    private String linkName;
    private String link;
}
