package app.task.api;

/**
 * 任务注册表接口
 * <p>
 * 提供任务注册与移除方法，
 * 用于管理可取消任务。
 */
public interface TaskRegistry {

    /**
     * 注册任务
     * <p>
     * 注册后任务可通过 key 进行统一管理，
     * 可取消任务需实现 {@link Cancellable} 接口。
     *
     * @param key  任务唯一标识
     * @param task 可取消任务实例
     * @return 是否替换了该 key 下已注册的任务
     */
    boolean register(String key, Cancellable task);

    /**
     * 根据 key 移除已注册的任务
     *
     * @param key 任务唯一标识
     * @return 移除是否成功
     */
    boolean remove(String key);
}
