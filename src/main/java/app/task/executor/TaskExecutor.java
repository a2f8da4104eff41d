package app.task.executor;

import app.task.api.Cancellable;

/**
 * 任务执行器接口
 * <p>
 * 定义统一的任务提交规范，支持按优先级分层执行，
 * 并提供主线程投递能力。
 */
public interface TaskExecutor {

    /**
     * 若当前位于主线程则直接执行任务，
     * 否则将任务投递到主线程事件循环。
     *
     * @param task 待执行的任务
     * @return 是否成功执行或投递
     */
    public boolean postOrRun(Runnable task);

    /**
     * 提交紧急任务
     *
     * @param task 待执行的任务
     * @return 可取消句柄
     */
    public Cancellable submitEmergent(Runnable task);

    /**
     * 提交后台低优先级任务
     *
     * @param task 待执行的任务
     * @return 可取消句柄
     */
    public Cancellable submitBackground(Runnable task);

    /**
     * 提交 I/O 任务
     *
     * @param task 待执行的任务
     * @return 可取消句柄
     */
    public Cancellable submitIo(Runnable task);

    /**
     * 提交普通任务
     *
     * @param task 待执行的任务
     * @return 可取消句柄
     */
    public Cancellable submit(Runnable task);
}
