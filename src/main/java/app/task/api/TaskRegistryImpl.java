package app.task.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// --- 任务注册表实现类 ---

/**
 * 任务注册表实现类
 * <p>
 * 使用 {@link ConcurrentHashMap} 管理任务映射关系，
 * 支持线程安全的注册与移除操作。
 */
public final class TaskRegistryImpl implements TaskRegistry {

    /**
     * 任务存储映射表
     * <p>
     * key：任务唯一标识
     * value：可取消任务实例
     * </p>
     */
    public Map<String, Cancellable> tasks = new ConcurrentHashMap<>();

    /**
     * 注册任务
     *
     * @param key  任务唯一标识
     * @param task 可取消任务
     * @return 是否替换了该 key 下已注册的任务
     */
    @Override
    public boolean register(String key, Cancellable task) {
        // Null key or task is rejected here, because ConcurrentHashMap throws on either.
        if (key == null || task == null) {
            return false;
        }
        // True only when a task under this key was replaced; the old task is dropped without being
        // cancelled.
        return tasks.put(key, task) != null;
    }

    /**
     * 移除任务
     *
     * @param key 任务唯一标识
     * @return 移除是否成功
     */
    @Override
    public boolean remove(String key) {
        // A null key returns false, because ConcurrentHashMap.remove would throw.
        if (key == null) {
            return false;
        }
        return tasks.remove(key) != null;
    }
}
