/*
 * Builds a loopback base URL from server.port at startup and stores it in a static field readable
 * without the bean.
 */
package com.melrelia.common.config;

import javax.annotation.PostConstruct;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
// 获取配置参数
public class WebIpConfig {
    // 加载配置文件中的server.port
    @Value("${server.port}")
    private String ipAndPortVLaue;

    /**
     * Stays empty until init has run.
     */
    public static String ipAndPort = "";

    @PostConstruct
    public void init() {
        ipAndPort = "http://127.0.0.1:" + ipAndPortVLaue;
    }
}
