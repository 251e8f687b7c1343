/*
 * A multi-type list adapter for home-page game rows. Each row's download-state button is wired to
 * DownTasksManager, and tapping a row opens GameDetailActivity. onBindItemHolder picks a bind
 * method by item type, and the two game bind methods read the FirstPageGamesBean at the same
 * position from mGameBeans. Two position-keyed maps are shared between binding and clicks: tasks
 * records which rows have a download task id, and holders records every bound game row. The shared
 * button listener uses both to find or create a task before handing control to DownTasksManager.
 */
package com.evmevik.ifengwan.ui.adapter.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.evmevik.ifengwan.R;
import com.evmevik.ifengwan.app.AppSettingsInfo;
import com.evmevik.ifengwan.app.DownTasksManager;
import com.evmevik.ifengwan.app.ImageControl;
import com.evmevik.ifengwan.app.UserInfo;
import com.evmevik.ifengwan.app.WifyControl;
import com.evmevik.ifengwan.model.DownTasksManagerModel;
import com.evmevik.ifengwan.model.response.FirstPageGamesBean;
import com.evmevik.ifengwan.ui.activity.GameDetailActivity;
import com.evmevik.ifengwan.ui.activity.LoginActivity;
import com.evmevik.ifengwan.ui.activity.MainActivity;
import com.evmevik.ifengwan.ui.adapter.base.MultiData.MultipleItem;
import com.evmevik.ifengwan.ui.view.SweetAlertDialog;
import com.evmevik.ifengwan.util.FileUtil;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页推荐游戏和专题列表Adapter
 */
public class ShopAdapterBase extends BaseMultiAdapter<MultipleItem> implements OnItemClickListener, OnItemLongClickListener {
    /**
     * mContext is cast to MainActivity when binding and clicking, and to Activity in onItemClick,
     * so the adapter must be built with a MainActivity.
     */
    Context mContext;
    /**
     * Indexed with the same position as getDataList(), so for every type 2 or 3 row the bean at
     * that index must exist and describe that row.
     */
    List<FirstPageGamesBean> mGameBeans;
    /**
     * Maps adapter position to download task id. It is filled when DownTasksManager.initState
     * accepts a row during binding, or when a click adds a new task.
     */
    HashMap<Integer, Integer> tasks = new HashMap<>();
    /**
     * Maps each bound game row's position to its holder. Rebinding a position replaces its entry,
     * but the same holder object stays under any older position it was bound to.
     */
    HashMap<Integer, BaseDownViewHolder> holders = new HashMap<>();

    /**
     * The type ids 1, 2 and 3 registered here are the values onBindItemHolder switches on, and
     * each maps a MultipleItem type to its row layout.
     */
    public ShopAdapterBase(Context context) {
        super(context);
        mContext = context;
        addItemType(1, R.layout.view_layout_special);
        addItemType(2, R.layout.item_recommend_game);
        addItemType(3, R.layout.item_recommend_game_separate);
    }

    /**
     * Scans tasks for the position and returns its task id, or 0 when no entry exists. The Integer
     * key is unboxed before ==, so keys compare by value: with tasks {3=17}, position 3 gives 17
     * and position 4 gives 0.
     */
    private int getByPosition(int position) {
        int id = 0;
        for (Map.Entry<Integer, Integer> task : tasks.entrySet()) {
            if (task.getKey() == position) {
                id = task.getValue();
                break;
            }
        }
        return id;
    }

    /**
     * Returns only the holders whose position also has a task id. Each holder is added at most
     * once because tasks keys are unique, and the order follows HashMap iteration rather than
     * position.
     */
    public List<BaseDownViewHolder> getHolders() {
        List<BaseDownViewHolder> downHolders = new ArrayList<>();
        for (Map.Entry<Integer, BaseDownViewHolder> holder : holders.entrySet()) {
            for (Map.Entry<Integer, Integer> task : tasks.entrySet()) {
                if (holder.getKey().intValue() == task.getKey().intValue()) {
                    downHolders.add(holder.getValue());
                }
            }
        }
        return downHolders;
    }

    /**
     * Dispatches on the row's item type; a type other than 1, 2 or 3 binds nothing.
     */
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        switch (getDataList().get(position).getItemType()) {
            case 1:
                bindSpecialItem(holder, getDataList().get(position), position);
                break;
            case 2:
                bindRecommendGameItem(holder, getDataList().get(position), position);
                break;
            case 3:
                bindRecommendGameSeparateItem(holder, getDataList().get(position), position);
                break;
        }
    }

    /**
     * Does not notify the adapter, so the list must be set and aligned with the data list before
     * game rows are bound.
     */
    public void setGameBeans(List<FirstPageGamesBean> gameBeans) {
        mGameBeans = gameBeans;
    }

    public List<FirstPageGamesBean> getGameBeans() {
        return mGameBeans;
    }

    /**
     * Binds one recommended game row: icon, name, category, size, up to three feature tags, up to
     * two activity tags, an optional promo image and the shared download widgets.
     */
    private void bindRecommendGameItem(SuperViewHolder holder, MultipleItem data, int position) {
        ImageView recommendGameImg;//推荐游戏图标
        TextView recommendGameName;//游戏名称
        TextView recommendGameCategory;//游戏分类
        TextView recommendGameSize;//游戏大小
        List<TextView> recommendGameTags;//标签
        LinearLayout layout_recommend_game_tag;//标签布局
        LinearLayout layout_recommend_game;
        List<LinearLayout> recommendActivityGameLayout;
        List<TextView> recommendActivityGameTags;//游戏活动集
        List<ImageView> recommendActivityGameImages;//游戏活动对应图标集
        ImageView recommendGamePropImg;

        recommendGameImg = (ImageView)holder.getView(R.id.recommend_game_img);
        recommendGameName = (TextView)holder.getView(R.id.recommend_game_name);
        recommendGameCategory = (TextView)holder.getView(R.id.recommend_game_category);
        recommendGameSize = (TextView)holder.getView(R.id.recommend_game_size);
        recommendGameTags = new ArrayList<>();
        layout_recommend_game_tag = (LinearLayout)holder.getView(R.id.layout_recommend_game_tag);
        recommendGameTags.add((TextView)holder.getView(R.id.recommend_game_tag1));
        recommendGameTags.add((TextView)holder.getView(R.id.recommend_game_tag2));
        recommendGameTags.add((TextView)holder.getView(R.id.recommend_game_tag3));
        recommendActivityGameLayout = new ArrayList<>();
        recommendActivityGameTags = new ArrayList<>();
        recommendActivityGameImages = new ArrayList<>();
        layout_recommend_game = (LinearLayout)holder.getView(R.id.layout_recommend_game);
        recommendActivityGameLayout.add((LinearLayout)holder.getView(R.id.layout_recommend_game_activity1));
        recommendActivityGameLayout.add((LinearLayout)holder.getView(R.id.layout_recommend_game_activity2));
        recommendActivityGameImages.add((ImageView)holder.getView(R.id.recommend_game_activity_img1));
        recommendActivityGameImages.add((ImageView)holder.getView(R.id.recommend_game_activity_img2));
        recommendActivityGameTags.add((TextView)holder.getView(R.id.recommend_game_activity_tag1));
        recommendActivityGameTags.add((TextView)holder.getView(R.id.recommend_game_activity_tag2));
        recommendGamePropImg = (ImageView)holder.getView(R.id.recommend_game_prop_img);

        // The bean comes from mGameBeans at the adapter position, not from data.
        final FirstPageGamesBean gamesBean = mGameBeans.get(position);
        ImageControl.getInstance().loadNetIcon(recommendGameImg,gamesBean.getGameIcon());
        recommendGameName.setText(gamesBean.getGameName());
        recommendGameCategory.setText(gamesBean.getGameCategoryName());
        recommendGameSize.setText(FileUtil.getFormatSize(gamesBean.getGameSize()));
        // getGameFeaturesTag() is dereferenced without a null check here and in the loop, so it
        // must be non-null.
        layout_recommend_game_tag.setVisibility(gamesBean.getGameFeaturesTag().isEmpty() ? View.GONE : View.VISIBLE);

        // Holders are reused, so every one of the three tag slots is set on each bind. A slot past
        // the end of the tag list, or one with an empty tag, is hidden.
        for (int i = 0 ; i <recommendGameTags.size();i++){
            if(i>=gamesBean.getGameFeaturesTag().size()){
                recommendGameTags.get(i).setVisibility(View.GONE);
                continue;
            }
            if(StringUtils.isEmpty(gamesBean.getGameFeaturesTag().get(i).getTag())){
                recommendGameTags.get(i).setVisibility(View.GONE);
                continue;
            }

            // mutate() gives this view its own drawable before recoloring. If a color string fails
            // to parse, the exception is printed; the tag text is already set and the slot keeps
            // its previous visibility.
            try{
                recommendGameTags.get(i).setText(gamesBean.getGameFeaturesTag().get(i).getTag());
                GradientDrawable myGrad = (GradientDrawable)recommendGameTags.get(i).getBackground().mutate();
                myGrad.setColor(Color.parseColor(gamesBean.getGameFeaturesTag().get(i).getBackgroundColor()));
                recommendGameTags.get(i).setBackground(myGrad);
                recommendGameTags.get(i).setTextColor(Color.parseColor(gamesBean.getGameFeaturesTag().get(i).getFontColor()));
                recommendGameTags.get(i).setVisibility(View.VISIBLE);
            }catch (Exception e){e.printStackTrace();}
        }

        // The activity area starts hidden and is shown only when some activity slot has a name or
        // promo images exist. For example, with tags ["", "Gift"], slot 1 is hidden, slot 2 is
        // shown and the area becomes visible.
        layout_recommend_game.setVisibility(View.GONE);
        for (int i = 0 ; i <recommendActivityGameTags.size();i++){
            if(i>=gamesBean.getActivityTags().size()){
                recommendActivityGameLayout.get(i).setVisibility(View.GONE);
                continue;
            }
            if(StringUtils.isEmpty(gamesBean.getActivityTags().get(i).getTagName())){
                recommendActivityGameLayout.get(i).setVisibility(View.GONE);
                continue;
            }
            layout_recommend_game.setVisibility(View.VISIBLE);
            recommendActivityGameLayout.get(i).setVisibility(View.VISIBLE);
            recommendActivityGameTags.get(i).setText(gamesBean.getActivityTags().get(i).getTagName());
            ImageControl.getInstance().loadNet(recommendActivityGameImages.get(i),gamesBean.getActivityTags().get(i).getTagIcon());
        }

        // A null or empty promo image string hides the promo view. A non-empty one also forces the
        // activity area visible even without activity tags.
        if(gamesBean.getPublicizeImgs() == null || gamesBean.getPublicizeImgs().isEmpty()){
            recommendGamePropImg.setVisibility(View.GONE);
        } else {
            ImageControl.getInstance().loadNetIcon(recommendGamePropImg,gamesBean.getPublicizeImgs(),4);
            recommendGamePropImg.setVisibility(View.VISIBLE);
            layout_recommend_game.setVisibility(View.VISIBLE);
        }

        LinearLayout layout_info_content = (LinearLayout) holder.getView(R.id.layout_info_content);
        RelativeLayout layout_down_content = (RelativeLayout) holder.getView(R.id.layout_down_content);
        TextView taskLeftTips = (TextView) holder.getView(R.id.leftTips);
        TextView taskRightTips = (TextView) holder.getView(R.id.rightTips);
        ProgressBar taskPb = (ProgressBar) holder.getView(R.id.pb);
        TextView btnState = (TextView) holder.getView(R.id.btn_state);
        // initData hands the holder its bean, the host activity and the download widgets it
        // updates later.
        holder.initData(gamesBean, (MainActivity) mContext, layout_info_content, layout_down_content, taskLeftTips, taskRightTips, taskPb, btnState);

        // The holder is stored as the button's tag so the single shared listener can find the row
        // it belongs to.
        btnState.setTag(holder);
        btnState.setOnClickListener(btnStateOnClickListener);

        // The "open" label set here is what btnStateOnClickListener compares the button text
        // against.
        if (AppUtils.isAppInstalled(gamesBean.getPackageName())) {
            holder.setBtnText(R.string.text_down_task_open);
        }
        // holder.id is taken from any task already recorded for this position, or 0 if none. tasks
        // is updated only when initState returns true.
        holder.position = position;
        holder.id = getByPosition(position);
        if (DownTasksManager.getImpl().initState(gamesBean.getDownUrl(), gamesBean.getAppFilePath(), holder)) {
            tasks.put(holder.position, holder.id);
        }
        holders.put(position, holder);
    }

    /**
     * Binds a standalone highlighted game row with a title, a brief, an icon and a full background
     * image. Its download wiring is the same as in bindRecommendGameItem, so any change to one
     * should be repeated in the other.
     */
    private void bindRecommendGameSeparateItem(SuperViewHolder holder, MultipleItem data, int position) {
        final RelativeLayout viewLayout = (RelativeLayout)holder.getView(R.id.recommend_game_separate_background);
        TextView title = (TextView)holder.getView(R.id.recommend_game_separate_title);
        TextView brief = (TextView)holder.getView(R.id.recommend_game_separate_brief);
        ImageView gameImg = (ImageView)holder.getView(R.id.recommend_game_separate_img);
        TextView gameName = (TextView)holder.getView(R.id.recommend_game_separate_name);
        TextView gameCategory = (TextView)holder.getView(R.id.recommend_game_separate_category);
        TextView size = (TextView)holder.getView(R.id.recommend_game_separate_size);

        final FirstPageGamesBean gamesBean = mGameBeans.get(position);
        title.setText(gamesBean.getGameShowTitle());
        brief.setText(gamesBean.getBriefIntroduction());
        ImageControl.getInstance().loadNetIcon(gameImg,gamesBean.getGameIcon(),4);
        gameName.setText(gamesBean.getGameName());
        gameCategory.setText(gamesBean.getGameCategoryName());
        size.setText(FileUtil.getFormatSize(gamesBean.getGameSize()));

        // A ViewTarget on the RelativeLayout lets the loaded drawable become the layout's
        // background, since the target is not an ImageView.
        Glide.with(viewLayout.getContext())
                .load(gamesBean.getGameBackgroundImg())
                .centerCrop()
                .into(new ViewTarget<RelativeLayout, GlideDrawable>(viewLayout) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        viewLayout.setBackground(resource);
                    }
                });

        LinearLayout layout_info_content = (LinearLayout) holder.getView(R.id.layout_info_content);
        RelativeLayout layout_down_content = (RelativeLayout) holder.getView(R.id.layout_down_content);
        TextView taskLeftTips = (TextView) holder.getView(R.id.leftTips);
        TextView taskRightTips = (TextView) holder.getView(R.id.rightTips);
        ProgressBar taskPb = (ProgressBar) holder.getView(R.id.pb);
        TextView btnState = (TextView) holder.getView(R.id.btn_state);
        holder.initData(gamesBean, (MainActivity) mContext, layout_info_content, layout_down_content, taskLeftTips, taskRightTips, taskPb, btnState);

        btnState.setTag(holder);
        btnState.setOnClickListener(btnStateOnClickListener);

        if (AppUtils.isAppInstalled(gamesBean.getPackageName())) {
            holder.setBtnText(R.string.text_down_task_open);
        }
        holder.position = position;
        holder.id = getByPosition(position);
        if (DownTasksManager.getImpl().initState(gamesBean.getDownUrl(), gamesBean.getAppFilePath(), holder)) {
            tasks.put(holder.position, holder.id);
        }
        holders.put(position, holder);
    }

    private void bindSpecialItem(SuperViewHolder holder,MultipleItem data, int position) {
    }

    /**
     * A single listener shared by every game row's state button; the row is recovered from the
     * view's tag.
     */
    private View.OnClickListener btnStateOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A button without a holder tag is ignored.
            if (view.getTag() == null) return;
            CharSequence action = ((TextView) view).getText();
            // The download flow is allowed when the button offers "open", when downloads without
            // login are enabled, or when a user id is set. Otherwise the login screen is started.
            if (action.equals(view.getResources().getString(R.string.text_down_task_open)) || AppSettingsInfo.getInstance().isNonLoginDown() || UserInfo.getInstance().getUCID() != 0) {
                final SuperViewHolder holder = (SuperViewHolder) view.getTag();
                // Divides the game size by 1024 and rounds it half-up to two decimals.
                // floatValue() drops trailing zeros, so 1536 gives 1.5 and the label "1.5M".
                float fSize = holder.data.getGameSize() / 1024f;
                final String fileSize = new BigDecimal(fSize).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "M";
                // An anonymous class cannot take constructor arguments, so initView(view) is
                // chained on creation to store the clicked button in v before the dialog can call
                // back.
                WifyControl.getInstance().dialogIsContinueDownloadApk(action, (MainActivity) mContext, fileSize,null, new SweetAlertDialog.OnDialogClickListener() {
                    View v;

                    @Override
                    public void onClick(Dialog sweetAlertDialog, int which) {
                        // The holder and the button text are read again when the dialog is
                        // confirmed, so they reflect the row's state at that moment.
                        SuperViewHolder holder = (SuperViewHolder) v.getTag();
                        CharSequence action = ((TextView) v).getText();
                        // The task id is refreshed from tasks in case a task was recorded after
                        // the row was bound.
                        holder.id = getByPosition(holder.position);
                        DownTasksManagerModel newModel = DownTasksManager.getImpl().getById(holder.id);
                        // With no existing task, the bean with the holder's game id is turned into
                        // a new task. Its id is pushed to the holder with INVALID_STATUS and
                        // recorded in tasks. If no bean matches, newModel stays null.
                        if (newModel == null) {
                            for (int i = 0; i < mGameBeans.size(); i++) {
                                if (mGameBeans.get(i).getGameId() == holder.data.getGameId()) {
                                    newModel = DownTasksManager.getImpl().addTask(mGameBeans.get(i).toDownTasksManagerModel());
                                    holder.update(newModel.getId(), FileDownloadStatus.INVALID_STATUS);
                                    tasks.put(holder.position, newModel.getId());
                                    break;
                                }
                            }
                        }
                        // DownTasksManager decides the actual action from the button text, the
                        // holder and the model.
                        DownTasksManager.getImpl().replayOnClickListener(v, action, holder, (MainActivity) mContext, newModel, holder.data.getPackageName());
                    }

                    SweetAlertDialog.OnDialogClickListener initView(View v) {
                        this.v = v;
                        return this;
                    }

                }.initView(view));

            } else {
                LoginActivity.actionStart(mContext);
            }
        }
    };

    /**
     * Passes the tapped row's game id under the key "appid" to GameDetailActivity, again using
     * position to index mGameBeans.
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("appid",mGameBeans.get(position).getGameId());
        ActivityUtils.startActivity(bundle, (Activity) mContext, GameDetailActivity.class);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

}
