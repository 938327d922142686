/*
 * Intercepts methods annotated with LogHistory and turns each call into one MesHistoryRecord row,
 * saved through the mapper. The arguments are serialized to JSON before the method runs. The type
 * and description come from the annotation's requestType. The insert runs in a finally block, so a
 * row is written even when the method throws; in that case the response is the serialized form of
 * null.
 */
package com.melrelia.common.aspect;

import com.alibaba.fastjson.JSON;
import com.melrelia.common.annotation.LogHistory;
import com.melrelia.common.domain.MesHistoryRecord;
import com.melrelia.common.mapper.MesHistoryRecordMapper;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.stereotype.Component;

/**
 * 切面日志来实现对接口出入参的记录
 */
@Aspect
@Component
public class LogHistoryAspect {
    private final MesHistoryRecordMapper mesHistoryRecordMapper;

    public LogHistoryAspect(MesHistoryRecordMapper mesHistoryRecordMapper) {
        this.mesHistoryRecordMapper = mesHistoryRecordMapper;
    }

    //1.定义切点
    // 标注了@LogHistory的方法，通过方法注解匹配
    @Pointcut("@annotation(logHistory)")
    public void loggable(LogHistory logHistory) {
    }

    //2.执行
    // 拦截到接口方法后，先记录入参，执行方法后记录返回信息
    // 注解通过参数logHistory传入，用于获取requestType
    @Around("loggable(logHistory)")
    public Object logRequestAndResponse(ProceedingJoinPoint joinPoint,LogHistory logHistory) throws Throwable {
        //请求字符串，将所有参数构造为json
        String requestContent;

        // 获取方法参数
        Object[] args = joinPoint.getArgs();

        // 将方法参数转换为字符串
        requestContent = JSON.toJSONString(args);

        // 执行实际方法并获取结果
        Object result = null;
        // Exceptions from proceed are not caught here. They propagate after the finally block has
        // saved the record.
        try {
            result = joinPoint.proceed();
        } finally {
            // 将方法返回结果转换为字符串
            String responseContent = JSON.toJSONString(result);
            // 创建MesHistoryRecord对象并保存方法返回结果
            MesHistoryRecord historyRecord = new MesHistoryRecord();
            // The enum's type code goes to requestType and its description to remark.
            historyRecord.setRequestType(logHistory.requestType().getType());
            historyRecord.setRemark(logHistory.requestType().getDescription());
            historyRecord.setRequestContent(requestContent);
            historyRecord.setResponseContent(responseContent);

            // If this insert fails, its exception replaces any exception the intercepted method
            // threw.
            mesHistoryRecordMapper.insert(historyRecord);
        }

        return result;
    }
}
