/*
 * MyBatis-Plus mapper exposing inherited CRUD for KeyMapValue; it declares no methods of its own.
 */
package com.melrelia.common.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.common.domain.KeyMapValue;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface KeyMapValueMapper extends BaseMapper<KeyMapValue> {
}
