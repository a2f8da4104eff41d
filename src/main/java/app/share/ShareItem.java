/*
 * Holds a share option's display name and integer id; id has no setter.
 */
package app.share;

public class ShareItem {
    public String name;
    public int id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
