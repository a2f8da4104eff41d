/*
 * Holds follow-up reviews in eva_exts, each tying an eval_id to its zhui_content and zhui_img.
 */
package com.shop.app.pojo;

import java.util.List;

/**
 * Follow-up reviews (buyer/evaluate/ZhuiEvaluations).
 */
public class ReEvaluationData {
    public List<ReEvluateItem> eva_exts;

    public static class ReEvluateItem {
        public String eval_id;
        public String zhui_content;
        public String zhui_img;
    }
}
