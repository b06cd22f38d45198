/*
 * Keeps two lists in step by position. questions supplies each question's text and options, and
 * answers holds the options chosen so far for the same index. Each bind rebuilds the row's buttons
 * from both lists. A tap goes through choose, which writes a new answer_list into answers, rebinds
 * the row and tells the OnItemChangeListener. isComplete reads answers to say whether every entry
 * has a choice.
 */
package com.torraria.video.home.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draw.guess.R;
import com.torraria.video.home.answer.entity.QuestionnaireEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A questionnaire: each question with its options, one choice (radio buttons) or several (check
 * boxes) by is_many. The choices go into the answer list, one entry per question in the same
 * order, whose answer_list holds the options chosen.
 */
public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.ViewHolder> {

    public interface OnItemChangeListener {
        void onItemChange(int position);
    }

    private final List<? extends QuestionnaireEntity> questions;
    /**
     * This list needs an entry at every question position, since binding and choose index it by
     * that position. Its entries are changed in place through setAnswer_list.
     */
    private final List<QuestionnaireEntity> answers;
    private OnItemChangeListener onItemChangeListener;

    public QuestionListAdapter(Context context, List<? extends QuestionnaireEntity> questions,
        List<QuestionnaireEntity> answers) {
        this.questions = questions;
        this.answers = answers;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        onItemChangeListener = listener;
    }

    /** True when every question has at least one option chosen. */
    public boolean isComplete() {
        // Walks answers, not questions, so an empty answers list counts as complete.
        for (QuestionnaireEntity answer : answers) {
            if (answer.getAnswer_list() == null || answer.getAnswer_list().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public List<QuestionnaireEntity> getAnswers() {
        return answers;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        QuestionnaireEntity question = questions.get(position);
        List<QuestionnaireEntity.AnswerBean> chosen = chosenOptions(position);
        holder.question.setText(question.getQuestion());
        // A recycled row still holds the buttons of the question it showed before.
        holder.options.removeAllViews();
        Context context = holder.itemView.getContext();
        for (final QuestionnaireEntity.AnswerBean option : options(question)) {
            // The radio buttons sit in no RadioGroup. Single choice holds because choose replaces
            // the list and the row is rebound.
            CompoundButton button = question.getIs_many() == 1 ? new CheckBox(context) : new RadioButton(context);
            button.setText(option.getAnswer());
            // contains goes by AnswerBean's equals. Options chosen by tapping are the question's
            // own option objects, so they match here.
            button.setChecked(chosen.contains(option));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so a recycled row updates the question it
                    // now shows.
                    choose(holder.getAdapterPosition(), option);
                }
            });
            holder.options.addView(button);
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    private void choose(int position, QuestionnaireEntity.AnswerBean option) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        QuestionnaireEntity question = questions.get(position);
        List<QuestionnaireEntity.AnswerBean> chosen = new ArrayList<>();
        if (question.getIs_many() == 1) {
            // the option tapped flips, the others stay; kept in the options' order
            List<QuestionnaireEntity.AnswerBean> before = chosenOptions(position);
            for (QuestionnaireEntity.AnswerBean each : options(question)) {
                // Keeps an option when its chosen state differs from whether it was tapped. With
                // options A, B, C and A, C chosen, tapping B keeps A, adds B and keeps C. Tapping
                // A then drops A, leaving B, C.
                if (before.contains(each) != (each == option)) {
                    chosen.add(each);
                }
            }
        } else {
            // With a single choice, the list becomes just the tapped option, so tapping a chosen
            // one leaves it chosen.
            chosen.add(option);
        }
        // A fresh list is set rather than the old one edited, so the list held before is not
        // changed.
        answers.get(position).setAnswer_list(chosen);
        // Rebinding redraws every button of the row, which clears the radio buttons that are not
        // chosen.
        notifyItemChanged(position);
        if (onItemChangeListener != null) {
            // Called after the answer is stored, so the listener can read the new state, for
            // example through isComplete.
            onItemChangeListener.onItemChange(position);
        }
    }

    private List<QuestionnaireEntity.AnswerBean> chosenOptions(int position) {
        List<QuestionnaireEntity.AnswerBean> chosen = answers.get(position).getAnswer_list();
        // Null reads as no choice. The empty list returned is immutable, and its callers only read
        // it.
        return chosen == null ? Collections.<QuestionnaireEntity.AnswerBean>emptyList() : chosen;
    }

    private static List<QuestionnaireEntity.AnswerBean> options(QuestionnaireEntity question) {
        List<QuestionnaireEntity.AnswerBean> options = question.getAnswer_list();
        return options == null ? Collections.<QuestionnaireEntity.AnswerBean>emptyList() : options;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView question;
        final LinearLayout options;

        ViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.tv_question);
            options = itemView.findViewById(R.id.layout_options);
        }
    }
}
