/*
 * Wraps every method marked MySynchronized so that only one such call runs at a time. Because of
 * the ordering below, the lock is held for the whole transaction.
 */
package com.melrelia.common.aspect;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * 切面实现@MySynchronized标记方法的同步，同一时间只有一个调用执行
 */
@Aspect
@Component
// 排在事务切面之外：先加锁再开启事务，事务提交或回滚后才释放锁
@Order(Ordered.HIGHEST_PRECEDENCE)
public class MySynchronizedAspect {

    // 所有标记的方法共用切面这一把锁
    @Around("@annotation(com.melrelia.common.handler.MySynchronized)")
    public synchronized Object synchronize(ProceedingJoinPoint joinPoint) throws Throwable {
        // Runs the call while holding the monitor. Any exception still propagates, and the monitor
        // is released when the method exits.
        return joinPoint.proceed();
    }
}
