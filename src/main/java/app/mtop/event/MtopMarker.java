package app.mtop.event;

/**
 * 标记接口
 */
public interface MtopMarker {

}
