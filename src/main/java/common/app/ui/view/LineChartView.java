/*
 * Draws a line chart: background, five horizontal grid lines, then one point per entry, joined in
 * order, with labels under the plot. Values are scaled against the largest so that it touches the
 * top grid line, and entries are spread evenly across the width. Each setter triggers a redraw.
 */
package common.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import common.app.pojo.PageViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图：每个点的 label 为横轴文字、value 为纵轴值
 */
public class LineChartView extends View {

    public List<PageViewData> data = new ArrayList<>();
    public int backgroundColor, gridColor, lineColor, pointColor, textColor, pointInnerColor, fillColor, selectedColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChartColors(int backgroundColor, int gridColor, int lineColor, int pointColor, int textColor,
                               int pointInnerColor, int fillColor, int selectedColor) {
        this.backgroundColor = backgroundColor;
        this.gridColor = gridColor;
        this.lineColor = lineColor;
        this.pointColor = pointColor;
        this.textColor = textColor;
        this.pointInnerColor = pointInnerColor;
        this.fillColor = fillColor;
        this.selectedColor = selectedColor;
        invalidate();
    }

    public void setDataTotal(List<PageViewData> data) {
        // Copies the given list, so later changes by the caller don't reach the chart until it is
        // set again.
        this.data = new ArrayList<>(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        // A 24 dp margin on every side; at density 2 that is 48 px, so a 600 px tall view plots in
        // 504 px.
        float pad = getResources().getDisplayMetrics().density * 24;
        float width = getWidth() - pad * 2, height = getHeight() - pad * 2;
        paint.setColor(gridColor);
        // Grid lines sit at quarter steps of the height and are drawn even with no data.
        for (int i = 0; i <= 4; i++) canvas.drawLine(pad, pad + height * i / 4, pad + width, pad + height * i / 4, paint);
        if (data.isEmpty()) return;
        float max = 0;
        for (PageViewData d : data) max = Math.max(max, d.getValue());
        // With all-zero values this avoids division by zero and puts every point on the bottom
        // line.
        if (max == 0) max = 1;
        paint.setTextSize(pad / 2);
        float lastX = 0, lastY = 0;
        for (int i = 0; i < data.size(); i++) {
            // Example: five entries in a 400 px wide plot land at pad plus 0, 100, 200, 300 and
            // 400; a single entry sits in the middle.
            float x = pad + (data.size() == 1 ? width / 2 : width * i / (data.size() - 1));
            // Screen y grows downward, so the largest value maps to pad and 0 maps to pad +
            // height.
            float y = pad + height - height * data.get(i).getValue() / max;
            paint.setColor(lineColor);
            if (i > 0) canvas.drawLine(lastX, lastY, x, y, paint);
            paint.setColor(pointColor);
            canvas.drawCircle(x, y, pad / 5, paint);
            // Text in the background colour would be invisible, so the line colour is used
            // instead.
            paint.setColor(textColor == backgroundColor ? lineColor : textColor);
            // The label starts half a margin left of its point and sits two-thirds of a margin
            // below the plot.
            if (data.get(i).getLabel() != null) canvas.drawText(data.get(i).getLabel(), x - pad / 2, pad + height + pad / 1.5f, paint);
            lastX = x;
            lastY = y;
        }
    }
}
