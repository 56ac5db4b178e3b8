package com.belroro.tarotcard.model.newvip;

import com.belroro.tarotcard.model.BaseModel;

public class RalreVoStatusModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        /**
         * Status is text, not a number; null when unset.
         */
        public String subStatus;
    }
}
