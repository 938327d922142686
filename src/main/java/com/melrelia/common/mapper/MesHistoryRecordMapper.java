/*
 * MyBatis-Plus mapper for MesHistoryRecord; LogHistoryAspect uses its inherited insert to store
 * each call record.
 */
package com.melrelia.common.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.common.domain.MesHistoryRecord;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MesHistoryRecordMapper extends BaseMapper<MesHistoryRecord> {
}
