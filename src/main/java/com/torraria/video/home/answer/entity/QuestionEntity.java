/*
 * Holds one question response as a tree of plain serializable beans. The top level carries an int
 * code, a text message and one DataBean. DataBean holds the current and next subject, chapter
 * names, a day icon, NPC tip settings, drag data, scroll messages and many flags and counters.
 * Every getter returns its field as stored and every setter assigns the given value with no check,
 * copy or derived value, so whatever fills the tree decides what each field means. Fields left
 * unset keep Java defaults: 0 for int, false for boolean, null for strings, nested beans and
 * lists.
 */
package com.torraria.video.home.answer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the runtime computes one from the class shape. Adding, removing
 * or retyping a field changes that id, and reading a stream written before the change then fails
 * with InvalidClassException. Each nested bean reachable from here also implements Serializable,
 * which writeObject needs to serialize the whole tree without a NotSerializableException.
 */
public class QuestionEntity implements Serializable {

    /**
     * Stays 0 until set. Nothing in this class reads or checks it, so its meaning lies with the
     * code that fills and reads the entity.
     */
    private int code;
    /**
     * Null until set, so a caller that chains calls such as getData().getQuestion_id() must check
     * for null first.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Sits on the outer class rather than inside DataBean, yet in this file only
     * DataBean.force_scroll uses it. It has the same head and msg shape as ScrollMsgListBean, but
     * the two are separate types, so one cannot be assigned where the other is expected.
     */
    public static class ForceScrollEntry implements Serializable{
        /**
         * 卡片标题
         */
        private String head;
        /**
         * 卡片内容
         */
        private String msg;


        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Static nested, so an instance needs no enclosing QuestionEntity and can be built or
     * serialized alone. Its fields and accessors are interleaved and several fields are declared
     * after the methods that use them, which Java allows for fields.
     */
    public static class DataBean implements Serializable {
        /**
         * Held as text, not a number, so comparisons against it must be string comparisons.
         */
        private String question_id;

        private String show_novice_desc;

        /**
         * Reads a field declared a few lines below. Field order in a class body does not matter
         * for methods that use it.
         */
        public boolean isNpc_double_card() {
            return npc_double_card;
        }

        public void setNpc_double_card(boolean npc_double_card) {
            this.npc_double_card = npc_double_card;
        }

        /**
         * False unless set, so a response that leaves this field out reads the same as an explicit
         * false.
         */
        private boolean npc_double_card;

        public int getNpc_double_time() {
            return npc_double_time;
        }

        public void setNpc_double_time(int npc_double_time) {
            this.npc_double_time = npc_double_time;
        }

        /**
         * Plain int with no unit or range enforced here. It is 0 when unset.
         */
        private int npc_double_time;

        /**
         * Named with the is prefix on a field that already starts with is_, so bean introspection
         * derives the property name is_doutu from isIs_doutu.
         */
        public boolean isIs_doutu() {
            return is_doutu;
        }

        private boolean is_doutu;

        public void setIs_doutu(boolean is_doutu) {
            this.is_doutu = is_doutu;
        }

        public boolean isDoutu_novice() {
            return doutu_novice;
        }

        public void setDoutu_novice(boolean doutu_novice) {
            this.doutu_novice = doutu_novice;
        }

        public NpcTipsInfo getNpc_tips_info() {
            return npc_tips_info;
        }

        public void setNpc_tips_info(NpcTipsInfo npc_tips_info) {
            this.npc_tips_info = npc_tips_info;
        }

        /**
         * Both fields are declared after their accessors. npc_tips_info stays null unless set, and
         * the flags inside it can only be read once it is non-null.
         */
        private boolean doutu_novice;
        private NpcTipsInfo npc_tips_info;

        private String music_id;

        /**
         * Count kept as int. Nothing here keeps it consistent with other counters such as
         * all_stars.
         */
        private int total_game_count;
        private SubjectInfoBean subject_info;

        /**
         * Kept as an int, while the similar-looking new_play_novice below is a boolean, so code
         * that checks it must compare numbers.
         */
        private int show_novice_extract;

        public int getShow_novice_extract() {
            return show_novice_extract;
        }

        public void setShow_novice_extract(int show_novice_extract) {
            this.show_novice_extract = show_novice_extract;
        }

        private boolean new_play_novice;

        public boolean isNew_play_novice() {
            return new_play_novice;
        }

        public void setNew_play_novice(boolean new_play_novice) {
            this.new_play_novice = new_play_novice;
        }

        public String getShow_novice_desc() {
            return show_novice_desc;
        }

        public void setShow_novice_desc(String show_novice_desc) {
            this.show_novice_desc = show_novice_desc;
        }


        public ForceScrollEntry getForce_scroll() {
            return force_scroll;
        }

        public void setForce_scroll(ForceScrollEntry force_scroll) {
            this.force_scroll = force_scroll;
        }

        /**
         * Null unless set. Readers of the head and msg inside it must check this reference first.
         */
        private ForceScrollEntry force_scroll;


        /**
         * These three counters are independent ints. No method here derives one from another or
         * keeps them in a fixed range.
         */
        private int all_stars;
        private int novice_extract_num;
        private int novice_extract;

        public int getNovice_extract_num() {
            return novice_extract_num;
        }

        public void setNovice_extract_num(int novice_extract_num) {
            this.novice_extract_num = novice_extract_num;
        }

        public int getNovice_extract() {
            return novice_extract;
        }

        public void setNovice_extract(int novice_extract) {
            this.novice_extract = novice_extract;
        }

        /**
         * Returns text, so a caller needing a number must parse it and handle null or non-numeric
         * values itself.
         */
        public String getContinuous_win() {
            return continuous_win;
        }

        public void setContinuous_win(String continuous_win) {
            this.continuous_win = continuous_win;
        }

        private String continuous_win;
        /**
         * Held as int rather than boolean, so it can carry values other than 0 and 1. Nothing here
         * limits it.
         */
        private int can_luck;

        public int getCan_luck() {
            return can_luck;
        }

        public void setCan_luck(int can_luck) {
            this.can_luck = can_luck;
        }

        public int getCan_luck_level() {
            return can_luck_level;
        }

        public void setCan_luck_level(int can_luck_level) {
            this.can_luck_level = can_luck_level;
        }

        public int getGame_level() {
            return game_level;
        }

        public void setGame_level(int game_level) {
            this.game_level = game_level;
        }

        public int getNext_extract() {
            return next_extract;
        }

        public void setNext_extract(int next_extract) {
            this.next_extract = next_extract;
        }

        public int getNext_luck_level() {
            return next_luck_level;
        }

        public void setNext_luck_level(int next_luck_level) {
            this.next_luck_level = next_luck_level;
        }


        /**
         * Levels and counters with no checks. For example, nothing stops next_luck_level from
         * being lower than can_luck_level.
         */
        private int can_luck_level;
        private int game_level;
        private int next_extract;
        private int next_luck_level;
        private boolean if_hard;
        /**
         * Same field list as subject_info's type, minus is_new_play and content_type, and its
         * error_answer elements are a different type.
         */
        private NextSubjectInfoBean next_subject_info;

        private List<ScrollMsgListBean> scroll_msg_list;

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * entity. It may be null when never set.
         */
        public List<ScrollMsgListBean> getScroll_msg_list() {
            return scroll_msg_list;
        }

        /**
         * Stores the caller's list reference as is. Later changes the caller makes to that list
         * show up here too.
         */
        public void setScroll_msg_list(List<ScrollMsgListBean> scroll_msg_list) {
            this.scroll_msg_list = scroll_msg_list;
        }

        /**
         * Reads the same field as getIf_hard further down, so both methods always return the same
         * value.
         */
        public boolean isIf_hard() {
            return if_hard;
        }

        /**
         * Named getChapterInfo rather than after the chapter_info field. Tools that map by bean
         * property see chapterInfo, while tools that map by field name see chapter_info.
         */
        public ChapterInfo getChapterInfo() {
            return chapter_info;
        }

        public void setChapterInfo(ChapterInfo chapter_info) {
            this.chapter_info = chapter_info;
        }

        private ChapterInfo chapter_info;

        public int getAll_stars() {
            return all_stars;
        }

        public void setAll_stars(int all_stars) {
            this.all_stars = all_stars;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public int getTotal_game_count() {
            return total_game_count;
        }

        public void setTotal_game_count(int total_game_count) {
            this.total_game_count = total_game_count;
        }

        /**
         * Second read method for if_hard. It exists beside isIf_hard, and either one may be used.
         */
        public boolean getIf_hard() {
            return if_hard;
        }

        public void setIf_hard(boolean if_hard) {
            this.if_hard = if_hard;
        }

        public SubjectInfoBean getSubject_info() {
            return subject_info;
        }

        public void setSubject_info(SubjectInfoBean subject_info) {
            this.subject_info = subject_info;
        }



        public String getMusic_id() {
            return music_id;
        }

        public void setMusic_id(String music_id) {
            this.music_id = music_id;
        }

        public NextSubjectInfoBean getNext_subject_info() {
            return next_subject_info;
        }

        public void setNext_subject_info(NextSubjectInfoBean next_subject_info) {
            this.next_subject_info = next_subject_info;
        }


        /**
         * 拖拽的数据
         */
        private List<String> drag_info;
        /**
         * Default false. It is independent of drag_info, so the flag can be true while the list is
         * null or empty.
         */
        private boolean drag_novice;

        public boolean isDrag_novice() {
            return drag_novice;
        }

        public void setDrag_novice(boolean drag_novice) {
            this.drag_novice = drag_novice;
        }

        /**
         * Returns the live list, which is null until setDrag_info is called.
         */
        public List<String> getDrag_info() {
            return drag_info;
        }

        public void setDrag_info(List<String> drag_info) {
            this.drag_info = drag_info;
        }


        /**
         * Null unless set. DayIcon carries a bottom text and an int status.
         */
        private DayIcon day_icon;

        public DayIcon getDay_icon() {
            return day_icon;
        }

        public void setDay_icon(DayIcon day_icon) {
            this.day_icon = day_icon;
        }


        /**
         * Tip settings for one question. Every field is independent and takes its default when
         * left out.
         */
        public static class NpcTipsInfo implements Serializable{
            public String getEffect_type() {
                return effect_type;
            }

            public void setEffect_type(String effect_type) {
                this.effect_type = effect_type;
            }

            /**
             * Held as free text. No value is checked or limited here.
             */
            private String effect_type;

            public boolean isIs_unlocked() {
                return is_unlocked;
            }

            public void setIs_unlocked(boolean is_unlocked) {
                this.is_unlocked = is_unlocked;
            }

            private boolean is_unlocked;
            /**
             * Int with no unit or range applied in this class. It reads as 0 when unset.
             */
            private int tips_time;

            public int getTips_time() {
                return tips_time;
            }

            public void setTips_time(int tips_time) {
                this.tips_time = tips_time;
            }

            private String npc_tips;

            public String getNpc_tips() {
                return npc_tips;
            }

            public void setNpc_tips(String npc_tips) {
                this.npc_tips = npc_tips;
            }

            public boolean isIs_skip() {
                return is_skip;
            }

            public void setIs_skip(boolean is_skip) {
                this.is_skip = is_skip;
            }

            /**
             * Declared after its accessors. It defaults to false like the other flags here.
             */
            private boolean is_skip;
        }



        /**
         * Static nested in DataBean and reached only through day_icon.
         */
        public static class DayIcon implements Serializable{

            private String bottom_desc;


            public String getBottom_desc() {
                return bottom_desc;
            }

            public void setBottom_desc(String bottom_desc) {
                this.bottom_desc = bottom_desc;
            }

            /**
             * Held as int with no set of allowed values defined here, so any number can be stored.
             */
            private int icon_status;

            public int getIcon_status() {
                return icon_status;
            }

            public void setIcon_status(int icon_status) {
                this.icon_status = icon_status;
            }


        }
            /**
             * Despite its extra indentation, this is a static member of DataBean, so outside code
             * names it DataBean.ChapterInfo.
             */
            public static class ChapterInfo implements Serializable{


                /**
                 * Both chapter fields are plain strings. Nothing checks that cur_chapter and
                 * next_chapter differ or are set.
                 */
                private String cur_chapter;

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

                private String next_chapter;
            }
        /**
         * Differs from NextSubjectInfoBean only by is_new_play, content_type and an error_answer
         * list of ErrorAnswerBeanX. Code that copies from one type to the other must handle those
         * fields by hand.
         */
        public static class SubjectInfoBean implements Serializable {

            private boolean is_new_play;

            public boolean isIs_new_play() {
                return is_new_play;
            }

            public void setIs_new_play(boolean is_new_play) {
                this.is_new_play = is_new_play;
            }

            /**
             * The time fields are kept as raw strings. Any parsing into dates happens outside this
             * class.
             */
            private String _id;
            private String question;
            private int score;
            private String play_url;
            private String subject_name;
            private String artist;
            private String cover_url;
            private String create_time;
            private int fixed_order;
            private String last_update_time;
            private int status;
            private String last_unline_time;

            /**
             * Null unless set. Its elements carry wrong_mask, unlike the elements of
             * NextSubjectInfoBean.error_answer.
             */
            private List<ErrorAnswerBeanX> error_answer;

            private String content_type;

            public String getContent_type() {
                return content_type;
            }

            public void setContent_type(String content_type) {
                this.content_type = content_type;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getArtist() {
                return artist;
            }

            public void setArtist(String artist) {
                this.artist = artist;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getFixed_order() {
                return fixed_order;
            }

            public void setFixed_order(int fixed_order) {
                this.fixed_order = fixed_order;
            }

            public String getLast_unline_time() {
                return last_unline_time;
            }

            public void setLast_unline_time(String last_unline_time) {
                this.last_unline_time = last_unline_time;
            }

            public String getLast_update_time() {
                return last_update_time;
            }

            public void setLast_update_time(String last_update_time) {
                this.last_update_time = last_update_time;
            }

            public String getPlay_url() {
                return play_url;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }


            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }


            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }

            /**
             * Returns the stored list, not a copy, so changes through it alter the subject.
             */
            public List<ErrorAnswerBeanX> getError_answer() {
                return error_answer;
            }

            public void setError_answer(List<ErrorAnswerBeanX> error_answer) {
                this.error_answer = error_answer;
            }

            /**
             * Nested in SubjectInfoBean. It adds wrong_mask to the answer_id and answer_name pair
             * also found in ErrorAnswerBean.
             */
            public static class ErrorAnswerBeanX implements Serializable {
                private String answer_id;
                private String answer_name;

                public int getWrong_mask() {
                    return wrong_mask;
                }

                public void setWrong_mask(int wrong_mask) {
                    this.wrong_mask = wrong_mask;
                }

                /**
                 * Plain int. Nothing in this class reads or tests its bits.
                 */
                private int wrong_mask;

                public String getAnswer_id() {
                    return answer_id;
                }

                public void setAnswer_id(String answer_id) {
                    this.answer_id = answer_id;
                }

                public String getAnswer_name() {
                    return answer_name;
                }

                public void setAnswer_name(String answer_name) {
                    this.answer_name = answer_name;
                }
            }
        }

        /**
         * One entry of DataBean.scroll_msg_list. The list may hold any number of these, including
         * none.
         */
        public static class ScrollMsgListBean implements Serializable{
            /**
             * 标题
             */
            private String head;
            /**
             * 内容
             */
            private String msg;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }

        /**
         * Mirrors the subject fields for the question after the current one, and is reached
         * through DataBean.next_subject_info.
         */
        public static class NextSubjectInfoBean implements Serializable{

            private String _id;
            private String question;
            private int score;
            private String play_url;

            private String subject_name;
            private String artist;
            private String cover_url;
            private String create_time;
            private int fixed_order;
            private String last_update_time;
            private int status;
            private String last_unline_time;
            /**
             * Null unless set. Its elements are the shorter ErrorAnswerBean without wrong_mask.
             */
            private List<ErrorAnswerBean> error_answer;


            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getArtist() {
                return artist;
            }

            public void setArtist(String artist) {
                this.artist = artist;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getFixed_order() {
                return fixed_order;
            }

            public void setFixed_order(int fixed_order) {
                this.fixed_order = fixed_order;
            }

            public String getLast_unline_time() {
                return last_unline_time;
            }

            public void setLast_unline_time(String last_unline_time) {
                this.last_unline_time = last_unline_time;
            }

            public String getLast_update_time() {
                return last_update_time;
            }

            public void setLast_update_time(String last_update_time) {
                this.last_update_time = last_update_time;
            }

            public String getPlay_url() {
                return play_url;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }


            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }


            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }

            /**
             * Hands back the live list reference, so edits by the caller reach this bean.
             */
            public List<ErrorAnswerBean> getError_answer() {
                return error_answer;
            }

            public void setError_answer(List<ErrorAnswerBean> error_answer) {
                this.error_answer = error_answer;
            }

            /**
             * Nested in NextSubjectInfoBean and kept separate from ErrorAnswerBeanX. An instance
             * of one cannot be put into a list typed for the other.
             */
            public static class ErrorAnswerBean implements Serializable {
                private String answer_id;
                private String answer_name;

                public String getAnswer_id() {
                    return answer_id;
                }

                public void setAnswer_id(String answer_id) {
                    this.answer_id = answer_id;
                }

                public String getAnswer_name() {
                    return answer_name;
                }

                public void setAnswer_name(String answer_name) {
                    this.answer_name = answer_name;
                }
            }
        }
    }
}
