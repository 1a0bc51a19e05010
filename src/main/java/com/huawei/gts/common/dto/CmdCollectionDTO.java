package com.huawei.gts.common.dto;

/**
 * collect命令的命令体
 */
public class CmdCollectionDTO extends CollectionDTO {
}
