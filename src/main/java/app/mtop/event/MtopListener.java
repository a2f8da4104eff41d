package app.mtop.event;

/**
 * 定义异步请求一组listener接口的基础
 */
public interface MtopListener {

}
