package app.mtop.event;

/**
 * 回调信息基类
 */
public class MtopEvent {

}
