/*
 * Holds one history entry tied to a session, with typed content; Lombok adds getters, setters, a
 * builder and constructors.
 */
package com.huawei.gts.common.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class HistoryRecordDTO {

    /**
     * All fields are boxed types, so unset ones, id and deletedFlag included, are null rather than
     * 0.
     */
    private Integer id;
    private String createdAt;
    private String modifiedAt;
    private Integer deletedFlag;
    private String sessionId;
    private String content;
    private String contentType;

}
