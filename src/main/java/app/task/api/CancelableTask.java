package app.task.api;

/**
 * 可取消任务标记接口
 */
public interface CancelableTask extends Cancellable{

}
