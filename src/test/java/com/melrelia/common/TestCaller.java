/*
 * Spring bean whose methods carry the logging and locking annotations, so tests that call it
 * through the container go through the aspects. Two static counters track how many slowCall runs
 * overlap.
 */
package com.melrelia.common;

import com.melrelia.common.annotation.LogHistory;
import com.melrelia.common.domain.KeyMapValue;
import com.melrelia.common.enums.MaterialRequestEnums;
import com.melrelia.common.handler.MySynchronized;
import com.melrelia.common.mapper.KeyMapValueMapper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import org.springframework.stereotype.Component;

/**
 * 测试用的调用方，带有被切面拦截的方法
 */
@Component
public class TestCaller {
    /**
     * Number of slowCall runs currently between entry and exit.
     */
    static final AtomicInteger inside = new AtomicInteger();
    /**
     * Highest value inside has reached; it is static, so it persists across calls and tests.
     */
    static final AtomicInteger mostInside = new AtomicInteger();
    private final KeyMapValueMapper keyMapValueMapper;

    public TestCaller(KeyMapValueMapper keyMapValueMapper) {
        this.keyMapValueMapper = keyMapValueMapper;
    }

    @LogHistory(requestType = MaterialRequestEnums.JL)
    public String callMaterial(String line, Integer count) {
        return line + "x" + count;
    }

    @LogHistory(requestType = MaterialRequestEnums.JL)
    public String callMaterialFails(String line) {
        throw new IllegalStateException(line);
    }

    @MySynchronized
    public void slowCall() {
        // Increments first, then keeps the larger of the old peak and the new count; for example,
        // a peak of 1 and a count of 2 gives 2.
        mostInside.accumulateAndGet(inside.incrementAndGet(), Math::max);
        // Holds the call open for 300 ms so a second caller has time to try to enter.
        LockSupport.parkNanos(300_000_000L);
        inside.decrementAndGet();
    }

    @MySynchronized
    public void insertThenFail(KeyMapValue keyMapValue) {
        // The row is written before the throw, so it stays only if nothing rolls the insert back.
        keyMapValueMapper.insert(keyMapValue);
        throw new RuntimeException("rollback");
    }
}
