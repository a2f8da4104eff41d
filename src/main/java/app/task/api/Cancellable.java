package app.task.api;

/**
 * 基础可取消任务接口
 */
public interface Cancellable {
    /**
     * 取消任务
     */
    void cancel();
}
