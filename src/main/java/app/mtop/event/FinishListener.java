/*
 * Receives a finish event together with an untyped extra object.
 */
package app.mtop.event;

/**
 * 实现此接口后，当MTOP 返回异常（包括业务异常或系统异常）或者返回成功数据时会调用此接口
 */
public interface FinishListener extends MtopListener {

    void onFinished(FinishEvent finishEvent, Object object);
}
