/*
 * Declares table creation, insert, update, full listing, map-keyed lookup and delete by id over
 * InspectionDTO records; CodeRecommandReplaceImpl forwards each one to its DAO.
 */
package com.huawei.gts.common.dboperate.service;

import com.huawei.gts.common.dto.InspectionDTO;

import java.util.List;
import java.util.Map;

public interface ICodeRecommandReplace {

    public int createTable();
    public int insertInfo(InspectionDTO item);
    public int updateInfo(InspectionDTO item);
    public List<InspectionDTO> findAll();
    public List<InspectionDTO> findByColumn(Map<String,Object> params);
    public int deleteRecords(Integer id);

}
