package com.torraria.video.home.answer.entity;

import java.util.List;

/**
 * A question of a questionnaire, read and written by fastjson. In a question, answer_list holds
 * its options; in an answer (what behaviors/answer_summit is sent), the options chosen.
 */
public class QuestionnaireEntity {
    private String id;
    private int is_many; // 1 = several options may be chosen, else one
    private String question;
    private List<AnswerBean> answer_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_many() {
        return is_many;
    }

    public void setIs_many(int is_many) {
        this.is_many = is_many;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<AnswerBean> getAnswer_list() {
        return answer_list;
    }

    public void setAnswer_list(List<AnswerBean> answer_list) {
        this.answer_list = answer_list;
    }

    /** An option of a question. */
    public static class AnswerBean {
        private String id;
        private String answer; // the option's text

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
