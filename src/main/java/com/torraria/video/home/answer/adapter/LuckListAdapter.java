/*
 * Shows one row per lucky day from a list that the adapter keeps as given. Each bind sets the day
 * label, the reward text and a background colour chosen by the day's status.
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
import com.torraria.video.home.answer.entity.LuckListEntry;

import java.util.List;

/** The lucky-day list: each day's label and reward, the days whose reward was taken marked. */
public class LuckListAdapter extends RecyclerView.Adapter<LuckListAdapter.ViewHolder> {

    /**
     * Held without copying, so changes to the caller's list appear only after the caller notifies.
     */
    private final List<LuckListEntry.DayListBean> days;

    public LuckListAdapter(Context context, List<LuckListEntry.DayListBean> days) {
        this.days = days;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context but not attached, since RecyclerView attaches rows
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luck_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LuckListEntry.DayListBean day = days.get(position);
        holder.day.setText(day.getDay());
        holder.desc.setText(day.getReward_desc());
        // Status 1 marks a done day, and every other value shows as still to do. Setting the
        // colour on each bind resets recycled rows.
        holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(
            day.getStatus() == 1 ? R.color.luck_day_done : R.color.luck_day_todo));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView day;
        final TextView desc;

        ViewHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.tv_day);
            desc = itemView.findViewById(R.id.tv_day_desc);
        }
    }
}
