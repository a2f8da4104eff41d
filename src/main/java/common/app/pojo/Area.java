/*
 * Region entry with id, code and name, all strings, read and written through plain accessors.
 */
package common.app.pojo;

/**
 * 地区（basic/area/GetChildArea）
 */
public class Area {

    public String id;
    public String code;
    public String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
