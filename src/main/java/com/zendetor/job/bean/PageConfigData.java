package com.zendetor.job.bean;

import java.util.List;

/**
 * A page designed on the site: its content cells and, when open, its custom action bar.
 */
public class PageConfigData {
    public boolean is_open;
    /**
     * When is_open is false, action_bar is not used.
     */
    public ActionBar action_bar;

    public static class ActionBar {
        public List<Button> buttons;
    }

    /**
     * type "icon-button" or "text-button"; link "phone", "chat", "apply" or "home".
     */
    public static class Button {
        public String type;
        public String icon;
        public String text;
        public String text_color;
        public String background_color;
        public float radius;
        public String link;
    }

    public static class ContentBean {
        public static class ListDataBean {
            public String title;
            public String image;
            public Link link;

            public String getTitle() { return title; }
            public String getImage() { return image; }
            public Link getLink() { return link; }
        }
    }

    public static class Link {
        public String url;
        /**
         * Boolean, so an absent value is null, and unboxing it throws. Compare with Boolean.TRUE
         * instead.
         */
        public Boolean inner_link;

        public String getUrl() { return url; }
        public Boolean getInner_link() { return inner_link; }
    }
}
