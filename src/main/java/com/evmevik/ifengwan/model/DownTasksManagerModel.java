/*
 * Describes one download task for DownTasksManager. Its url and path make its id; the other fields
 * are display and bookkeeping data, set through chained setters.
 */
package com.evmevik.ifengwan.model;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

/**
 * 下载任务. Each setter returns the model for chaining.
 */
public class DownTasksManagerModel {

    private String imgUrl;
    private String type;
    private String url;
    private int kpgameid;
    private String appName;
    private String appPackage;
    private String fileName;
    /**
     * The local file the download is written to and that installApp later opens; it also feeds the
     * id.
     */
    private String path;
    private String remark;

    /**
     * FileDownloader's id for url and path.
     */
    public int getId() {
        // Computed on each call rather than stored, so the id changes whenever url or path is set
        // again, while DownTasksManager keeps a model under the id it had when added.
        return FileDownloadUtils.generateId(url, path);
    }

    public DownTasksManagerModel setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public DownTasksManagerModel setType(String type) {
        this.type = type;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public DownTasksManagerModel setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownTasksManagerModel setKpgameid(int kpgameid) {
        this.kpgameid = kpgameid;
        return this;
    }

    public DownTasksManagerModel setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public DownTasksManagerModel setAppPackage(String appPackage) {
        this.appPackage = appPackage;
        return this;
    }

    public DownTasksManagerModel setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getPath() {
        return path;
    }

    public DownTasksManagerModel setPath(String path) {
        this.path = path;
        return this;
    }

    public DownTasksManagerModel setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
