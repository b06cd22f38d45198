/*
 * Holds the server's result for one answered question and what the client needs to react to it:
 * correctness, reward amount and type, streak figures, rewarded-video ratios and flags, and the
 * next question type. Three nested beans carry the follow-up dialog, the ad reward request and the
 * user's level. There is no logic beyond field access, except that AdRewardInfoBean's getters turn
 * null into "". Every class here implements Serializable and none declares a serialVersionUID, so
 * the runtime derives one from the class shape, and adding or retyping a field stops earlier
 * serialized copies from reading back.
 */
package com.torraria.video.home.answer.entity;

import java.io.Serializable;

/**
 * 功能描述: 回答问题信息实体
 */

public class AnswerEntity implements Serializable {
    private String force_toast_msg;//强制播放激励视频时toast的文本
    private LevelInfoBean level_info;//用户等级相关信息
    /**
     * An int left unset stays 0, which by the field's own comment means dragging is off, so a
     * payload that omits it disables drag answering.
     */
    private int is_drag;//是否允许拖拽答题  0:不允许
    private String ad_reward;//激励视频类型 continuous_win_video:连胜激励视频 continuous_win_ended: 连胜中断激励视频 user_defined: 靠用户主观判断是否播放激励视频
    /**
     * Unset, this is false, which by its comment means the reward result comes back only after the
     * rewarded video plays.
     */
    private boolean is_npc_reward;//是否直接返回广告奖励是否成功 true：直接返回 false：继续播放激励视频后返回
    private boolean npc_double_reward;//是否翻倍激励奖励
    /**
     * Both ratios read 0.0f when unset, and nothing in this class multiplies them into reward or
     * continuous_reward.
     */
    private float stars_ratio;//增加星星时的激励视频额外增加倍数
    private float continuous_ratio;//增加连胜时的激励视频额外增加倍数
    private float continuous_reward;//增加连胜时奖励
    private String continuous_reward_type;//连胜奖励的类型 current_chapter:本关奖励 next_chapter: 下一关奖励 next_extract: 下一题抽取奖励
    /**
     * Held as a String although it is a count, so any numeric use needs parsing and must cope with
     * null or non-numeric text.
     */
    private String continuous_win;//连胜次数
    private String reward_type; //oar_reward:激励奖励（假奖励）  current_chapter:本关奖励 next_chapter: 下一关奖励 next_extract: 下一题抽取奖励
    /**
     * A float, so both setReward overloads write here; reward_type decides whether this amount is
     * a real reward or the placeholder ad reward.
     */
    private float reward;    //奖励度娘币/粒子个数
    private String desc; //奖励描述
    private DialogInfoBean dialog_info; //进入弹窗所需要的内容
    private AdRewardInfoBean ad_reward_info;
    private String music_id;

    public LevelInfoBean getLevel_info() {
        return level_info;
    }

    public void setLevel_info(LevelInfoBean level_info) {
        this.level_info = level_info;
    }

    public int getIs_drag() {
        return is_drag;
    }

    public void setIs_drag(int is_drag) {
        this.is_drag = is_drag;
    }

    public String getForce_toast_msg() {
        return force_toast_msg;
    }

    public void setForce_toast_msg(String force_toast_msg) {
        this.force_toast_msg = force_toast_msg;
    }

    public boolean getIs_npc_reward() {
        return is_npc_reward;
    }

    public void setIs_npc_reward(boolean is_npc_reward) {
        this.is_npc_reward = is_npc_reward;
    }

    public String getAd_reward() {
        return ad_reward;
    }

    public void setAd_reward(String ad_reward) {
        this.ad_reward = ad_reward;
    }

    public float getStars_ratio() {
        return stars_ratio;
    }

    public void setStars_ratio(float stars_ratio) {
        this.stars_ratio = stars_ratio;
    }

    public float getContinuous_ratio() {
        return continuous_ratio;
    }

    /**
     * Defaults to false, meaning no doubling, when the payload omits it.
     */
    public boolean isNpc_double_reward() {
        return npc_double_reward;
    }

    public void setNpc_double_reward(boolean npc_double_reward) {
        this.npc_double_reward = npc_double_reward;
    }

    public void setContinuous_ratio(float continuous_ratio) {
        this.continuous_ratio = continuous_ratio;
    }

    public String getReward_type() {
        return reward_type;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    public float getContinuous_reward() {
        return continuous_reward;
    }

    public void setContinuous_reward(float continuous_reward) {
        this.continuous_reward = continuous_reward;
    }

    public String getContinuous_reward_type() {
        return continuous_reward_type;
    }

    public void setContinuous_reward_type(String continuous_reward_type) {
        this.continuous_reward_type = continuous_reward_type;
    }

    public String getContinuous_win() {
        return continuous_win;
    }

    public void setContinuous_win(String continuous_win) {
        this.continuous_win = continuous_win;
    }

    public String getMusic_id() {
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    /**
     * Declared below the accessors but ordinary instance fields; unset they read 0, which matches
     * none of the documented codes, so a check for 1 or 2 treats a missing value as neither right
     * nor wrong.
     */
    private int is_right;//回答结果，1：正确，2：错误
    /**
     * Like is_right, 0 here means neither collection nor synthesis.
     */
    private int next_extract;//下一题的题型 1：采集  2：合成

    /**
     * Overloaded with setReward(int) below; Java picks by argument type, so setReward(5) calls the
     * int version and setReward(5f) this one, and both store into the same float field.
     */
    public void setReward(float reward) {
        this.reward = reward;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DialogInfoBean getDialog_info() {
        return dialog_info;
    }

    public void setDialog_info(DialogInfoBean dialog_info) {
        this.dialog_info = dialog_info;
    }

    public int getIs_right() {
        return is_right;
    }

    public void setIs_right(int is_right) {
        this.is_right = is_right;
    }

    public int getNext_extract() {
        return next_extract;
    }

    public void setNext_extract(int next_extract) {
        this.next_extract = next_extract;
    }

    public float getReward() {
        return reward;
    }

    /**
     * The int is widened to float, which is exact only up to 16777216 (2^24); for example 16777217
     * is stored and read back by getReward as 16777216.0.
     */
    public void setReward(int reward) {
        this.reward = reward;
    }

    public AdRewardInfoBean getAd_reward_info() {
        return ad_reward_info;
    }

    public void setAd_reward_info(AdRewardInfoBean ad_reward_info) {
        this.ad_reward_info = ad_reward_info;
    }

    /**
     * The popup shown after answering; its int switches act as 0/1 flags, and all read 0 when left
     * out, which means no dialog, no chapter jump and no forced video.
     */
    public static class DialogInfoBean implements Serializable {
        private int dialogType; //0 无弹窗  1 弹窗
        private int is_chapter;//是否有跳转关卡主题   1:有 0:无
        private int force_video;// 关闭弹窗时，是否强制播放激励视频    1：强制 0：不强制
        private String strTitleInfo;//title
        private String strMessageInfo; //消息体内容
        private boolean is_first_video;
        private PBtnsInfoBean pBtnsInfo; //详情页面的按钮信息
        private String cur_chapter;
        private String next_chapter;
        /**
         * Separate from the outer AnswerEntity reward_type; the two are set independently and
         * nothing here keeps them equal.
         */
        private String reward_type;

        public String getCur_chapter() {
            return cur_chapter;
        }

        public void setCur_chapter(String cur_chapter) {
            this.cur_chapter = cur_chapter;
        }

        public String getNext_chapter() {
            return next_chapter;
        }

        public void setNext_chapter(String next_chapter) {
            this.next_chapter = next_chapter;
        }

        public int getIs_chapter() {
            return is_chapter;
        }

        public void setIs_chapter(int is_chapter) {
            this.is_chapter = is_chapter;
        }

        public boolean isIs_first_video() {
            return is_first_video;
        }

        public void setIs_first_video(boolean is_first_video) {
            this.is_first_video = is_first_video;
        }

        public int getDialogType() {
            return dialogType;
        }

        public void setDialogType(int dialogType) {
            this.dialogType = dialogType;
        }

        public int getForce_video() {
            return force_video;
        }

        public void setForce_video(int force_video) {
            this.force_video = force_video;
        }

        /**
         * Getter and setter spell the field PBtnsInfo; under JavaBeans naming a name whose first
         * two letters are capitals keeps its case, so the derived property is PBtnsInfo, not
         * pBtnsInfo.
         */
        public PBtnsInfoBean getPBtnsInfo() {
            return pBtnsInfo;
        }

        public void setPBtnsInfo(PBtnsInfoBean pBtnsInfo) {
            this.pBtnsInfo = pBtnsInfo;
        }

        public String getReward_type() {
            return reward_type;
        }

        public void setReward_type(String reward_type) {
            this.reward_type = reward_type;
        }

        public String getStrMessageInfo() {
            return strMessageInfo;
        }

        public void setStrMessageInfo(String strMessageInfo) {
            this.strMessageInfo = strMessageInfo;
        }

        public String getStrTitleInfo() {
            return strTitleInfo;
        }

        public void setStrTitleInfo(String strTitleInfo) {
            this.strTitleInfo = strTitleInfo;
        }

        /**
         * Button data for the dialog: three plain strings that stay null when unset, with no
         * defaulting, unlike AdRewardInfoBean.
         */
        public static class PBtnsInfoBean implements Serializable {
            private String strBtnType;//按钮信息
            private String desc;//按钮背后的描述
            private String descs;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public String getStrBtnType() {
                return strBtnType;
            }

            public void setStrBtnType(String strBtnType) {
                this.strBtnType = strBtnType;
            }
        }
    }

    /**
     * Identifies which ad reward is claimed: the ad type, the question, its place in the answer
     * order and its level. Its getters, unlike the rest of the file, never return null.
     */
    public static class AdRewardInfoBean implements Serializable {
        private String ad_type; //奖励类型
        private String question_id; //问题id
        private String task_order_num; //（关卡目前在答题顺序）
        private String task_level; //（题目所在关卡/付费广告）

        public String getAd_type() {
            // A null field reads as "", so after setAd_type(null) this returns "" while the field
            // still holds null; a caller cannot tell an absent value from one set to "".
            return ad_type == null ? "" : ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getQuestion_id() {
            return question_id == null ? "" : question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public String getTask_order_num() {
            return task_order_num == null ? "" : task_order_num;
        }

        public void setTask_order_num(String task_order_num) {
            this.task_order_num = task_order_num;
        }

        public String getTask_level() {
            return task_level == null ? "" : task_level;
        }

        public void setTask_level(String task_level) {
            this.task_level = task_level;
        }
    }

    /**
     * The user's level data; current_level reads 0 and both strings read null when the payload
     * omits them, since these getters do no defaulting.
     */
    public static class LevelInfoBean implements Serializable {
        private int current_level;
        private String current_advance;
        private String level_desc;

        public int getCurrent_level() {
            return current_level;
        }

        public void setCurrent_level(int current_level) {
            this.current_level = current_level;
        }

        public String getCurrent_advance() {
            return current_advance;
        }

        public void setCurrent_advance(String current_advance) {
            this.current_advance = current_advance;
        }

        public String getLevel_desc() {
            return level_desc;
        }

        public void setLevel_desc(String level_desc) {
            this.level_desc = level_desc;
        }
    }
}
