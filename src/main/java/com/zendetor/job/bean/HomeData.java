package com.zendetor.job.bean;

import java.util.List;

/**
 * The home page: its image blocks, then the job tab block over the job list.
 */
public class HomeData {
    public List<Image> images;
    public JobTab job_tab;

    /**
     * A grid of images; style is the number of columns.
     */
    public static class Image {
        public int style;
        public int margin_bottom;
        public int img_radius;
        /**
         * Cells use the page-designer type, so their links follow the same url and inner_link
         * rules.
         */
        public List<PageConfigData.ContentBean.ListDataBean> list;
    }

    /**
     * The tab row over the job list: with style -1 the tags are tabs, otherwise the categories the
     * seeker follows are tabs and the tags are labels.
     */
    public static class JobTab {
        public int style;
        public String major_color;
        public List<ResumeBean.InfoCateforyArrObj> infoCateforyArrObj;
        public List<TabBean> tagList;

        public static class TabBean {
            public String title;
            public String type;
        }
    }
}
