package com.torraria.video.home.task.entity;

import com.torraria.video.home.answer.entity.QuestionnaireEntity;

/** A task. */
public class TaskEntity {

    /** A question of the task's questionnaire: a questionnaire question like any other. */
    public static class AnswerListBean extends QuestionnaireEntity {
    }
}
