/*
 * An article's id, title, cover, content and group id, all held as strings with plain accessors
 * and no checks. A field never set stays null, and group_id is a string, not a number.
 */
package common.app.pojo;

/**
 * 发表/编辑的文章
 */
public class PostArticleListBean {

    public String id;
    public String title;
    public String cover;
    public String content;
    public String group_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

}
