package com.torraria.video.home.answer.entity;

/** A lucky-day reward, read by Gson. */
public class LuckRewardEntry {

    public static class DataBean {
        private String reward_desc; // the text of the reward
        private String tx_type; // "tx_small": the withdraw button opens the "my" page

        public String getReward_desc() {
            return reward_desc;
        }

        public String getTx_type() {
            return tx_type;
        }
    }
}
