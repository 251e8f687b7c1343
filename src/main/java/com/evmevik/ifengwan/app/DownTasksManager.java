/*
 * Drives downloads through FileDownloader and keeps each task's row showing its state. Two sparse
 * arrays are keyed by the FileDownloader id of url and path: mModels holds models added by
 * callers, mHolders the last row recorded for each task. initState or a download click records the
 * row. The shared listener then sends progress, pause, completion and error back through
 * updateHolder. The button text that this sets on the row decides what replayOnClickListener does
 * on the next click.
 */
package com.evmevik.ifengwan.app;

import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.evmevik.ifengwan.R;
import com.evmevik.ifengwan.model.DownTasksManagerModel;
import com.evmevik.ifengwan.ui.activity.MainActivity;
import com.evmevik.ifengwan.ui.adapter.base.BaseDownViewHolder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

/**
 * 下载任务管理, on FileDownloader. Tasks and the rows that show them are kept by task id.
 */
public class DownTasksManager {

    private static DownTasksManager mInstance;
    /**
     * Filled only by addTask; a later model with the same id replaces the earlier one.
     */
    private SparseArray<DownTasksManagerModel> mModels = new SparseArray<>();
    /**
     * Rows are recycled, so an entry may point to a holder that now shows another task;
     * updateHolder checks for that.
     */
    private SparseArray<BaseDownViewHolder> mHolders = new SparseArray<>();

    // Shows each callback's state on the row that last showed the task, if it still does.
    private FileDownloadListener mListener = new FileDownloadSampleListener() {
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            updateHolder(task);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            updateHolder(task);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            updateHolder(task);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            updateHolder(task);
        }
    };

    public static DownTasksManager getImpl() {
        if (mInstance == null) {
            mInstance = new DownTasksManager();
        }
        return mInstance;
    }

    /**
     * Skips the update when no row was recorded for the task, or when that holder's id has since
     * changed, so a recycled row is not overwritten with another task's progress.
     */
    private void updateHolder(BaseDownloadTask task) {
        BaseDownViewHolder holder = mHolders.get(task.getId());
        if (holder != null && holder.id == task.getId()) {
            holder.update(task.getId(), task.getStatus());
        }
    }

    public DownTasksManagerModel getById(int id) {
        return mModels.get(id);
    }

    public DownTasksManagerModel addTask(DownTasksManagerModel model) {
        mModels.put(model.getId(), model);
        return model;
    }

    /**
     * Shows a task that FileDownloader already knows on the holder; false when there is none.
     */
    public boolean initState(String url, String path, BaseDownViewHolder holder) {
        // Derived from url and path the same way as DownTasksManagerModel.getId, so the two agree
        // for the same pair.
        int id = FileDownloadUtils.generateId(url, path);
        byte status = FileDownloader.getImpl().getStatus(id, path);
        // INVALID_STATUS means FileDownloader has no record of this task, so the holder is neither
        // updated nor recorded.
        if (status == FileDownloadStatus.INVALID_STATUS) {
            return false;
        }
        mHolders.put(id, holder);
        holder.update(id, status);
        return true;
    }

    // True when the button says download or resume.
    public boolean isDownload(CharSequence action, Resources res) {
        // Compares against localized strings, so it only matches text that BaseDownViewHolder set
        // from these same resources.
        return action.equals(res.getString(R.string.text_down_task_download)) || action.equals(res.getString(R.string.text_down_task_resume));
    }

    // Does what the button says: download or resume, pause, install or open.
    public void replayOnClickListener(View v, CharSequence action, BaseDownViewHolder holder, MainActivity activity, DownTasksManagerModel model, String packageName) {
        Resources res = v.getResources();
        if (isDownload(action, res)) {
            // Recorded before start so that the first callbacks already find the row.
            mHolders.put(model.getId(), holder);
            // setCallbackProgressTimes(100) caps the progress callbacks at about 100 per download,
            // and each one redraws the row.
            FileDownloader.getImpl().create(model.getUrl()).setPath(model.getPath()).setCallbackProgressTimes(100).setListener(mListener).start();
        } else if (action.equals(res.getString(R.string.text_down_task_pause))) {
            FileDownloader.getImpl().pause(model.getId());
        } else if (action.equals(res.getString(R.string.text_down_task_install))) {
            AppUtils.installApp(model.getPath());
        } else if (action.equals(res.getString(R.string.text_down_task_open))) {
            AppUtils.launchApp(packageName);
        }
    }
}
