/*
 * Binds the answers list to rows of home_item_answer. setData swaps the list and redraws every
 * row. onBindViewHolder sets each row's name and its masked or normal look. A click forwards the
 * row's current position to the ItemClickListener unless the row is masked.
 */
package com.torraria.video.home.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draw.guess.R;
import com.torraria.video.home.answer.entity.AnswerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers of the current question, one item each showing the answer's name. A masked
 * answer (wrong_mask 1) is shown greyed and cannot be chosen.
 */
public class AnswerListAdapter extends RecyclerView.Adapter<AnswerListAdapter.AnswerHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private List<AnswerModule> answers = new ArrayList<>();
    /**
     * The question's subject name, that is the right answer's name.
     */
    private String subjectName;
    private ItemClickListener itemClickListener;

    public AnswerListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AnswerModule> answers) {
        // Null becomes an empty list, so getItemCount and binding still work. A given list is kept
        // as is, not copied, so later changes to it show only after a notify.
        this.answers = answers == null ? new ArrayList<AnswerModule>() : answers;
        notifyDataSetChanged();
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public AnswerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_answer, parent, false);
        // There is one click listener per holder. The position is read at click time, so a
        // recycled holder reports the row it now shows.
        final AnswerHolder holder = new AnswerHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives NO_POSITION for a row being removed or not yet placed
                // after a data change.
                int position = holder.getAdapterPosition();
                // a masked answer is disabled; performClick() would still get here
                if (v.isEnabled() && position != RecyclerView.NO_POSITION && itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerHolder holder, int position) {
        AnswerModule answer = answers.get(position);
        // Only a wrong_mask of exactly 1 masks a row; any other value gives a normal row.
        boolean masked = answer.getWrong_mask() == 1;
        holder.nameText.setText(answer.getAnswer_name());
        // The row's root view is this TextView, so disabling it is what the click check reads.
        holder.nameText.setEnabled(!masked);
        // Background and colour are set in both branches, so a recycled row never keeps a masked
        // look.
        holder.nameText.setBackgroundResource(masked ? R.drawable.img_wrong_answer_bg : R.drawable.img_answer_bg);
        holder.nameText.setTextColor(context.getResources().getColor(masked ? R.color.home_answer_masked_text : R.color.home_text));
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    static class AnswerHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        AnswerHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a TextView, or this cast throws.
            nameText = (TextView) itemView;
        }
    }
}
