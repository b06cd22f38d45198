package com.torraria.video.home.answer.entity;

import java.util.List;

/** The reply of reward/lucky_day_info, read by Gson: the title and the days of the lucky-day list. */
public class LuckListEntry {
    private int code; // 1 = success
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String top_desc; // the dialog's title
        private List<DayListBean> day_list;

        public String getTop_desc() {
            return top_desc;
        }

        public List<DayListBean> getDay_list() {
            return day_list;
        }
    }

    /** One day of the list. */
    public static class DayListBean {
        private String day; // the day's label
        private String reward_desc; // what the day gives
        private int status; // 1 = the day's reward was taken

        public String getDay() {
            return day;
        }

        public String getReward_desc() {
            return reward_desc;
        }

        public int getStatus() {
            return status;
        }
    }
}
