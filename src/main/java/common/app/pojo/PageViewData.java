/*
 * One chart point: an integer x position, a float value and a text label.
 */
package common.app.pojo;

/**
 * 折线图的一个点
 */
public class PageViewData {

    public int x;
    public float value;
    public String label;

    public PageViewData() {
    }

    /**
     * Stores the three values as given, with no range checks.
     */
    public PageViewData(int x, float value, String label) {
        this.x = x;
        this.value = value;
        this.label = label;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
