package com.torraria.video.home.answer.entity;

/**
 * One answer offered for the current question: the wrong answers and the right one.
 */
public class AnswerModule {

    private String answer_id;
    /**
     * The answer's text, or its image address for a drag question.
     */
    private String answer_name;
    /**
     * 1 when the wrong answer is masked out (shown greyed and not selectable).
     */
    private int wrong_mask;
    /**
     * 1 for a wrong answer, and for the right one on a hard question; 0 otherwise.
     */
    private int wrong_status;
    /**
     * 1 when the question is a meme (doutu) question.
     */
    private int is_question;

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

    public int getWrong_mask() {
        return wrong_mask;
    }

    public void setWrong_mask(int wrong_mask) {
        this.wrong_mask = wrong_mask;
    }

    public void setWrong_status(int wrong_status) {
        this.wrong_status = wrong_status;
    }

    public void setIs_question(int is_question) {
        this.is_question = is_question;
    }
}
