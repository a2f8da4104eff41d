/*
 * Holds one page of comment entries as a list; data stays null until set.
 */
package common.app.pojo;

import java.util.List;

/**
 * 评论分页
 */
public class BaseCommandBean {

    public List<CommandEntity> data;

    public List<CommandEntity> getData() {
        return data;
    }

    public void setData(List<CommandEntity> data) {
        this.data = data;
    }

}
