package com.evmevik.ifengwan.ui.adapter.base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmevik.ifengwan.AppTestCase;
import com.evmevik.ifengwan.ui.activity.GameDetailActivity;

import org.junit.Test;

import static com.evmevik.ifengwan.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShopAdapterBaseTest extends AppTestCase {

    private static final String TAGS = "{GameId:5,GameType:2,GameName:'G',ActivityTags:[],GameFeaturesTag:[{Tag:'A',BackgroundColor:'#FF0000',FontColor:'#FFFFFF'},{Tag:''},{Tag:'B',BackgroundColor:'bad'}]";

    private static int visibility(SuperViewHolder holder, int id) {
        return holder.getView(id).getVisibility();
    }

    private static int background(SuperViewHolder holder, int id) {
        return ((GradientDrawable) holder.getView(id).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void homeRowsBindServedGames() throws Exception {
        RecyclerView list = homeList();
        SuperViewHolder game = (SuperViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("星海远征 策略 51.25M 热门 新游 首充双倍", text(game, recommend_game_name) + " " + text(game, recommend_game_category) + " " + text(game, recommend_game_size)
                + " " + text(game, recommend_game_tag1) + " " + text(game, recommend_game_tag2) + " " + text(game, recommend_game_activity_tag1));
        assertEquals(View.GONE, visibility(game, recommend_game_tag3));
        assertEquals(0xFFE53935, background(game, recommend_game_tag1));
        assertEquals(View.GONE, visibility(game, layout_recommend_game_activity2));
        assertEquals(View.GONE, visibility(game, recommend_game_prop_img));
        SuperViewHolder separate = (SuperViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("本周专题 经典回合制角色扮演 仙途 角色扮演 1.50M", text(separate, recommend_game_separate_title) + " " + text(separate, recommend_game_separate_brief) + " "
                + text(separate, recommend_game_separate_name) + " " + text(separate, recommend_game_separate_category) + " " + text(separate, recommend_game_separate_size));
    }

    @Test
    public void featureTagRules() throws Exception {
        SuperViewHolder game = row(TAGS + "}");
        TextView tag = (TextView) game.getView(recommend_game_tag1);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals(Color.RED, background(game, recommend_game_tag1));
        assertEquals(Color.WHITE, tag.getCurrentTextColor());
        assertEquals(View.GONE, visibility(game, recommend_game_tag2));
        assertEquals("B", text(game, recommend_game_tag3));
        assertEquals("下载", text(game, btn_state));
    }

    @Test
    public void promoImageAndActivityTagsShowTheirBlock() throws Exception {
        SuperViewHolder game = row(TAGS + ",PublicizeImgs:''}");
        assertEquals(View.GONE, visibility(game, layout_recommend_game));
        game = row(TAGS + ",PublicizeImgs:'http://127.0.0.1/p.png'}");
        assertEquals(View.VISIBLE, visibility(game, layout_recommend_game));
        assertEquals(View.VISIBLE, visibility(game, recommend_game_prop_img));
        assertEquals(View.GONE, visibility(game, layout_recommend_game_activity1));
    }

    @Test
    public void rowClickOpensGameDetail() throws Exception {
        click(homeList().findViewHolderForAdapterPosition(1).itemView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailActivity.class, shadowOf(intent).getIntentClass());
        assertEquals(101, intent.getIntExtra("appid", 0));
    }
}
