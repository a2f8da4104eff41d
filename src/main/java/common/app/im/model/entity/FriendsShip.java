/*
 * Holds one friendship row: two user identifiers and an int relation code, exposed as public
 * fields and through accessors over the same fields. Nothing here orders the two users or
 * overrides equals, so swapped pairs stay distinct objects.
 */
package common.app.im.model.entity;

/**
 * 好友关系（表 FRIENDS_SHIP）
 */
public class FriendsShip {

    public Long id;
    public String userLeft;
    public String userRight;
    public int relation;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserLeft() {
        return userLeft;
    }

    public void setUserLeft(String userLeft) {
        this.userLeft = userLeft;
    }

    public String getUserRight() {
        return userRight;
    }

    public void setUserRight(String userRight) {
        this.userRight = userRight;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

}
