/*
 * App update reply: data holds the update URL, the latest and minimum versions, two int flags and
 * a description. Both the reply and DataBean override toString to print every field.
 */
package com.belroro.tarotcard.model;

public class UpdateAppModel extends BaseModel {

    public DataBean data;

    @Override
    public String toString() {
        // Prints data through DataBean.toString, or the word null when data is null, then the code
        // and msg.
        return "UpdateAppModel{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class DataBean {
        public String updateUrl;
        public String lastVersion;
        public String minVersion;
        /**
         * Int flags rather than booleans; their values are passed through unchanged, and any
         * meaning is applied by the code that reads them.
         */
        public int forceUpdate;
        public int isUpdate;
        public String updateDesc;

        @Override
        public String toString() {
            return "DataBean{" +
                    "updateUrl='" + updateUrl + '\'' +
                    ", lastVersion='" + lastVersion + '\'' +
                    ", minVersion='" + minVersion + '\'' +
                    ", forceUpdate=" + forceUpdate +
                    ", isUpdate=" + isUpdate +
                    ", updateDesc='" + updateDesc + '\'' +
                    '}';
        }
    }
}
