/*
 * Shows the tasks in rows built in code, a weighted title beside a button. A click hands the task
 * and its holder to onDo, and the holder, as LiveTaskAdapterPostType, lets the caller mark the
 * task done once the post succeeds.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.xsb_live.mvvm.model.bean.LiveTask

/** A task row that is done by posting: told when its post has gone through. */
interface LiveTaskAdapterPostType {
    fun success()
}

/** The room's tasks, each with its "去完成" button; onDo gets the task and its row. */
class LiveTaskAdapter(private val onDo: (LiveTask, LiveTaskAdapterPostType) -> Unit) :
    RecyclerView.Adapter<LiveTaskAdapter.Holder>() {
    var tasks: List<LiveTask> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }

    inner class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row), LiveTaskAdapterPostType {
        /**
         * Width 0 with weight 1 makes the title take the row's spare width, leaving the button at
         * its own width on the right.
         */
        val title = TextView(row.context).also { row.addView(it, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)) }
        val button = TextView(row.context).also { row.addView(it) }
        private var task: LiveTask? = null

        fun bind(task: LiveTask) {
            this.task = task
            title.text = task.title
            button.text = if (task.done) "已完成" else "去完成"
            button.isEnabled = !task.done
            button.setOnClickListener { onDo(task, this) }
        }

        override fun success() {
            // Sets done on the bean itself, so the list keeps it, then rebinds: the button becomes
            // 已完成 and disabled.
            task?.let { it.done = true; bind(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LinearLayout(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(tasks[position])

    override fun getItemCount() = tasks.size
}
