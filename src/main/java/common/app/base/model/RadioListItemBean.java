/*
 * Holds one radio list option: its id, its displayed content and whether it is checked.
 */
package common.app.base.model;

/**
 * 单选列表的一项
 */
public class RadioListItemBean {

    public String id;
    public String content;
    public boolean checked;
}
