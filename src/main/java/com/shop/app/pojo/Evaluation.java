/*
 * Holds one order's rating: the order id and one EvaluateContent per product. Each content carries
 * oeid, comments, four _lev fields, is_private and image strings. EvaluationInfo has no fields.
 */
package com.shop.app.pojo;

import java.util.List;

/**
 * A rating of one order (buyer/evaluate/AddEvaluation): one content per ordered product.
 */
public class Evaluation {
    public String id;
    public List<EvaluateContent> eva;

    public static class EvaluateContent {
        public String oeid;
        public String comments;
        /**
         * All levels are Strings, so a numeric star count must be turned into text before it is
         * set.
         */
        public String wl_lev;
        public String ms_lev;
        public String fh_lev;
        public String fw_lev;
        public String is_private;
        public List<String> img;
    }

    public static class EvaluationInfo {
    }
}
