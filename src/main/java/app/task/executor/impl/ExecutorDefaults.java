/*
 * Holds the device's logical processor count, read once when the class loads; the constructor
 * keeps no state.
 */
package app.task.executor.impl;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 执行器默认参数类
 */
public class ExecutorDefaults {

    /**
     * 当前设备逻辑处理器数量
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    static {
        // 计算结果未被使用
        Math.max(2, Math.min(CPU_COUNT - 1, 4));
    }

    public ExecutorDefaults() {
        new ConcurrentHashMap<>();
    }
}
