package com.evmevik.ifengwan.model.response;

import com.evmevik.ifengwan.model.DownTasksManagerModel;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.List;

public class FirstPageGamesBean {

    /**
     * Passed through getGameId into the download model's kpgameid.
     */
    private int GameId;
    private String GameIcon;
    private String GameShowTitle;
    private String GameName;
    /**
     * Reused as the download model's type, so the category label is what a download task carries
     * as its type.
     */
    private String GameCategoryName;
    private int GameSize;
    private String PackageName;
    /**
     * Becomes the download task's URL as-is; it is not checked here, so a null value reaches the
     * model unchanged.
     */
    private String DownUrl;
    private String PublicizeImgs;
    /**
     * Copied into the download model's remark.
     */
    private String BriefIntroduction;
    private String GameBackgroundImg;  //游戏背景图url
    private int GameDownNum;
    private int GameType;
    /**
     * Both tag lists are returned and stored by reference, so changes made through a getter's
     * result change this bean; they stay null until set.
     */
    private List<ActivityTagsBean> ActivityTags;
    private List<GameFeaturesTagBean> GameFeaturesTag;

    public int getGameType() {
        return GameType;
    }

    public void setGameType(int gameType) {
        GameType = gameType;
    }

    public String getGameBackgroundImg() {
        return GameBackgroundImg;
    }

    public void setGameBackgroundImg(String gameBackgroundImg) {
        GameBackgroundImg = gameBackgroundImg;
    }

    public String getGameShowTitle() {
        return GameShowTitle;
    }

    public void setGameShowTitle(String gameShowTitle) {
        GameShowTitle = gameShowTitle;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int GameId) {
        this.GameId = GameId;
    }

    public String getGameIcon() {
        return GameIcon;
    }

    public void setGameIcon(String GameIcon) {
        this.GameIcon = GameIcon;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String GameName) {
        this.GameName = GameName;
    }

    public String getGameCategoryName() {
        return GameCategoryName;
    }

    public void setGameCategoryName(String GameCategoryName) {
        this.GameCategoryName = GameCategoryName;
    }

    public int getGameSize() {
        return GameSize;
    }

    public void setGameSize(int GameSize) {
        this.GameSize = GameSize;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String PackageName) {
        this.PackageName = PackageName;
    }

    public String getDownUrl() {
        return DownUrl;
    }

    public void setDownUrl(String DownUrl) {
        this.DownUrl = DownUrl;
    }

    public String getPublicizeImgs() {
        return PublicizeImgs;
    }

    public void setPublicizeImgs(String PublicizeImgs) {
        this.PublicizeImgs = PublicizeImgs;
    }

    public String getBriefIntroduction() {
        return BriefIntroduction;
    }

    public void setBriefIntroduction(String BriefIntroduction) {
        this.BriefIntroduction = BriefIntroduction;
    }

    public int getGameDownNum() {
        return GameDownNum;
    }

    public void setGameDownNum(int GameDownNum) {
        this.GameDownNum = GameDownNum;
    }

    public List<ActivityTagsBean> getActivityTags() {
        return ActivityTags;
    }

    public void setActivityTags(List<ActivityTagsBean> ActivityTags) {
        this.ActivityTags = ActivityTags;
    }

    public List<GameFeaturesTagBean> getGameFeaturesTag() {
        return GameFeaturesTag;
    }

    public void setGameFeaturesTag(List<GameFeaturesTagBean> GameFeaturesTag) {
        this.GameFeaturesTag = GameFeaturesTag;
    }

    /**
     * One activity tag as an icon URL and a display name.
     */
    public static class ActivityTagsBean {

        private String TagIcon;
        private String TagName;

        public String getTagIcon() {
            return TagIcon;
        }

        public void setTagIcon(String TagIcon) {
            this.TagIcon = TagIcon;
        }

        public String getTagName() {
            return TagName;
        }

        public void setTagName(String TagName) {
            this.TagName = TagName;
        }
    }

    /**
     * One feature tag's text with its font and background colour strings, kept in whatever format
     * they were set with.
     */
    public static class GameFeaturesTagBean {

        private String Tag;
        private String FontColor;
        private String BackgroundColor;

        public String getTag() {
            return Tag;
        }

        public void setTag(String Tag) {
            this.Tag = Tag;
        }

        public String getFontColor() {
            return FontColor;
        }

        public void setFontColor(String FontColor) {
            this.FontColor = FontColor;
        }

        public String getBackgroundColor() {
            return BackgroundColor;
        }

        public void setBackgroundColor(String BackgroundColor) {
            this.BackgroundColor = BackgroundColor;
        }
    }


    /**
     * Chains setters on a new model, which only compiles because each setter returns the model.
     * Icon maps to imgUrl, category to type, DownUrl to url, GameId to kpgameid, GameName to
     * appName, PackageName to appPackage, and BriefIntroduction to remark. The file name and path
     * are computed at call time, so renaming the game before this call changes where the file is
     * saved.
     */
    public DownTasksManagerModel toDownTasksManagerModel() {
        return new DownTasksManagerModel().setImgUrl(this.GameIcon).setType(this.GameCategoryName).setUrl(this.DownUrl).setKpgameid(getGameId()).setAppName(this.GameName).setAppPackage(this.PackageName).setFileName(getFileName()).setPath(getAppFilePath()).setRemark(BriefIntroduction);
    }

    /**
     * Appends ".apk" to the raw game name, so "Foo" gives "Foo.apk" and a null name gives
     * "null.apk" by string concatenation. Two games with equal names get the same file name.
     */
    public String getFileName(){
        return this.GameName + ".apk";
    }

    /**
     * Joins FileDownloader's default save root, a slash and the file name. For root R and name
     * "Foo" this gives "R/Foo.apk".
     */
    public String getAppFilePath(){
        return FileDownloadUtils.getDefaultSaveRootPath() + "/" + getFileName();
    }
}
