/*
 * A recyclable row that shows either game info or download progress, with a state button. initData
 * binds the views and resets the row to its idle state. DownTasksManager then calls update with a
 * FileDownloader status, which switches between the info and progress areas. update also sets the
 * button text that DownTasksManager later reads to choose its action.
 */
package com.evmevik.ifengwan.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.ifengwan.R;
import com.evmevik.ifengwan.model.response.FirstPageGamesBean;
import com.evmevik.ifengwan.ui.activity.MainActivity;
import com.evmevik.ifengwan.util.FileUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * A row with a download button. id is its task id (0 for none), position its adapter position.
 */
public class BaseDownViewHolder extends RecyclerView.ViewHolder {

    /**
     * DownTasksManager compares this with task ids, so a recycled row that moved to another task
     * stops taking the old task's callbacks.
     */
    public int id;
    public int position;
    public FirstPageGamesBean data;
    LinearLayout mInfoContent;
    RelativeLayout mDownContent;
    TextView mLeftTips;
    TextView mRightTips;
    ProgressBar mPb;
    TextView mBtnState;

    public BaseDownViewHolder(View itemView) {
        super(itemView);
    }

    public void initData(FirstPageGamesBean data, MainActivity activity, LinearLayout infoContent, RelativeLayout downContent, TextView leftTips, TextView rightTips, ProgressBar pb, TextView btnState) {
        this.data = data;
        mInfoContent = infoContent;
        mDownContent = downContent;
        mLeftTips = leftTips;
        mRightTips = rightTips;
        mPb = pb;
        mBtnState = btnState;
        // Resets a recycled row that may still be showing another task's progress.
        showProgress(false);
        setBtnText(R.string.text_down_task_download);
    }

    public void setBtnText(int resId) {
        mBtnState.setText(itemView.getResources().getString(resId));
    }

    /**
     * Shows the task in its FileDownloadStatus; INVALID_STATUS only sets the id.
     */
    public void update(int id, int status) {
        this.id = id;
        if (status == FileDownloadStatus.completed) {
            showProgress(false);
            setBtnText(R.string.text_down_task_install);
        } else if (status == FileDownloadStatus.paused || status == FileDownloadStatus.error || FileDownloadStatus.isIng(status)) {
            long soFar = FileDownloader.getImpl().getSoFar(id);
            long total = FileDownloader.getImpl().getTotal(id);
            // Guards against an unknown or zero total; for example, 5242880 of 10485760 bytes
            // gives 50.
            int percent = total <= 0 ? 0 : (int) (soFar * 100 / total);
            showProgress(true);
            mPb.setProgress(percent);
            // Bytes become KB for FileUtil: 5242880 bytes is 5120 KB, shown as 5.00M.
            mLeftTips.setText(FileUtil.getFormatSize((int) (soFar / 1024)) + "/" + FileUtil.getFormatSize((int) (total / 1024)));
            mRightTips.setText(percent + "%");
            // Running downloads offer pause; paused or failed ones offer resume, which
            // DownTasksManager treats like download.
            setBtnText(FileDownloadStatus.isIng(status) ? R.string.text_down_task_pause : R.string.text_down_task_resume);
        }
    }

    private void showProgress(boolean show) {
        mDownContent.setVisibility(show ? View.VISIBLE : View.GONE);
        mInfoContent.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
