package com.zentevia.man.motor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.zentevia.man.motor.activity.BaoXianActivity;
import com.zentevia.man.motor.activity.CuZuDetailActivity;
import com.zentevia.man.motor.activity.KuaiSongActivity;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.ModiActivity;
import com.zentevia.man.motor.activity.MoYouQdetailActivity;
import com.zentevia.man.motor.activity.MsgDetailActivity;
import com.zentevia.man.motor.activity.MsgListActivity;
import com.zentevia.man.motor.activity.StoreWebActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 to J12: the home page, another rider, a moto-circle post, publishing a post, my posts and favourites. */
public class SocialTest extends AppTest {

    private static final String POST = "{\"id\":\"51\",\"uid\":\"8\",\"username\":\"Li\",\"is_dz\":\"0\",\"is_gz\":\"0\",\"is_sc\":\"0\","
            + "\"dynamic_type\":\"1\",\"dynamic_pgdata\":[\"p.png\"],\"dynamic_content\":\"hello\",\"dynamic_like_num\":\"3\",\"dynamic_review\":\"2\"}";

    @Test
    public void homeShowsBannerNoticesCarsAndFeedAndOpensThem() {
        signedIn("7", "13800000007");
        api.reply("home_brcardata", reply("{\"banner_list\":[{\"banner_img\":\"b.png\",\"banner_href\":\"http://x/\"}],"
                + "\"hotcar_list\":[{\"id\":\"31\",\"car_information\":\"CB400\",\"cover_photo\":\"c.png\",\"dy_price\":\"99\",\"city\":\"SH\"}]}"));
        api.reply("home_brdynamicdata", reply("{\"ordinary_list\":[" + POST + "]}"));
        api.reply("carousel_notice", "type", "1", reply("[{\"title\":\"Notice A\",\"type\":\"2\",\"addtime\":\"t\",\"xq_id\":\"61\"}]"));
        MainActivity main = start(MainActivity.class);
        assertEquals("1", api.last("home_brdynamicdata").form.get("page_num"));
        assertEquals(1, ((ViewPager) ((Banner) view(main, "banner")).getChildAt(0)).getAdapter().getCount());
        assertEquals("Notice A", text(main, "marqueeTv"));
        assertEquals("CB400", rowText(main, "recyclerView_car", 0, "tv_name"));
        assertEquals("hello", rowText(main, "recyclerView_myq", 0, "tv_content"));

        row(main, "recyclerView_car", 0).performClick();
        Intent car = nextStarted();
        assertEquals(CuZuDetailActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("31", car.getStringExtra("id"));
        row(main, "recyclerView_myq", 0).performClick();
        assertTrue(follow() instanceof MoYouQdetailActivity);

        view(main, "marqueeTv").performClick();
        Intent notice = nextStarted();
        assertEquals(MsgDetailActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("61", notice.getStringExtra("id"));

        api.reply("carousel_notice", "type", "2", reply("[{\"id\":\"62\",\"title\":\"Notice B\",\"content\":\"c\",\"addtime\":\"t\",\"type\":\"3\"}]"));
        api.reply("other_details", reply("{\"title\":\"Notice B\",\"content\":\"Roads closed\",\"addtime\":\"2026-12-01\"}"));
        click(main, "tv_zxgd");
        Activity list = follow();
        assertTrue(list instanceof MsgListActivity);
        ListView rows = (ListView) view(list, "listView");
        shadowOf(rows).performItemClick(0);
        Activity detail = follow();
        assertEquals("62", api.last("other_details").form.get("id"));
        assertEquals("Roads closed", text(detail, "tv_content"));

        String[][] entries = {{"ll_store", StoreWebActivity.class.getName()}, {"ll_bx", BaoXianActivity.class.getName()},
                {"ll_modi", ModiActivity.class.getName()}, {"ll_ks", KuaiSongActivity.class.getName()}};
        for (String[] entry : entries) {
            click(main, entry[0]);
            assertEquals(entry[1], nextStarted().getComponent().getClassName());
        }
        click(main, "tv_car_gd");
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("1"));
    }

    private static View row(Activity activity, String recycler, int position) {
        RecyclerView list = (RecyclerView) view(activity, recycler);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError(recycler + " shows no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    private static String rowText(Activity activity, String recycler, int position, String id) {
        View row = row(activity, recycler, position);
        return ((TextView) row.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()))).getText().toString();
    }
}
