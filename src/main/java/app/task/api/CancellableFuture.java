package app.task.api;

import java.util.concurrent.Future;

/**
 * 可取消任务接口
 * <p>
 * 兼容 {@link Future} 异步语义，
 * 支持获取结果和取消任务。
 * </p>
 *
 * @param <T> 任务返回值类型
 */
public interface CancellableFuture<T> extends Future<T>,Cancellable {
}
