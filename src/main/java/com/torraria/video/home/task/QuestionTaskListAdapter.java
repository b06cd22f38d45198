/*
 * Gives task code its own name for the questionnaire list adapter: the constructor hands the
 * task's questions and the list of chosen answers straight to QuestionListAdapter. The nested
 * listener interface adds nothing beyond the parent's.
 */
package com.torraria.video.home.task;

import android.content.Context;

import com.torraria.video.home.answer.adapter.QuestionListAdapter;
import com.torraria.video.home.answer.entity.QuestionnaireEntity;
import com.torraria.video.home.task.entity.TaskEntity;

import java.util.List;

/** The questionnaire of a task: the {@link QuestionListAdapter} over the task's questions. */
public class QuestionTaskListAdapter extends QuestionListAdapter {

    public interface OnItemChangeListener extends QuestionListAdapter.OnItemChangeListener {
    }

    public QuestionTaskListAdapter(Context context, List<TaskEntity.AnswerListBean> questions,
        List<QuestionnaireEntity> answers) {
        super(context, questions, answers);
    }
}
